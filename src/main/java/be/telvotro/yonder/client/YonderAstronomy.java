package be.telvotro.yonder.client;

import net.minecraft.client.Minecraft;

public class YonderAstronomy {
	private static Minecraft mc() {
		return Minecraft.getInstance();
	}

	// Configuration constants
	private static final double AXIAL_TILT_DEGREES = 23.44;
	private static final double AXIAL_TILT_RADIANS = Math.toRadians(AXIAL_TILT_DEGREES);
	private static final int ASTRONOMICAL_DAY_OFFSET = 0; // Minecraft ticks offset for astronomical calculations
	public static final int BLOCKS_PER_HEMISPHERE = 5000;
	public static final int PLANET_HEIGHT_BLOCKS = BLOCKS_PER_HEMISPHERE * 4;
	public static final double SOLAR_DISTANCE_AU = 1.0;
	// When the solar time is at noon;
	private static final int SOLAR_NOON = 6000;

	// === Sidereal Time (for star rotation) ===
	public static float getSiderealRotationDegrees() {
		if (mc().level == null) {
			return 0.0f;
		}

		// Earth's sidereal day is ~23h 56m (86164 seconds)
		// Solar day is 24 hours (86400 seconds)
		// Ratio: 86400 / 86164 ~ 1.00279
		// In degrees: 360 * (24000 ticks / 24000) = 360
		// But stars rotate slightly faster than the sun
		double rotation = ((mc().level.getGameTime() * 361.0) / 24000.0);
		return (float) (rotation % 360.0);
	}

	public static int getDayOfYear() {
		if (mc().level == null) {
			return 1;
		}

		// Day 0 of each 365-day year is reported as 1, so the result runs from 1 to 365.
		return (int) ((mc().level.getGameTime() / 24000 + ASTRONOMICAL_DAY_OFFSET) % 365) + 1;
	}

	public static String getTimeOfDay() {
		return formatTicks(getTimeOfDayTicks());
	}

	public static int getTimeOfDayTicks() {
		if (mc().level == null)
			return 0;
		return (int) (mc().level.getGameTime() % 24000L);
	}

	// === Year Progress ===

	public static double getYearProgress() {
		if (mc().level == null) {
			return 0.0;
		}

		long gameTime = mc().level.getGameTime();
		long astronomicalTicks = gameTime + ASTRONOMICAL_DAY_OFFSET;
		long yearTicks = 24000L * 365L;

		return (astronomicalTicks % yearTicks) / (double) yearTicks;
	}

	// === Latitude Calculation (from Z-position) ===

	public static double getSolarDistanceAU() {
		return SOLAR_DISTANCE_AU;
	}

	public static int getBlocksPerHemisphere() {
		return BLOCKS_PER_HEMISPHERE;
	}

	public static double getSolarDistanceFactor() {
		return 1.0;
	}

	public static double getBiomeLatitudeScale() {
		return getSolarDistanceFactor();
	}

	public static double getPlanetCoordinate() {
		if (mc().player == null)
			return 0.0;
		// Negating Z makes moving toward negative Z raise the coordinate. Java's % keeps the sign
		// of the dividend, so a negative remainder is shifted up below.
		var planetCoordinate = (-mc().player.getZ()) % PLANET_HEIGHT_BLOCKS; // Wrapped into [0, PLANET_HEIGHT_BLOCKS) below
		if (planetCoordinate < 0) {
			planetCoordinate = planetCoordinate + PLANET_HEIGHT_BLOCKS;
		}
		return planetCoordinate;
	}

	public static float getSkyTiltDegrees() {
		return (float) Math.toDegrees(getSkyTiltRadians());
	}

	public static double getSkyTiltRadians() {
		if (mc().player == null) {
			return 0.0;
		}

		// Unlike getLatitudeRadians, this is not wrapped: Z = 5000 gives PI/2, and Z = 10000 gives
		// PI.
		return mc().player.getZ() * (Math.PI / 2.0) / BLOCKS_PER_HEMISPHERE;
	}

	public static double getLatitudeDegrees() {
		return Math.toDegrees(getLatitudeRadians());
	}

	/**
	 * Converts player Z position to latitude (radians).
	 * Range: -PI/2 to +PI/2.
	 * 
	 * Negative Z (going up positively) = increasing latitude (Positive => N)
	 * Positive Z (coming back down negatively) = decreasing latitude (Negative =>
	 * S)
	 * 
	 */
	public static double getLatitudeRadians() {
		// Pc runs over four quarter-bands of 5000 blocks each. Latitude rises 0 to +90, falls back
		// to 0, drops to -90, then returns to 0. For example Pc = 7500 gives +45 degrees, and Pc =
		// 12500 gives -45 degrees.
		var Pc = getPlanetCoordinate();

		if (Pc <= BLOCKS_PER_HEMISPHERE) {
			return Pc * (Math.PI / 2.0) / BLOCKS_PER_HEMISPHERE;
		} else if (Pc <= 2 * BLOCKS_PER_HEMISPHERE) {
			return (Math.PI / 2.0) - ((Pc - BLOCKS_PER_HEMISPHERE) * (Math.PI / 2.0) / BLOCKS_PER_HEMISPHERE);
		} else if (Pc <= 3 * BLOCKS_PER_HEMISPHERE) {
			return -((Pc - 2.0 * BLOCKS_PER_HEMISPHERE) * (Math.PI / 2.0) / BLOCKS_PER_HEMISPHERE);
		} else {
			return -(Math.PI / 2.0)
					+ ((Pc - 3.0 * BLOCKS_PER_HEMISPHERE) * (Math.PI / 2.0) / BLOCKS_PER_HEMISPHERE);
		}
	}

	/**
	 * Converts a world Z coordinate to an absolute latitude.
	 * 
	 * Pc = -z mod P (P = PLANET_HEIGHT_BLOCKS, B = BLOCKS_PER_HEMISPHERE):
	 *  0 <= Pc <=  B -> Lat rises from 0 to 90:   Pc
	 *  B <= Pc <= 2B -> Lat falls from 90 to 0:   2B - Pc
	 * 2B <= Pc <= 3B -> Lat rises from 0 to 90:   Pc - 2B
	 * 3B <= Pc <= 4B -> Lat falls from 90 to 0:   4B - Pc
	 *
	 * @param worldZ raw Z world coordinate
	 * @return latitude in degrees, between 0 and 90
	 */
	public static double worldZToBiomeLatitude(double worldZ) {
		// Same wrapping as getPlanetCoordinate. Worldz = 2500 gives Pc = 17500 and a latitude of
		// 45.
		double Pc = (-worldZ) % PLANET_HEIGHT_BLOCKS;
		if (Pc < 0) Pc += PLANET_HEIGHT_BLOCKS;

		if (Pc <= BLOCKS_PER_HEMISPHERE) {
			return Pc * 90.0 / BLOCKS_PER_HEMISPHERE;
		} else if (Pc <= 2 * BLOCKS_PER_HEMISPHERE) {
			return (2.0 * BLOCKS_PER_HEMISPHERE - Pc) * 90.0 / BLOCKS_PER_HEMISPHERE;
		} else if (Pc <= 3 * BLOCKS_PER_HEMISPHERE) {
			return (Pc - 2.0 * BLOCKS_PER_HEMISPHERE) * 90.0 / BLOCKS_PER_HEMISPHERE;
		} else {
			return (PLANET_HEIGHT_BLOCKS - Pc) * 90.0 / BLOCKS_PER_HEMISPHERE;
		}
	}

	public static double getLatitudeFactor() {
		var latitudeRadians = getLatitudeRadians();
		// Gives 1 at the equator, falling linearly to 0 at either pole.
		return 1.0 - Math.abs(latitudeRadians) / (Math.PI / 2.0);
	}

	// === Phenomenal Effects ===
	public static boolean isAcrossPole() {
		var pc = getPlanetCoordinate();
		// True across the band Pc 5000 to 15000, where the latitude is walking back from one pole
		// toward the other. Both ends of the band are excluded.
		return pc > BLOCKS_PER_HEMISPHERE && pc < 3 * BLOCKS_PER_HEMISPHERE;
	}

	public static float getSolarRotationDegrees() {
		return (float) (getTimeOfDayTicks() / 24000.0 * 360.0);
	}

	// Solar Declination
	public static float getSolarDeclinationDegrees() {
		return (float) Math.toDegrees(getSolarDeclinationRadians());
	}

	public static double getSolarDeclinationRadians() {
		var yearProgress = getYearProgress();

		var yearAngle = yearProgress * Math.PI * 2;

		return AXIAL_TILT_RADIANS * Math.sin(yearAngle);
	}

	// Polar STuff
	public static boolean isPolarDay() {
		// This is the sunrise hour-angle term -tan(lat)·tan(decl). Below -1 the sun never sets.
		var x = -Math.tan(getLatitudeRadians()) * Math.tan(getSolarDeclinationRadians());

		return x < -1.0;
	}

	public static boolean isPolarNight() {
		var x = -Math.tan(getLatitudeRadians()) * Math.tan(getSolarDeclinationRadians());

		return x > 1.0;
	}

	// Basic stuff
	public static double getHourAngleRadians() {
		var x = -Math.tan(getLatitudeRadians()) * Math.tan(getSolarDeclinationRadians());

		// Outside [-1, 1] acos is undefined, so the result is clamped: PI for constant day and 0
		// for constant night.
		if (x < -1.0) {
			return Math.PI;
		}
		if (x > 1.0) {
			return 0.0;
		}
		return Math.acos(x);
	}

	public static double getCurrentHourAngleRadians() {
		var dayfraction = getTimeOfDayTicks() / 24000.0;
		// Tick 0 maps to -PI/2 and tick 6000 (noon) to 0, so the hour angle is zero at SOLAR_NOON.
		return (dayfraction * 2 - 0.5) * Math.PI;
	}

	// Sun sunray elevation at sunray triangle
	public static double getSunElevationDegrees() {
		// Uses the unwrapped sky tilt from Z rather than the wrapped latitude, and negates it
		// inside the formula.
		double phi = getSkyTiltRadians();
		double delta = getSolarDeclinationRadians();
		double H = getCurrentHourAngleRadians();

		double h = Math.asin(
				Math.sin(-phi) * Math.sin(delta) +
						Math.cos(-phi) * Math.cos(delta) * Math.cos(H));
		return Math.toDegrees(h);
	}

	// Sun azimuth
	public static double getSunAzimuthDegrees() {
		return Math.toDegrees(getSunAzimuthRadians());
	}

	public static double getSunAzimuthRadians() {
		double phi = getLatitudeRadians();
		double delta = getSolarDeclinationRadians();
		double H = getCurrentHourAngleRadians();

		double A = Math.atan2(
				-Math.sin(H),
				Math.tan(delta) * Math.cos(phi) - Math.sin(phi) * Math.cos(H));
		// atan2 returns a value in (-PI, PI], so it is shifted into [0, 2PI).
		if (A < 0)
			A += 2 * Math.PI;
		return A;
	}

	public static double getSolarNoonAltitudeRadians() {
		return Math.PI / 2 - Math.abs(getLatitudeRadians() - getSolarDeclinationRadians());
	}

	public static double getSolarNoonAltitude() {
		return Math.toDegrees(getSolarNoonAltitudeRadians());
	}

	// Sunrise, Sunset, Day-time
	public static double getDayLengthHours() {
		if (isPolarDay())
			return 24.0;
		if (isPolarNight())
			return 0.0;
		// The hour angle in radians maps to hours: PI is a 24-hour day and PI/2 is 12 hours.
		return 24.0 * getHourAngleRadians() / Math.PI;
	}

	public static int getDayLengthTicks() {
		// This has no polar checks of its own. It relies on the hour-angle clamp to give 24000 or
		// 0 ticks.
		return (int) Math.round(24000.0 * getHourAngleRadians() / Math.PI);
	}

	public static int getSunriseTicks() {
		// Centred on tick 6000. A 12000-tick day rises at tick 0 and sets at tick 12000.
		return SOLAR_NOON - getDayLengthTicks() / 2;
	}

	public static int getSunsetTicks() {
		return SOLAR_NOON + getDayLengthTicks() / 2;
	}

	// Horizontal positions of the sun on sunrise/sunset
	private static double calculateHorizonAzimuthRadians(double H) {
		double phi = getLatitudeRadians();
		double delta = getSolarDeclinationRadians();

		double A = Math.atan2(
				-Math.sin(H),
				Math.tan(delta) * Math.cos(phi) - Math.sin(phi) * Math.cos(H));
		if (A < 0)
			A += 2 * Math.PI;
		return A;
	}

	public static double getSunriseAzimuthRadians() {
		return calculateHorizonAzimuthRadians(-getHourAngleRadians());
	}

	public static double getSunriseAzimuthDegrees() {
		return Math.toDegrees(getSunriseAzimuthRadians());
	}

	public static double getSunsetAzimuthRadians() {
		return calculateHorizonAzimuthRadians(getHourAngleRadians());
	}

	public static double getSunsetAzimuthDegrees() {
		return Math.toDegrees(getSunsetAzimuthRadians());
	}

	public static String formatTicks(int ticks) {
		// Tick 0 is shown as 06:00, because 1000 ticks make one hour. For example, 18000 ticks
		// gives 00:00.
		double hours = (ticks / 1000.0 + 6.0) % 24.0;
		return formatClock(hours);
	}

	public static String formatClock(double hours) {
		int h = (int) Math.floor(hours);
		int m = (int) Math.round((hours - h) * 60.0);
		// Rounding can produce 60 minutes, for example 5.999h, so the value is carried into the
		// hour.
		if (m == 60) {
			h++;
			m = 0;
		}
		// Wraps into 0–23 even when the hour is negative.
		h = ((h % 24) + 24) % 24;
		return String.format("%02d:%02d", h, m);
	}

	public static String formatAngle(double angle) {
		return String.format("%.1f\u00B0", angle);
	}

	public static String formatLatitude() {
		double lat = getLatitudeDegrees();
		return String.format("%.1f\u00B0 %s", Math.abs(lat), lat >= 0 ? "N" : "S");
	}

	// Degrees: 0-360, 0 is NORTH
	public static double getViewAzimuthDegrees() {
		if (mc().player == null) {
			return 0;
		}

		double yaw = mc().player.getYRot();

		// Minecraft Yaw: 0=South, 90=West, 180=North, 270=East
		return ((yaw + 180.0) % 360.0 + 360.0) % 360.0;
	}

	// Degrees: 0 is horizon, +90 is up, -90 is down
	public static double getViewElevationDegrees() {
		if (mc().player == null) {
			return 0;
		}

		// Minecraft pitch is positive when looking down, so negate it
		return -mc().player.getXRot();
	}
}
