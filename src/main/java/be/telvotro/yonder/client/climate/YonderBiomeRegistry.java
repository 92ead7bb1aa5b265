/*
 * Holds the fixed list of latitude profiles and three lookups over it. getCandidates keeps
 * profiles whose latitude lies within one spread, getBest returns the highest-weighted profile,
 * and getProfile finds a profile by biome key. The list is immutable and is read in order, so its
 * order decides ties both in these lookups and in the picker, which walks it through
 * YonderBiomeWrangler.
 */
package be.telvotro.yonder.client.climate;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

public final class YonderBiomeRegistry {
	private YonderBiomeRegistry() {
	}

	/**
	 * Each entry gives a biome, a preferred absolute latitude in degrees and a spread in degrees.
	 * Entries with spread 0 pass matches only at their exact latitude and have weight 0
	 * everywhere. SNOWY_SLOPES appears twice, at 53 and at 78, and getProfile returns the first of
	 * these.
	 */
	public static final List<YonderBiomeProfile> BIOMES = List.of(
			new YonderBiomeProfile(Biomes.WARM_OCEAN, 10., 0.),
			new YonderBiomeProfile(Biomes.DESERT, 0., 30.),
			new YonderBiomeProfile(Biomes.BADLANDS, 10., 30.),
			new YonderBiomeProfile(Biomes.ERODED_BADLANDS, 10., 30.),
			new YonderBiomeProfile(Biomes.WINDSWEPT_SAVANNA, 26., 72.),
			new YonderBiomeProfile(Biomes.WOODED_BADLANDS, 11., 40.),

			new YonderBiomeProfile(Biomes.LUKEWARM_OCEAN, 16., 0.),
			new YonderBiomeProfile(Biomes.DEEP_LUKEWARM_OCEAN, 18., 0.),

			// Latitude of around 25
			new YonderBiomeProfile(Biomes.MANGROVE_SWAMP, 26., 36.),
			new YonderBiomeProfile(Biomes.SAVANNA, 22., 50.),
			new YonderBiomeProfile(Biomes.SAVANNA_PLATEAU, 28., 50.),

			new YonderBiomeProfile(Biomes.STONY_PEAKS, 30., 50.),
			new YonderBiomeProfile(Biomes.FOREST, 32., 65.),
			new YonderBiomeProfile(Biomes.PLAINS, 34., 65.),
			new YonderBiomeProfile(Biomes.BEACH, 36., 0.),

			new YonderBiomeProfile(Biomes.JUNGLE, 38., 50.),
			new YonderBiomeProfile(Biomes.SPARSE_JUNGLE, 40., 50.),
			new YonderBiomeProfile(Biomes.BAMBOO_JUNGLE, 28., 50.),

			new YonderBiomeProfile(Biomes.OCEAN, 42., 0.),

			new YonderBiomeProfile(Biomes.DEEP_OCEAN, 44., 0.),

			new YonderBiomeProfile(Biomes.CHERRY_GROVE, 46., 36.),
			new YonderBiomeProfile(Biomes.FLOWER_FOREST, 48., 36.),
			new YonderBiomeProfile(Biomes.FROZEN_PEAKS, 52., 74.),
			new YonderBiomeProfile(Biomes.JAGGED_PEAKS, 55., 74.),

			new YonderBiomeProfile(Biomes.MEADOW, 50., 49.),

			new YonderBiomeProfile(Biomes.SUNFLOWER_PLAINS, 50., 36.),
			new YonderBiomeProfile(Biomes.WINDSWEPT_HILLS, 63., 74.),
			new YonderBiomeProfile(Biomes.SNOWY_SLOPES, 53., 49.),
			new YonderBiomeProfile(Biomes.BIRCH_FOREST, 45., 36.),
			new YonderBiomeProfile(Biomes.GROVE, 63., 74.),
			new YonderBiomeProfile(Biomes.OLD_GROWTH_BIRCH_FOREST, 44., 36.),
			new YonderBiomeProfile(Biomes.WINDSWEPT_FOREST, 63., 74.),
			new YonderBiomeProfile(Biomes.DARK_FOREST, 46., 36.),

			new YonderBiomeProfile(Biomes.PALE_GARDEN, 44., 36.),

			new YonderBiomeProfile(Biomes.COLD_OCEAN, 60., 0.),

			new YonderBiomeProfile(Biomes.DEEP_COLD_OCEAN, 56., 0.),
			new YonderBiomeProfile(Biomes.RIVER, 2000., 0.),

			new YonderBiomeProfile(Biomes.SWAMP, 58., 33.),
			new YonderBiomeProfile(Biomes.WINDSWEPT_GRAVELLY_HILLS, 71., 58.),
			new YonderBiomeProfile(Biomes.TAIGA, 58., 50.),

			new YonderBiomeProfile(Biomes.OLD_GROWTH_PINE_TAIGA, 58., 50.),
			new YonderBiomeProfile(Biomes.OLD_GROWTH_SPRUCE_TAIGA, 58., 50.),

			new YonderBiomeProfile(Biomes.FROZEN_OCEAN, 80., 0.),

			new YonderBiomeProfile(Biomes.DEEP_FROZEN_OCEAN, 78., 0.),
			new YonderBiomeProfile(Biomes.FROZEN_RIVER, 2000., 0.),

			new YonderBiomeProfile(Biomes.ICE_SPIKES, 90., 45.),
			new YonderBiomeProfile(Biomes.SNOWY_BEACH, 84., 0.),

			new YonderBiomeProfile(Biomes.SNOWY_PLAINS, 82., 45.),

			new YonderBiomeProfile(Biomes.SNOWY_SLOPES, 78., 45.),
			new YonderBiomeProfile(Biomes.STONY_SHORE, 78., 45.),

			new YonderBiomeProfile(Biomes.MUSHROOM_FIELDS, 45., 60.)

	);

	/**
	 * Uses the one-spread window: at latitude 40, FOREST (32, spread 65) passes because 8 <= 65,
	 * while OCEAN (42, spread 0) fails because 2 > 0.
	 */
	public static List<YonderBiomeProfile> getCandidates(double latitude) {
		return BIOMES.stream().filter(profile -> profile.matches(latitude)).toList();
	}

	/**
	 * Starting at -1 lets a weight of 0 still win, so the result is never null. If every weight is
	 * 0, the first entry, WARM_OCEAN, is returned, since later profiles need a strictly higher
	 * weight to replace it.
	 */
	public static YonderBiomeProfile getBest(double latitude) {
		YonderBiomeProfile best = null;
		double bestWeight = -1.0;

		for (YonderBiomeProfile profile : BIOMES) {
			double weight = profile.weight(latitude);
			if (weight > bestWeight) {
				bestWeight = weight;
				best = profile;
			}
		}

		return best;
	}

	/**
	 * Compares keys with ==, so only the identical ResourceKey instance matches; returns null when
	 * no profile has the key.
	 */
	public static YonderBiomeProfile getProfile(ResourceKey<Biome> biome) {
		for (YonderBiomeProfile profile : BIOMES) {
			if (profile.biome() == biome) {
				return profile;
			}
		}

		return null;
	}
}
