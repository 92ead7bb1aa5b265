// Stand-in for Minecraft's client player: a position and a view in a level.
package net.minecraft.client.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class LocalPlayer {
    private final Level level;
    private final double x;
    private final double y;
    private final double z;
    private final float yRot;
    private final float xRot;

    /**
     * The game's LocalPlayer is built from the client, level and connection and moves later; here
     * position and rotation are fixed when it is made.
     */
    public LocalPlayer(Level level, double x, double y, double z, float yRot, float xRot) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public double getZ() {
        return z;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public Level level() {
        return level;
    }
}
