package dev.galvimex.momentum;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Momentum client entrypoint. The camera effects themselves live in {@link MomentumRig}.
 */
public final class Momentum implements ClientModInitializer {

    public static final String MOD_ID = "momentum";
    /**
     * Passed to registerModOptions, so this is the version string the Sodium options page shows
     * for the mod.
     */
    public static final String VERSION = "1.0.0";
    public static final Logger LOGGER = LoggerFactory.getLogger("Momentum");

    @Override
    public void onInitializeClient() {
        // Force config load so a missing momentum.json is written on first run.
        MomentumConfig.get();
        LOGGER.info("[Momentum] Initialised.");
    }
}
