package dev.galvimex.momentum;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;

/**
 * The Momentum settings page.
 * Built on the vanilla {@link OptionsSubScreen}: a scroll list driven
 * by {@link OptionInstance}s. Each option's tooltip comes from its
 * translation key with a {@code .tooltip} suffix. Changes are saved when
 * the page is removed.
 */
public class MomentumConfigScreen extends OptionsSubScreen {

    private final MomentumConfig cfg = MomentumConfig.get();

    public MomentumConfigScreen(Screen parent) {
        super(parent, Minecraft.getInstance().options, Component.translatable("momentum.page.title"));
    }

    @Override
    protected void addOptions() {
        list.addSmall(new OptionInstance[] {
            toggle("momentum.option.enabled", () -> cfg.enabled, v -> cfg.enabled = v),
            slider("momentum.option.master", 0, 150, "%", () -> cfg.masterStrength, v -> cfg.masterStrength = v),
            toggle("momentum.option.reduce_motion", () -> cfg.reduceMotion, v -> cfg.reduceMotion = v),
            slider("momentum.option.strafe_bank", 0, 200, "%", () -> cfg.strafeBank, v -> cfg.strafeBank = v),
            slider("momentum.option.turn_sway", 0, 200, "%", () -> cfg.turnSway, v -> cfg.turnSway = v),
            slider("momentum.option.landing_dip", 0, 200, "%", () -> cfg.landingDip, v -> cfg.landingDip = v),
            slider("momentum.option.sprint_lurch", 0, 200, "%", () -> cfg.sprintLurch, v -> cfg.sprintLurch = v),
            slider("momentum.option.elytra_bank", 0, 200, "%", () -> cfg.elytraBank, v -> cfg.elytraBank = v),
            slider("momentum.option.max_roll", 1, 20, "°", () -> cfg.maxRollDegrees, v -> cfg.maxRollDegrees = v)
        });
    }

    /** Persist whatever the player set when the page is removed. */
    @Override
    public void removed() {
        super.removed();
        // Setters only change the in-memory config, so nothing is written to disk before this
        // call.
        cfg.save();
    }

    // ---- option builders -----------------------------------------------------

    private static OptionInstance<Boolean> toggle(String key, Supplier<Boolean> getter, Consumer<Boolean> setter) {
        return OptionInstance.createBoolean(key, tooltip(key), getter.get(), setter::accept);
    }

    /** An integer slider whose value is shown with the given unit suffix. */
    private static OptionInstance<Integer> slider(
            String key, int min, int max, String unit, Supplier<Integer> getter, Consumer<Integer> setter) {
        return new OptionInstance<>(
            key,
            tooltip(key),
            (caption, value) -> Options.genericValueLabel(caption, Component.literal(value + unit)),
            new OptionInstance.IntRange(min, max),
            getter.get(),
            setter::accept);
    }

    private static <T> OptionInstance.TooltipSupplier<T> tooltip(String key) {
        // For example, "momentum.option.enabled" takes its tooltip from
        // "momentum.option.enabled.tooltip", and that same text shows for every value.
        return OptionInstance.cachedConstantTooltip(Component.translatable(key + ".tooltip"));
    }
}
