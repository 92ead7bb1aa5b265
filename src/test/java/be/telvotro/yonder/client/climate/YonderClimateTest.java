/*
 * Unit checks of the climate helpers, with no game started: latitude from block or quart Z, the
 * temperature blend, the poleward latitude warp, biome profile weights, the wrangler's penalty
 * cut-off and the shipped vanilla parameter points. target builds a TargetPoint with only
 * temperature and continentalness set, quantized the same way the game quantizes noise values.
 */
package be.telvotro.yonder.client.climate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;

import org.junit.jupiter.api.Test;

class YonderClimateTest {
    private static Climate.TargetPoint target(float temperature, float continentalness) {
        return new Climate.TargetPoint(Climate.quantizeCoord(temperature), 0, Climate.quantizeCoord(continentalness), 0, 0, 0);
    }

    private static double latitudeOfQuart(int quartZ) {
        // A quart is four blocks, so quart -625 is block -2500.
        return YonderChunkLatitude.fromQuartZ(quartZ);
    }

    @Test
    void chunkLatitudeIsAbsoluteOverTheFourQuarterBands() {
        // Unlike the astronomy latitude, block 2500 gives +45 here rather than -45: chunk latitude
        // is unsigned. -20000 is a whole 20000-block period and comes back to 0.
        assertEquals(45.0, YonderChunkLatitude.fromBlockZ(2500));
        assertEquals(45.0, YonderChunkLatitude.fromBlockZ(-2500));
        assertEquals(90.0, YonderChunkLatitude.fromBlockZ(-5000));
        assertEquals(45.0, YonderChunkLatitude.fromBlockZ(-7500));
        assertEquals(0.0, YonderChunkLatitude.fromBlockZ(-20000));
        assertEquals(45.0, YonderChunkLatitude.fromQuartZ(-625));
    }

    @Test
    void temperatureBlendsLatitudeWithVanillaAndClampsLatitude() {
        // At 45 degrees, a vanilla temperature of -0.5 mixes to -0.175.
        assertEquals(-0.35 * 0.5, YonderTemperature.mixedTemperature(target(-0.5F, 0), 45), 1e-6);
        // Latitude is clamped to 0..90, so 120 behaves like 90 and -10 behaves like 0.
        assertEquals(YonderTemperature.mixedTemperature(target(0, 0), 90),
                YonderTemperature.mixedTemperature(target(0, 0), 120));
        assertEquals(YonderTemperature.mixedTemperature(target(0, 0), 0),
                YonderTemperature.mixedTemperature(target(0, 0), -10));
        // apply swaps in the mixed temperature for quart -625 (45 degrees) and leaves
        // continentalness at 0.3.
        Climate.TargetPoint applied = YonderTemperature.apply(target(-0.5F, 0.3F), -625);
        assertEquals(Climate.quantizeCoord((float) (-0.35 * 0.5)), applied.temperature());
        assertEquals(Climate.quantizeCoord(0.3F), applied.continentalness());
    }

    @Test
    void warpMovesPolewardOnLandOnlyAndStopsAtThePole() {
        // Quart -625 is 45 degrees in the first quarter-band, quart -1875 the same in the second.
        assertEquals(-625, YonderLatitudeWarp.warpQuartZ(-625, target(0, -0.5F)));
        // Continentalness 0.5 moves 45 degrees to 52.5 in either band: -625 quarts is block -2500
        // and -1875 is block -7500.
        assertEquals(52.5, latitudeOfQuart(YonderLatitudeWarp.warpQuartZ(-625, target(0, 0.5F))), 0.1);
        assertEquals(52.5, latitudeOfQuart(YonderLatitudeWarp.warpQuartZ(-1875, target(0, 0.5F))), 0.1);
        // 85 degrees with a 15 degree shift lands on the pole.
        assertEquals(90.0, latitudeOfQuart(YonderLatitudeWarp.warpQuartZ(-1180, target(0, 1.0F))), 0.1);
    }

    @Test
    void zeroSpreadGivesNoWeightEvenAtItsOwnLatitude() {
        // The arguments are biome, latitude and spread; with spread 0, the weight is 0 even though
        // matches accepts latitude 30.
        YonderBiomeProfile profile = new YonderBiomeProfile(Biomes.RIVER, 30, 0);
        assertEquals(0.0, profile.weight(30));
        assertTrue(profile.matches(30));
        // A profile at 0 with spread 30, read at 45, weighs 0.5.
        assertEquals(0.5, new YonderBiomeProfile(Biomes.PLAINS, 0, 30).weight(45));
    }

    @Test
    void wranglerDropsProfilesWithAPenaltyOfAtLeastTheCutOff() {
        // Every candidate left at 90 degrees has a penalty under 0.99. Desert is gone at 90 but
        // still offered at 85, and ice spikes stay at the pole.
        List<YonderBiomeCandidate> polar = YonderBiomeWrangler.getCandidates(90);
        assertTrue(polar.stream().allMatch(candidate -> candidate.penalty() < 0.99));
        assertFalse(polar.stream().anyMatch(candidate -> candidate.profile().biome() == Biomes.DESERT));
        assertTrue(polar.stream().anyMatch(candidate -> candidate.profile().biome() == Biomes.ICE_SPIKES));
        assertTrue(YonderBiomeWrangler.getCandidates(85).stream()
                .anyMatch(candidate -> candidate.profile().biome() == Biomes.DESERT));
    }

    @Test
    void shippedVanillaPointsLoadByBiome() {
        // Desert has exactly one shipped point; an unknown biome key gives an empty list rather
        // than an error.
        assertEquals(1, YonderVanillaParameters.points(Biomes.DESERT).size());
        assertTrue(YonderVanillaParameters.points(
                ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace("nowhere"))).isEmpty());
    }
}
