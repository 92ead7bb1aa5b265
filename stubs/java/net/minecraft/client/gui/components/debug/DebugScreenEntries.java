// Stand-in for Minecraft's table of F3 debug entries, set up in its static initializer.
package net.minecraft.client.gui.components.debug;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class DebugScreenEntries {
    private static final Map<Identifier, DebugScreenEntry> ENTRIES = new LinkedHashMap<>();

    public static void register(Identifier id, DebugScreenEntry entry) {
        ENTRIES.put(id, entry);
    }

    public static Map<Identifier, DebugScreenEntry> allEntries() {
        return ENTRIES;
    }
}
