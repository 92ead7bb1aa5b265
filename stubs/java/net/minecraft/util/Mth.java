// Stand-in for Minecraft's Mth: only the square the mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static long square(long value) {
        return value * value;
    }
}
