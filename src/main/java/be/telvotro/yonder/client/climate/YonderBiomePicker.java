/*
 * Chooses a biome at a quart Z position by mixing latitude with climate fit. The vanilla target is
 * adjusted by YonderTemperature, quartZ becomes an absolute latitude, and YonderBiomeWrangler
 * supplies nearby profiles. Each profile's climate points are then scored against the adjusted
 * target plus its scaled latitude penalty, and the lowest score is resolved through the integrated
 * server's biome registry.
 */
package be.telvotro.yonder.client.climate;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

public final class YonderBiomePicker {
	private YonderBiomePicker() {
	}

	/**
	 * Returns null when there is no integrated server, or when no candidate contributes a
	 * parameter point.
	 */
	public static Holder<Biome> pick(Climate.TargetPoint vanillaTarget, int quartZ) {
		MinecraftServer server = Minecraft.getInstance().getSingleplayerServer();
		if (server == null) {
			return null;
		}

		Climate.TargetPoint target = YonderTemperature.apply(vanillaTarget, quartZ);
		double latitude = YonderChunkLatitude.fromQuartZ(quartZ);
		List<YonderBiomeCandidate> candidates = YonderBiomeWrangler.getCandidates(latitude);

		long bestFitness = Long.MAX_VALUE;
		YonderBiomeCandidate bestCandidate = null;

		for (YonderBiomeCandidate candidate : candidates) {
			List<Climate.ParameterPoint> points = YonderVanillaParameters.points(candidate.profile().biome());
			// Scales the penalty into distance units, so a penalty of 0.5 adds 30,000,000 to each
			// point's fitness.
			double penalty = candidate.penalty() * (60 * 1000 * 1000);
			for (Climate.ParameterPoint point : points) {
				long fitness = parameterDistance(point, target);
				fitness = (long) (fitness + penalty);

				// Strict less-than keeps the earlier candidate on ties.
				if (fitness < bestFitness) {
					bestFitness = fitness;
					bestCandidate = candidate;
				}
			}
		}

		if (bestCandidate == null) {
			return null;
		}

		return YonderBiomeResolver.resolve(server, bestCandidate.profile().biome());
	}

	private static long parameterDistance(Climate.ParameterPoint point, Climate.TargetPoint target) {
		return Mth.square(point.temperature().distance(target.temperature()))
				+ Mth.square(point.humidity().distance(target.humidity()))
				+ Mth.square(point.continentalness().distance(target.continentalness()))
				+ Mth.square(point.erosion().distance(target.erosion()))
				+ Mth.square(point.depth().distance(target.depth()))
				+ Mth.square(point.weirdness().distance(target.weirdness()));
	}
}
