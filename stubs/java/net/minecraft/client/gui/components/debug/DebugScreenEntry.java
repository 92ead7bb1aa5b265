// Stand-in for Minecraft's F3 debug entry type.
package net.minecraft.client.gui.components.debug;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;

import org.jspecify.annotations.Nullable;

public interface DebugScreenEntry {
    void display(DebugScreenDisplayer displayer, @Nullable Level serverOrClientLevel,
                 @Nullable LevelChunk clientChunk, @Nullable LevelChunk serverChunk);

    DebugEntryCategory category();
}
