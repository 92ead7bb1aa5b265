/*
 * Converts the current sun elevation into a tick within a 24000-tick vanilla day.
 */
package be.telvotro.yonder.client.clocks;

import be.telvotro.yonder.client.YonderAstronomy;

public class YonderTimelineClocks {

    private static final double VANILLA_SUNSET_OFFSET = 784;

    public static long getSkyClockTicks() {

        double sunElevation =
                YonderAstronomy.getSunElevationDegrees();

        // Map the sun elevation onto a vanilla day tick
        double vanillaTicks =
                12000.0 - (sunElevation * (8000.0 / 120.0));

        // Each degree of elevation is worth 66.67 ticks: an elevation of 0 gives 12000 + 784 =
        // 12784, and an elevation of 90 gives 6784.
        vanillaTicks += VANILLA_SUNSET_OFFSET;

        while (vanillaTicks < 0) {
            vanillaTicks += 24000;
        }

        while (vanillaTicks >= 24000) {
            vanillaTicks -= 24000;
        }

        // The modulo catches values that round up to 24000, such as 23999.6.
        return Math.round(vanillaTicks) % 24000;

    }
}
