/*
 * Maps a quart or block Z to an absolute latitude from 0 to 90 on a planet of four 5000-block
 * quarters. The latitude rises and falls twice as Z decreases.
 */
package be.telvotro.yonder.client.climate;

import be.telvotro.yonder.client.YonderAstronomy;

public final class YonderChunkLatitude
{
	private YonderChunkLatitude()
	{
	}

	public static double fromQuartZ(int quartZ)
	{
		// Each quart coordinate covers four blocks.
		return fromBlockZ(quartZ * 4);
	}

	public static double fromBlockZ(int blockZ)
	{
		int hemisphere = YonderAstronomy.getBlocksPerHemisphere();
		int planetHeight = hemisphere * 4;
        // Unary minus applies before the remainder. Example: blockZ -7500 gives p 7500, so the
        // latitude is 90 - 2500*90/5000 = 45.
        double p = -blockZ % planetHeight;
		if (p < 0) p += planetHeight;

        double latitude;
		if (p <= hemisphere) {
			latitude = p * 90.0 / hemisphere;
		} else if (p <= hemisphere * 2) {
			latitude = 90.0 - (p - hemisphere) * 90.0 / hemisphere;
		} else if (p <= hemisphere * 3) {
			latitude = (p - hemisphere * 2) * 90.0 / hemisphere;
		} else {
			latitude = 90.0 - (p - hemisphere * 3) * 90.0 / hemisphere;
		}

		return latitude;
	}
}
