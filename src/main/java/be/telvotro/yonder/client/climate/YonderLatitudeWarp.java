package be.telvotro.yonder.client.climate;

import be.telvotro.yonder.client.YonderAstronomy;

import net.minecraft.world.level.biome.Climate;

/**
 * Moves a biome lookup along Z so that the latitude used for biome picking is shifted poleward on
 * land, by up to MAX_LATITUDE_SHIFT degrees.
 */
public final class YonderLatitudeWarp {

    // Maximum latitude shift in degrees
    private static final double MAX_LATITUDE_SHIFT = 15.0;

    private YonderLatitudeWarp() {
    }

    public static int warpQuartZ(
            int quartZ,
            Climate.TargetPoint target
    ) {

        double latitude =
                YonderChunkLatitude.fromQuartZ(
                        quartZ
                );

        double continentalness =
                Climate.unquantizeCoord(
                        target.continentalness()
                );

        // Only positive continentalness shifts the latitude
        double shift =
                Math.max(
                        0.0,
                        continentalness
                ) * MAX_LATITUDE_SHIFT;

        double warpedLatitude =
                latitude + shift;

        // Clamped to 0..90 so the shift never pushes past the pole; a point at 85 degrees with
        // shift 15 lands on 90.
        warpedLatitude =
                Math.max(
                        0.0,
                        Math.min(
                                90.0,
                                warpedLatitude
                        )
                );

        return quartZFromLatitude(
                quartZ,
                warpedLatitude
        );
    }

    /**
     * Turns a latitude change back into a quart Z offset around the original position, so the
     * result stays in quart coordinates.
     */
    private static int quartZFromLatitude(
            int originalQuartZ,
            double warpedLatitude
    ) {

        double originalLatitude =
                YonderChunkLatitude.fromQuartZ(
                        originalQuartZ
                );

        double deltaLatitude =
                warpedLatitude - originalLatitude;

        int blocksPerHemisphere =
                YonderAstronomy.getBlocksPerHemisphere();

        // For example, 9000 blocks per hemisphere gives 100 blocks per degree, so a 15 degree
        // shift is 1500 blocks, or 375 quarts.
        double blocksPerDegree =
                blocksPerHemisphere / 90.0;

        int deltaBlocks =
                (int) Math.round(
                        deltaLatitude * blocksPerDegree
                );

        // Latitude rises toward -Z in the first and third quarter-bands and toward +Z in the
        // other two, so the offset goes the way the latitude rises.
        int poleward =
                YonderChunkLatitude.fromQuartZ(originalQuartZ - 1) >= originalLatitude ? -1 : 1;

        // Convert the block offset to quart units
        return originalQuartZ + poleward * (deltaBlocks / 4);
    }
}
