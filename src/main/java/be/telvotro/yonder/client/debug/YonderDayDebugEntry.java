/*
 * Adds a debug-screen text block that reports Yonder's calendar, lighting, latitude and sun
 * geometry. Each value is taken from YonderAstronomy or from the client's current level and player
 * at the moment display is called. Sections that need a level or a player are skipped while those
 * are null, but the calendar and sun lines are always written. getCalendarDate turns the day of
 * the year into a month name and a day number.
 */
package be.telvotro.yonder.client.debug;

import be.telvotro.yonder.client.YonderAstronomy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.debug.DebugEntryCategory;
import net.minecraft.client.gui.components.debug.DebugScreenDisplayer;
import net.minecraft.client.gui.components.debug.DebugScreenEntry;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.LevelChunk;

import org.jspecify.annotations.Nullable;

/**
 * Holds no state beyond its constant tables, so one instance can serve every call to display.
 */
public class YonderDayDebugEntry implements DebugScreenEntry {
    /**
     * Indexed in step with MONTH_LENGTHS, with index 0 as January.
     */
    private static final String[] MONTHS = {
            "January",
            "February",
            "March",
            "April",
            "May",
            "June",
            "July",
            "August",
            "September",
            "October",
            "November",
            "December"
    };

    /**
     * These lengths sum to 365 with a 28-day February, so the calendar has no leap day.
     */
    private static final int[] MONTH_LENGTHS = {
            31,
            28,
            31,
            30,
            31,
            30,
            31,
            31,
            30,
            31,
            30,
            31
    };

    /**
     * Expects a day of the year from 1 to 365 and returns text such as "March 21".
     */
    private String getCalendarDate(int dayOfYear) {
        int day;

        // Day 1 of the year maps to March 21
        day = dayOfYear + 79;

        // Shifted days past 365 wrap into the next calendar year. Day 287 becomes 366 and then 1,
        // which is January 1, while day 286 stays at 365, which is December 31.
        if (day > 365) {
            day -= 365;
        }

        int month = 0;

        // Subtracts whole months until the remainder fits the current month. For day 1, 80 minus
        // 31 minus 28 leaves 21 with the index on March.
        while (day > MONTH_LENGTHS[month]) {
            day -= MONTH_LENGTHS[month];
            month++;

        }
        return MONTHS[month] + " " + day;
    }

    @Override
    public void display(
            DebugScreenDisplayer displayer,
            @Nullable Level serverOrClientLevel,
            @Nullable LevelChunk clientChunk,
            @Nullable LevelChunk serverChunk
    ) {

        // Read once so that the date line and the day count show the same value.
        int day = YonderAstronomy.getDayOfYear();

        displayer.addLine("=== CALENDER ===");
        displayer.addLine("");
        displayer.addLine("Date " + getCalendarDate(day));
        displayer.addLine("Day " + day + "/365");

        // The level is null when no world is loaded, so the game-time lines are left out then.
        // Game day and game tick split the total time by the 24000-tick vanilla day.
        if (Minecraft.getInstance().level != null) {
            long gameTime = Minecraft.getInstance().level.getGameTime();

            displayer.addLine(
                    "GameTime: " + gameTime
            );

            displayer.addLine(
                    "Game day: " + (gameTime / 24000L)
            );

            displayer.addLine(
                    "Game tick: " + (gameTime % 24000L)
            );
        }

        displayer.addLine("yonder time: " + YonderAstronomy.getTimeOfDay());

        displayer.addLine("");
        displayer.addLine("=== LIGHT ===");

        // Light values are read at the player's block position, so both the level and the player
        // must be present.
        if (Minecraft.getInstance().level != null &&
                Minecraft.getInstance().player != null) {

            Level level = Minecraft.getInstance().level;
            BlockPos pos = Minecraft.getInstance().player.blockPosition();

            displayer.addLine(
                    "Sky light: " + level.getBrightness(
                            LightLayer.SKY,
                            pos
                    )
            );

            displayer.addLine(
                    "Block light: " + level.getBrightness(
                            LightLayer.BLOCK,
                            pos
                    )
            );

            displayer.addLine(
                    "Sky darken: " + level.getSkyDarken()
            );

        }

        displayer.addLine("");
        displayer.addLine("=== PLANET ===");
        // Prints the absolute latitude with a hemisphere letter; a latitude of exactly 0 is shown
        // as N.
        displayer.addLine(String.format(
                "yonder %.1f° %s",
                Math.abs(YonderAstronomy.getLatitudeDegrees()),
                YonderAstronomy.getLatitudeDegrees() >= 0
                        ? "N"
                        : "S"
        ));


        // Reads the base temperature of the biome at the player's block through the player's own
        // level. It is shown next to the player's Z and YonderAstronomy's planet coordinate.
        if (Minecraft.getInstance().player != null) {
            float biomeTemperature =
                    Minecraft.getInstance().player.level().getBiome(
                            Minecraft.getInstance().player.blockPosition()
                    ).value().getBaseTemperature();

            displayer.addLine(
                    String.format(
                            "Biome temperature: %.2f",
                            biomeTemperature
                    )
            );

            displayer.addLine(
                    String.format(
                            "Player Z: %.1f",
                            Minecraft.getInstance().player.getZ()
                    )
            );

            displayer.addLine(
                    String.format(
                            "Planet coord: %.1f",
                            YonderAstronomy.getPlanetCoordinate()
                    )
            );

        }

        displayer.addLine("");
        displayer.addLine("=== SUN ===");
        // Declination is printed with an explicit sign.
        displayer.addLine(String.format(
                "Declination %+.2f°",
                YonderAstronomy.getSolarDeclinationDegrees()
        ));
        displayer.addLine(String.format(
                "Sun elevation: %.1f°",
                YonderAstronomy.getSunElevationDegrees()
        ));
        displayer.addLine(String.format(
                "Sun azimuth: %.1f°",
                YonderAstronomy.getSunAzimuthDegrees()
        ));

        displayer.addLine("");
        displayer.addLine(
                "View azimuth: "
                        + YonderAstronomy.formatAngle(
                        YonderAstronomy.getViewAzimuthDegrees()
                )
        );
        displayer.addLine(
                "View elevation: "
                        + YonderAstronomy.formatAngle(
                        YonderAstronomy.getViewElevationDegrees()
                )
        );
        // Each delta subtracts the sun's angle from the view's angle before formatting, so
        // matching angles give zero.
        displayer.addLine(
                "Δ Azimuth: "
                        + YonderAstronomy.formatAngle(
                        YonderAstronomy.getViewAzimuthDegrees()
                                - YonderAstronomy.getSunAzimuthDegrees()
                )
        );
        displayer.addLine(
                "Δ Elevation: "
                        + YonderAstronomy.formatAngle(
                        YonderAstronomy.getViewElevationDegrees()
                                - YonderAstronomy.getSunElevationDegrees()
                )
        );

        displayer.addLine("");
        // Sunrise and sunset come from YonderAstronomy in ticks and are shown through formatTicks,
        // while the day length is given in hours through formatClock.
        displayer.addLine(
                "Sunrise: "
                        + YonderAstronomy.formatTicks(
                        YonderAstronomy.getSunriseTicks()
                )
        );
        displayer.addLine(
                "Sunset: "
                        + YonderAstronomy.formatTicks(
                        YonderAstronomy.getSunsetTicks()
                )
        );
        displayer.addLine(
                "Day length: "
                        + YonderAstronomy.formatClock(
                        YonderAstronomy.getDayLengthHours()
                )
        );
        displayer.addLine("");
        displayer.addLine(
                String.format(
                        "Sunrise azimuth: %.1f°",
                        YonderAstronomy.getSunriseAzimuthDegrees()
                )
        );
        displayer.addLine(
                String.format(
                        "Sunset azimuth: %.1f°",
                        YonderAstronomy.getSunsetAzimuthDegrees()
                )
        );

        displayer.addLine("");
        displayer.addLine(
                String.format(
                        "Culmination: %.1f°",
                        YonderAstronomy.getSolarNoonAltitude()
                )
        );
        // Polar day and polar night are reported independently, each as Yes or No.
        displayer.addLine("");
        displayer.addLine(
                "Polar day "
                        + (YonderAstronomy.isPolarDay()
                        ? "Yes"
                        : "No")
        );
        displayer.addLine(
                "Polar night "
                        + (YonderAstronomy.isPolarNight()
                        ? "Yes"
                        : "No")
        );
    }

    /**
     * SCREEN_TEXT places the entry among the debug screen's text lines.
     */
    @Override
    public DebugEntryCategory category() {
        return DebugEntryCategory.SCREEN_TEXT;
    }
}
