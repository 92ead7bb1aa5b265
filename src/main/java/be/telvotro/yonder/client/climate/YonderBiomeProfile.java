/*
 * Describes where a biome fits by latitude, as a preferred latitude and a spread. Both are
 * multiplied by YonderAstronomy's solar distance, which returns 1.0 and leaves them unchanged.
 * matches tests a one-spread window, weight falls linearly to zero at three spreads, and
 * latitudePenalty is one minus the weight.
 */
package be.telvotro.yonder.client.climate;

import be.telvotro.yonder.client.YonderAstronomy;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class YonderBiomeProfile {
	private final ResourceKey<Biome> biome;
	public final double preferredLatitude;
	private final double latitudeSpread;

	public YonderBiomeProfile(ResourceKey<Biome> biome, double preferredLatitude, double latitudeSpread) {
		this.biome = biome;
		this.preferredLatitude = preferredLatitude;
		this.latitudeSpread = latitudeSpread;
	}

	public ResourceKey<Biome> biome() {
		return biome;
	}

	public double shiftedLatitude() {
		return preferredLatitude * YonderAstronomy.getSolarDistanceAU();
	}

	public double shiftedSpread() {
		return latitudeSpread * YonderAstronomy.getSolarDistanceAU();
	}

	public boolean matches(double latitude) {
		return Math.abs(latitude - shiftedLatitude()) <= shiftedSpread();
	}

	/**
	 * Example: PLAINS at 34 with spread 65 gives a cutoff of 195, so at latitude 0 the weight is 1
	 * - 34/195 ≈ 0.83 and the penalty ≈ 0.17. A spread of 0 makes the cutoff 0, so the weight is 0
	 * at every latitude.
	 */
	public double weight(double latitude) {
		double distance = Math.abs(latitude - shiftedLatitude());
		double spread = shiftedSpread() * 3;
		if (distance >= spread) {
			return 0.0;
		}
		return 1.0 - distance / spread;
	}

	public double latitudePenalty(double latitude) {
		return 1 - weight(latitude);
	}

	public double preferredLatitude() {
		return preferredLatitude;
	}

	public double getLatitudeSpread() {
		return latitudeSpread;
	}
}
