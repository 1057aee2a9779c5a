package dev.galvimex.momentum;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.GsonBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Each job as a user runs it: the stand-in host, started as the README's start command starts it, on a script. */
class MomentumJobsTest {

    /**
     * A fresh config in pretty-printed Gson; a first start or a fallback must leave the file equal
     * to this text, spacing and field order included.
     */
    private static final String DEFAULTS = new GsonBuilder().setPrettyPrinting().create().toJson(new MomentumConfig());

    @TempDir
    Path dir;

    private String run(String... script) throws Exception {
        Path file = Files.writeString(dir.resolve("script.txt"), String.join("\n", script));
        // Starts the current JDK's java with the stubs jar as agent and the test class path; the
        // stubs.jar property must be set, and stderr is merged so failures show it.
        Process host = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-javaagent:" + System.getProperty("stubs.jar"), "-cp", System.getProperty("java.class.path"),
                "standin.Host", file.toString(), dir.resolve("config").toString()).redirectErrorStream(true).start();
        // Reading to the end before waitFor keeps the child from blocking on a full pipe.
        String out = new String(host.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, host.waitFor(), out);
        return out;
    }

    private String config() throws Exception {
        return Files.readString(dir.resolve("config/momentum.json"));
    }

    private void writeConfig(String json) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/momentum.json"), json);
    }

    /** Each printed frame: player yaw and pitch, then view yaw, pitch and roll. */
    private static float[][] frames(String out) {
        // Row i is the i-th frame line of the run, counted across all frames commands; the columns
        // are player yaw, player pitch, view yaw, view pitch and roll.
        Matcher m = Pattern.compile("player yaw (\\S+) pitch (\\S+) \\| view yaw (\\S+) pitch (\\S+) roll (\\S+)").matcher(out);
        return m.results().map(r -> new float[] {Float.parseFloat(r.group(1)), Float.parseFloat(r.group(2)),
                Float.parseFloat(r.group(3)), Float.parseFloat(r.group(4)), Float.parseFloat(r.group(5))}).toArray(float[][]::new);
    }

    @Test
    void firstStartWritesTheDefaults() throws Exception {
        assertTrue(run().contains("[Momentum] Initialised."));
        assertEquals(DEFAULTS, config());
    }

    @Test
    void aHandEditedFileIsKeptAsWritten() throws Exception {
        writeConfig("{\"masterStrength\": 120, \"reduceMotion\": true}");
        String out = run("sodium");
        assertTrue(out.contains("Master Strength: 120%") && out.contains("Reduce Motion: On"), out);
        // Loading must not rewrite the file with the fields it lacks.
        assertEquals("{\"masterStrength\": 120, \"reduceMotion\": true}", config());
    }

    @ParameterizedTest
    @ValueSource(strings = {"", "{\"masterStrength\": 12"})
    void anEmptyOrBrokenFileFallsBackToTheDefaults(String text) throws Exception {
        writeConfig(text);
        assertTrue(run().contains("WARN"));
        assertEquals(DEFAULTS, config());
    }

    @Test
    void firstPersonMotionMovesTheViewAndThirdPersonLeavesItAlone() throws Exception {
        // Rows 0–39 strafe at 0.5 in the air, 40–59 fall flying while turning 5° a frame, 60–62
        // are on the ground in third person and 63 is first person again.
        float[][] f = frames(run("ground false", "velocity 0.5 -0.8 0", "frames 40", "velocity 0 -0.8 0", "elytra true",
                "turn 5", "frames 20", "camera THIRD_PERSON_BACK", "ground true", "frames 3", "camera FIRST_PERSON", "frames 1"));
        for (int i = 0; i < 40; i++) {
            assertTrue(Math.abs(f[i][4]) <= 8f, "strafe bank stays within max roll");
        }
        // By row 39 the bank sits at the default 8° cap.
        assertEquals(8f, f[39][4], 0.01f);
        assertTrue(f[59][2] < f[59][0] - 1f, "turn sway trails the turn");
        assertTrue(f[59][4] < -1f, "elytra bank rolls into the turn");
        // Back in first person, nothing from before (turn, springs, fall) moves the view.
        for (int i = 60; i < 64; i++) {
            assertEquals(f[i][0], f[i][2]);
            assertEquals(0f, f[i][3]);
            assertEquals(0f, f[i][4]);
        }
    }

    @Test
    void landingTipsThePitchUnlessMotionIsReduced() throws Exception {
        String[] landing = {"ground false", "velocity 0 -0.8 0", "frames 2", "ground true", "velocity 0 0 0", "frames 10"};
        // Row 4 is the third frame after touching down, where the dip still tips the pitch above
        // 0.1°.
        assertTrue(frames(run(landing))[4][3] > 0.1f);
        // The second run in the same folder loads reduceMotion.
        writeConfig("{\"reduceMotion\": true}");
        for (float[] frame : frames(run(landing))) {
            assertEquals(0f, frame[3]);
        }
    }

    @Test
    void sodiumPageShowsTheOptionsAndSavesChanges() throws Exception {
        String out = run("sodium", "sodium-set momentum:strafe_bank 150", "sodium-set momentum:max_roll 50",
                "sodium-set momentum:elytra_bank 0", "sodium-set momentum:strafe_bank 0", "velocity 0.5 0 0", "frames 5");
        assertTrue(out.contains("Momentum 1.0.0") && out.contains("Group 3") && !out.contains("momentum.option"), out);
        // Nine option lines from the page plus four sodium-set echoes make 13.
        assertEquals(9 + 4, Pattern.compile("\\[momentum:").matcher(out).results().count());
        assertTrue(out.contains("Max Roll: 20°"));
        // Each change reaches the file at once, with nothing closed.
        assertTrue(config().contains("\"maxRollDegrees\": 20") && config().contains("\"strafeBank\": 0"));
        for (float[] frame : frames(out)) {
            assertEquals(0f, frame[4]);
        }
    }

    @Test
    void configScreenListsNineOptionsAndSavesWhenClosed() throws Exception {
        String out = run("open dev.galvimex.momentum.MomentumConfigScreen", "screen-set momentum.option.master 120");
        // Only lines with a tooltip in brackets match, so the screen-set echo is not counted.
        assertEquals(9, Pattern.compile("(?m)^  \\S.*: .*  \\(").matcher(out).results().count(), out);
        assertTrue(out.contains("Master Strength: 120%") && out.contains("Max Roll: 8°"));
        // Unclosed, the change is unsaved; the file still holds what the first start wrote.
        assertEquals(DEFAULTS, config());
        run("open dev.galvimex.momentum.MomentumConfigScreen", "screen-set momentum.option.master 120", "close");
        assertTrue(config().contains("\"masterStrength\": 120"));
    }
}
