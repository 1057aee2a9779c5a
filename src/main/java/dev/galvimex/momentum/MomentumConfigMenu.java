/*
 * Registers a Sodium options page that edits the shared MomentumConfig instance directly. Each
 * option's setter and getter lambdas write and read a public field of that instance, and cfg::save
 * is the storage handler for every option, so changes are written to momentum.json. The bool and
 * slider helpers give each option an identifier under the momentum namespace, a translated name
 * and a tooltip key with a .tooltip suffix. Sliders store raw integers, and the config accessors
 * do the scaling and clamping.
 */
package dev.galvimex.momentum;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.caffeinemc.mods.sodium.api.config.ConfigEntryPoint;
import net.caffeinemc.mods.sodium.api.config.StorageEventHandler;
import net.caffeinemc.mods.sodium.api.config.option.ControlValueFormatter;
import net.caffeinemc.mods.sodium.api.config.option.Range;
import net.caffeinemc.mods.sodium.api.config.structure.BooleanOptionBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.ConfigBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.IntegerOptionBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.ModOptionsBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.OptionGroupBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.OptionPageBuilder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Sodium config screen for Momentum, backed by {@link MomentumConfig}.
 */
public class MomentumConfigMenu implements ConfigEntryPoint {

    @Override
    public void registerConfigLate(ConfigBuilder builder) {
        // Because get() keeps returning the object created on first load, these bindings change
        // the same fields that the camera rig reads through the accessors.
        MomentumConfig cfg = MomentumConfig.get();
        // Every option writes the config file through this handler.
        StorageEventHandler save = cfg::save;

        ModOptionsBuilder mod = builder
                .registerModOptions("momentum", "Momentum", Momentum.VERSION)
                .setIcon(Identifier.parse("momentum:icon.png"));

        // ---- group: master ------------------------------------------------
        OptionGroupBuilder master = builder.createOptionGroup();

        // The defaults passed here match the field initializers in MomentumConfig: true, 100,
        // false and 8.
        master.addOption(bool(builder, "enabled", "momentum.option.enabled",
                save, v -> cfg.enabled = v, cfg::enabled, true));

        // The range of 0 to 150 in steps of 5 equals the clamp bounds in master(), so a value set
        // here is never clamped further; 150 displays as 150% and gives a 1.5 multiplier.
        master.addOption(slider(builder, "master", "momentum.option.master",
                save, v -> cfg.masterStrength = v, () -> cfg.masterStrength, 100,
                new Range(0, 150, 5), v -> Component.literal(v + "%")));

        // Global attenuation applied on top of every other intensity.
        master.addOption(bool(builder, "reduce_motion", "momentum.option.reduce_motion",
                save, v -> cfg.reduceMotion = v, () -> cfg.reduceMotion, false));

        // ---- group: effects -----------------------------------------------
        OptionGroupBuilder effects = builder.createOptionGroup();

        // The effect sliders share the 0 to 200 range that their accessors clamp to; 100% maps to
        // a multiplier of 1.0 and 200% to 2.0.
        effects.addOption(slider(builder, "strafe_bank", "momentum.option.strafe_bank",
                save, v -> cfg.strafeBank = v, () -> cfg.strafeBank, 100,
                new Range(0, 200, 5), pct()));

        effects.addOption(slider(builder, "turn_sway", "momentum.option.turn_sway",
                save, v -> cfg.turnSway = v, () -> cfg.turnSway, 100,
                new Range(0, 200, 5), pct()));

        effects.addOption(slider(builder, "landing_dip", "momentum.option.landing_dip",
                save, v -> cfg.landingDip = v, () -> cfg.landingDip, 100,
                new Range(0, 200, 5), pct()));

        effects.addOption(slider(builder, "sprint_lurch", "momentum.option.sprint_lurch",
                save, v -> cfg.sprintLurch = v, () -> cfg.sprintLurch, 100,
                new Range(0, 200, 5), pct()));

        effects.addOption(slider(builder, "elytra_bank", "momentum.option.elytra_bank",
                save, v -> cfg.elytraBank = v, () -> cfg.elytraBank, 100,
                new Range(0, 200, 5), pct()));

        // ---- group: limits ------------------------------------------------
        OptionGroupBuilder limits = builder.createOptionGroup();

        // Unlike the percentage sliders, this value is used directly as degrees, and its 1 to 20
        // range matches maxRoll().
        limits.addOption(slider(builder, "max_roll", "momentum.option.max_roll",
                save, v -> cfg.maxRollDegrees = v, () -> cfg.maxRollDegrees, 8,
                new Range(1, 20, 1), v -> Component.literal(v + "°")));

        // ---- page ---------------------------------------------------------
        OptionPageBuilder page = builder.createOptionPage();
        page.setName(Component.translatable("momentum.page.title"));
        // The groups are added in the order master, effects, limits, and then the page is attached
        // to the mod entry.
        page.addOptionGroup(master);
        page.addOptionGroup(effects);
        page.addOptionGroup(limits);

        mod.addPage(page);
    }

    /**
     * Appends a percent sign to the raw integer, so 75 is shown as 75%.
     */
    private static ControlValueFormatter pct() {
        return v -> Component.literal(v + "%");
    }

    /**
     * Builds a toggle: path enabled gives the id momentum:enabled, and key momentum.option.enabled
     * gives the tooltip key momentum.option.enabled.tooltip.
     */
    private static BooleanOptionBuilder bool(ConfigBuilder builder, String path, String key,
                                             StorageEventHandler save,
                                             Consumer<Boolean> setter, Supplier<Boolean> getter,
                                             boolean def) {
        BooleanOptionBuilder b = builder.createBooleanOption(id(path));
        b.setName(Component.translatable(key));
        b.setTooltip(Component.translatable(key + ".tooltip"));
        b.setBinding(setter, getter);
        b.setStorageHandler(save);
        b.setDefaultValue(def);
        return b;
    }

    /**
     * Wired the same way as bool, plus the range that limits the slider and the formatter that
     * renders its value.
     */
    private static IntegerOptionBuilder slider(ConfigBuilder builder, String path, String key,
                                               StorageEventHandler save,
                                               Consumer<Integer> setter, Supplier<Integer> getter,
                                               int def, Range range, ControlValueFormatter formatter) {
        IntegerOptionBuilder b = builder.createIntegerOption(id(path));
        b.setName(Component.translatable(key));
        b.setTooltip(Component.translatable(key + ".tooltip"));
        b.setBinding(setter, getter);
        b.setRange(range);
        b.setValueFormatter(formatter);
        b.setStorageHandler(save);
        b.setDefaultValue(def);
        return b;
    }

    /**
     * Adds the namespace prefix, so turn_sway becomes momentum:turn_sway.
     */
    private static Identifier id(String path) {
        return Identifier.parse("momentum:" + path);
    }
}
