/*
 * Holds the camera-effect settings as one lazily created shared instance, read from and written to
 * momentum.json in the Fabric config directory. Gson fills the public int and boolean fields as
 * stored, and the float accessors turn them into clamped multipliers, so hand-edited out-of-range
 * values still give bounded output. A missing, empty or unreadable file is replaced by a freshly
 * saved default instance.
 */
package dev.galvimex.momentum;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Runtime configuration persisted as {@code momentum.json}. Gson reads/writes
 * the public fields directly; the accessors below return the clamped, scaled values.
 */
public class MomentumConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static MomentumConfig instance;

    public boolean enabled        = true;

    // Master intensity scales the whole rig; each effect has its own intensity.
    public int masterStrength     = 100;
    public int strafeBank         = 100;
    public int turnSway           = 100;
    public int landingDip         = 100;
    public int sprintLurch        = 100;
    public int elytraBank         = 100;

    public int maxRollDegrees     = 8;

    /** Halves the master intensity and turns off landing dip and sprint lurch. */
    public boolean reduceMotion   = false;

    // ---- Derived values, clamped to their sane ranges ----

    public boolean enabled()      { return enabled; }

    /**
     * Example: masterStrength 300 clamps to 150 and becomes 1.5, and with reduceMotion on it
     * becomes 0.75.
     */
    public float master()         { return clamp(masterStrength, 0, 150) / 100f * (reduceMotion ? 0.5f : 1f); }
    public float strafeBank()     { return clamp(strafeBank, 0, 200) / 100f; }
    public float turnSway()       { return clamp(turnSway, 0, 200) / 100f; }
    public float landingDip()     { return reduceMotion ? 0f : clamp(landingDip, 0, 200) / 100f; }
    public float sprintLurch()    { return reduceMotion ? 0f : clamp(sprintLurch, 0, 200) / 100f; }
    public float elytraBank()     { return clamp(elytraBank, 0, 200) / 100f; }

    /**
     * Returned in degrees rather than as a fraction; a stored 0 becomes 1 and 45 becomes 20.
     */
    public float maxRoll()        { return clamp(maxRollDegrees, 1, 20); }

    private static int clamp(int v, int lo, int hi) { return Math.max(lo, Math.min(hi, v)); }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("momentum.json");
    }

    /**
     * The first call loads, and later calls return that same object, which the config menu changes
     * in place.
     */
    public static MomentumConfig get() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    private static MomentumConfig load() {
        Path path = file();
        try {
            if (Files.exists(path)) {
                MomentumConfig cfg = GSON.fromJson(Files.readString(path), MomentumConfig.class);
                // Gson yields null for a blank or literal null document, and that case falls
                // through to defaults.
                if (cfg != null) {
                    return cfg;
                }
                Momentum.LOGGER.warn("[Momentum] Config file is empty, using defaults");
            }
        } catch (Exception e) {
            Momentum.LOGGER.warn("[Momentum] Failed to read config, using defaults", e);
        }
        // Reached for a missing file, a null parse or any read or parse exception; saving here
        // overwrites the stored file with defaults.
        MomentumConfig cfg = new MomentumConfig();
        cfg.save();
        return cfg;
    }

    /**
     * Write failures are only logged, so callers carry on with the in-memory values.
     */
    public void save() {
        try {
            Files.writeString(file(), GSON.toJson(this));
        } catch (IOException e) {
            Momentum.LOGGER.warn("[Momentum] Failed to write config", e);
        }
    }
}
