/*
 * Renders the day debug entry for a chosen day of the year and checks its date line. Day 1 is
 * March 21, day 286 is December 31 and day 287 is January 1.
 */
package be.telvotro.yonder.client.debug;

import static be.telvotro.yonder.client.YonderAstronomyTest.place;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

class YonderDayDebugEntryTest {
    private static List<String> linesOnDay(int dayOfYear) {
        // Day N begins at tick (N - 1) * 24000; for example, day 287 is tick 6,864,000.
        place(0, (dayOfYear - 1) * 24000L);
        // Leaves a level but no player, so the entry is rendered without a player.
        Minecraft.getInstance().player = null;
        List<String> lines = new ArrayList<>();
        // The entry's lines are collected through lines::add; its other three arguments are null.
        new YonderDayDebugEntry().display(lines::add, null, null, null);
        return lines;
    }

    @Test
    void calendarStartsOnMarch21AndWrapsIntoJanuary() {
        assertTrue(linesOnDay(1).contains("Date March 21"));
        assertTrue(linesOnDay(286).contains("Date December 31"));
        assertTrue(linesOnDay(287).contains("Date January 1"));
    }
}
