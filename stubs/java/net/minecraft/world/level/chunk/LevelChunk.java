// Stand-in for Minecraft's level chunk: only the type the debug entries receive.
package net.minecraft.world.level.chunk;

/**
 * Has no members here, unlike Minecraft's LevelChunk, which holds block data.
 */
public class LevelChunk {
}
