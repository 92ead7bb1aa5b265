/*
 * Checks the client astronomy helpers and the sky clock for a player placed at a chosen Z and game
 * time. place puts a new Level and LocalPlayer on the shared Minecraft instance, so each test sets
 * the state it reads before asserting. The cases cover the latitude bands, polar day and night
 * near the solstices, sunrise and sunset times, and clock formatting.
 */
package be.telvotro.yonder.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import be.telvotro.yonder.client.clocks.YonderTimelineClocks;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

public class YonderAstronomyTest {
    /** Day 92 of the year is near the June solstice, day 275 near the December one. */
    static final long JUNE = 91 * 24000L;
    /**
     * 274 * 24000 = 6,576,000 ticks, the start of day 275.
     */
    static final long DECEMBER = 274 * 24000L;

    /** Puts the player at a Z (and X 0, Y 64) at a game time, as the game would. */
    public static void place(double z, long gameTime) {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = new Level(gameTime, null, null);
        minecraft.player = new LocalPlayer(minecraft.level, 0, 64, z, 0, 0);
    }

    @Test
    void latitudeRunsOverFourQuarterBandsAndWraps() {
        // 5000 blocks make 90 degrees and the pattern repeats every 20000 blocks: -22500 reads
        // like -2500, and 2500 gives -45 (south).
        double[][] zAndLatitude = {
                {-2500, 45}, {-5000, 90}, {-7500, 45}, {-12500, -45}, {-17500, -45}, {2500, -45}, {-22500, 45}
        };
        for (double[] row : zAndLatitude) {
            place(row[0], 0);
            assertEquals(row[1], YonderAstronomy.getLatitudeDegrees(), 1e-9, "z " + row[0]);
        }
        place(-5000, 0);
        assertEquals("90.0° N", YonderAstronomy.formatLatitude());
    }

    @Test
    void polarDayAndNightSetTheDayLength() {
        place(-5000, JUNE);
        assertTrue(YonderAstronomy.isPolarDay());
        assertEquals(24.0, YonderAstronomy.getDayLengthHours());
        place(-5000, DECEMBER);
        assertTrue(YonderAstronomy.isPolarNight());
        assertEquals(0.0, YonderAstronomy.getDayLengthHours());
        place(-2500, JUNE);
        assertFalse(YonderAstronomy.isPolarDay() || YonderAstronomy.isPolarNight());
        // At 45 degrees in June, the sunrise of 04:17 checked below and the matching sunset of
        // 19:43 give about 15.4 hours.
        assertEquals(15.4, YonderAstronomy.getDayLengthHours(), 0.1);
    }

    @Test
    void sunriseAndSunsetLieAroundNoon() {
        place(0, 0);
        // On day 1 at the equator, daylight covers ticks 0 to 12000, centred on 6000.
        assertEquals(0, YonderAstronomy.getSunriseTicks());
        assertEquals(12000, YonderAstronomy.getSunsetTicks());
        place(-2500, JUNE);
        assertTrue(YonderAstronomy.getSunriseTicks() < 0);
        // Sunrise and sunset summing to 12000 means they are symmetric about tick 6000.
        // formatTicks reads tick t as hour t/1000 + 6, so 04:17 is about -1717 ticks, before the
        // day's tick 0.
        assertEquals(12000, YonderAstronomy.getSunriseTicks() + YonderAstronomy.getSunsetTicks());
        assertEquals("04:17", YonderAstronomy.formatTicks(YonderAstronomy.getSunriseTicks()));
    }

    @Test
    void clockCarriesRoundedMinutesAndWrapsHours() {
        // 5.9999 hours rounds to 60 minutes, which carries into the hour; -0.5 wraps back to the
        // previous day's 23:30.
        assertEquals("06:00", YonderAstronomy.formatClock(5.9999));
        assertEquals("23:30", YonderAstronomy.formatClock(-0.5));
        // 18000 ticks is 18 + 6 = 24 hours, which wraps to 00:00.
        assertEquals("00:00", YonderAstronomy.formatTicks(18000));
    }

    @Test
    void skyClockFollowsTheSunWithinOneVanillaDay() {
        place(0, 6000);
        long noon = YonderTimelineClocks.getSkyClockTicks();
        place(0, 18000);
        long midnight = YonderTimelineClocks.getSkyClockTicks();
        // Both times are about 784 ticks after the vanilla time; the delta allows 30 ticks either
        // way.
        assertEquals(6784, noon, 30);
        assertEquals(18784, midnight, 30);
    }
}
