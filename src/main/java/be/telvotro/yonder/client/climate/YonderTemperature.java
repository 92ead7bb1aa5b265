/*
 * Replaces the temperature of a climate target point with a blend of a latitude curve and the
 * sampled vanilla value, and leaves the other five parameters as they were sampled. apply reads
 * the latitude from the Z quart coordinate, mixedTemperature weights the two values, and the
 * result is quantized back into a new point.
 */
package be.telvotro.yonder.client.climate;

import net.minecraft.world.level.biome.Climate;

public final class YonderTemperature {

    // 0.0 = pure latitude
    // 1.0 = pure vanilla
    private static final double NOISE_STRENGTH = 0.35;

    // How aggressive the equator/poles transition is
    private static final double LATITUDE_STEEPNESS = 2.5;

    private YonderTemperature() {
    }

    public static Climate.TargetPoint apply(
            Climate.TargetPoint vanilla,
            int quartZ
    ) {

        double latitude =
                YonderChunkLatitude.fromQuartZ(
                        quartZ
                );

        double mixed =
                mixedTemperature(
                        vanilla,
                        latitude
                );

        return new Climate.TargetPoint(
                Climate.quantizeCoord(
                        (float) mixed
                ),
                vanilla.humidity(),
                vanilla.continentalness(),
                vanilla.erosion(),
                vanilla.depth(),
                vanilla.weirdness()
        );
    }

    /**
     * Latitude is first clamped to 0..90, so out-of-range values read as the nearest bound. The
     * tanh curve then maps 0° to about 0.848, 45° to 0 and 90° to about -0.848.
     */
    private static double temperatureFromLatitude(
            double latitude
    ) {

        latitude =
                Math.max(
                        0.0,
                        Math.min(
                                90.0,
                                latitude
                        )
                );

        // 0 equator, 1 poles
        double x =
                latitude / 90.0;

        // Smooth equator/pole transition
        return Math.tanh(
                (0.5 - x)
                        * LATITUDE_STEEPNESS
        );
    }

    public static double mixedTemperature(
            Climate.TargetPoint vanilla,
            double latitude
    ) {

        double latitudeTemperature =
                temperatureFromLatitude(
                        latitude
                );

        double vanillaTemperature =
                Climate.unquantizeCoord(
                        vanilla.temperature()
                );

        // Moves 35% of the way from the latitude value toward the vanilla value. At 0° with a
        // vanilla temperature of 0.2 this gives 0.848 + (0.2 - 0.848) * 0.35 ≈ 0.621.
        return latitudeTemperature
                + (
                vanillaTemperature
                        - latitudeTemperature
        ) * NOISE_STRENGTH;
    }
}
