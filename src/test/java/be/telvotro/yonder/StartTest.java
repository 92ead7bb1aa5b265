/*
 * Runs the whole program three times, each in a child JVM launched through Knot with its own --z
 * and --time arguments, and keeps each run's merged console output for the tests to search. All
 * three runs share one temporary working folder, so the first run's export file is already there
 * for the later runs. The tests only read the saved text and that folder: hook and export
 * messages, the JSON export, biome temperature, sun elevation and debug-screen lines.
 */
package be.telvotro.yonder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.loader.launch.Knot;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The start, as the README runs it, in a child JVM with a working folder of its own. */
class StartTest {
    /**
     * Static, so the whole class gets one folder, and a later run can see what an earlier one
     * wrote.
     */
    @TempDir
    static Path folder;
    /**
     * Console output of the run at Z 0, time 6000, the first run and the one expected to write the
     * export.
     */
    static String equatorNoon;
    static String equatorMidnight;
    static String poleOnNewYear;

    @BeforeAll
    static void start() throws Exception {
        // Times are ticks into a 24000-tick day: the sun checks treat 6000 as noon and 18000 as
        // midnight. This run goes first, so it is the one that finds no export yet.
        equatorNoon = start("--z", "0", "--time", "6000");
        equatorMidnight = start("--z", "0", "--time", "18000");
        // Game day 286 is day 287 of the year, January 1.
        poleOnNewYear = start("--z", "-5000", "--time", String.valueOf(286 * 24000 + 18000));
    }

    private static String start(String... args) throws Exception {
        // Uses the running JVM's own java binary and class path, with Knot as the main class, so
        // the child runs the same compiled classes as the test.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), Knot.class.getName()));
        command.addAll(List.of(args));
        // The working directory is the shared folder, so relative paths such as yonder/... resolve
        // there, and stderr is merged into the captured text.
        Process process = new ProcessBuilder(command).directory(folder.toFile()).redirectErrorStream(true).start();
        // Drains all output before waiting, so the child cannot block on a full pipe.
        String output = new String(process.getInputStream().readAllBytes());
        // A non-zero exit fails the setup, with the full output as the message.
        assertEquals(0, process.waitFor(), output);
        return output;
    }

    /**
     * Parses the first match's group 1 as a double, and fails with the whole output when the
     * pattern is absent.
     */
    private static double number(String output, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(output);
        assertTrue(matcher.find(), output);
        return Double.parseDouble(matcher.group(1));
    }

    @Test
    void modLoadsAndTheServerRunsItsHook() {
        assertTrue(equatorNoon.contains("yonder initialized"), equatorNoon);
        assertTrue(equatorNoon.contains("Ran 1 SERVER_STARTED hook(s)"), equatorNoon);
    }

    @Test
    void exportIsWrittenOnTheFirstRunOnly() throws Exception {
        // The count in the log line must match the number of groups in the JSON array.
        assertTrue(equatorNoon.contains("Exporting 53 biome groups"), equatorNoon);
        JsonNode export = new ObjectMapper().readTree(folder.resolve("yonder/vanilla_parameter_points2.json").toFile());
        assertEquals(53, export.size());
        assertEquals("minecraft:warm_ocean", export.get(0).get("biome").asText());
        // The tolerance absorbs float-to-double rounding of the exported bound.
        assertEquals(-0.455, export.get(0).get("points").get(0).get("continentalnessMin").asDouble(), 1e-6);
        // The second run finds the first run's file, reports that it exists and does not export
        // again.
        assertTrue(equatorMidnight.contains("export exists: true"), equatorMidnight);
        assertFalse(equatorMidnight.contains("Exporting"), equatorMidnight);
    }

    @Test
    void biomeIsColdAtThePoleAndWarmAtTheEquator() {
        // Captures the signed decimal after "base temperature", with any biome name before it.
        String biome = "Biome at player: \\S+ \\(base temperature (-?[\\d.]+)\\)";
        assertTrue(number(poleOnNewYear, biome) < 0.15, poleOnNewYear);
        assertTrue(number(equatorNoon, biome) >= 0.8, equatorNoon);
    }

    @Test
    void sunIsOverheadAtNoonAndBelowTheHorizonAtMidnight() {
        String sun = "Sun drawn toward .*, elevation (-?[\\d.]+)°";
        assertTrue(number(equatorNoon, sun) > 85, equatorNoon);
        assertTrue(number(equatorMidnight, sun) < -85, equatorMidnight);
    }

    @Test
    void debugScreenShowsTheDateAndLatitude() {
        assertTrue(poleOnNewYear.contains("[F3 yonder:day]"), poleOnNewYear);
        // The "\n" requires the date and day-of-year lines to be adjacent.
        assertTrue(poleOnNewYear.contains("Date January 1\nDay 287/365"), poleOnNewYear);
        assertTrue(poleOnNewYear.contains("yonder 90.0° N"), poleOnNewYear);
        assertTrue(poleOnNewYear.contains("Polar night Yes"), poleOnNewYear);
    }
}
