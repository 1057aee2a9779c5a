package net.minecraft.client;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's OptionInstance: a value with a caption, a tooltip and its allowed values. */
public class OptionInstance<T> {

    public interface TooltipSupplier<T> { Component apply(T value); }

    public interface CaptionBasedToString<T> { Component toString(Component caption, T value); }

    public interface ValueSet<T> { T validate(T value); }

    public record IntRange(int minInclusive, int maxInclusive) implements ValueSet<Integer> {
        /**
         * This stub clamps; Minecraft's IntRange rejects a value outside its bounds, and set then
         * logs an error and falls back to the option's initial value.
         */
        @Override
        public Integer validate(Integer value) { return Math.max(minInclusive, Math.min(maxInclusive, value)); }
    }

    public final String key;
    private final TooltipSupplier<T> tooltip;
    private final CaptionBasedToString<T> toString;
    private final ValueSet<T> values;
    private final Consumer<T> onValueUpdate;
    private T value;

    public OptionInstance(String key, TooltipSupplier<T> tooltip, CaptionBasedToString<T> toString,
                          ValueSet<T> values, T value, Consumer<T> onValueUpdate) {
        this.key = key;
        this.tooltip = tooltip;
        this.toString = toString;
        this.values = values;
        this.value = value;
        this.onValueUpdate = onValueUpdate;
    }

    public static OptionInstance<Boolean> createBoolean(String key, TooltipSupplier<Boolean> tooltip, boolean value,
                                                        Consumer<Boolean> onValueUpdate) {
        return new OptionInstance<>(key, tooltip,
                (caption, v) -> Options.genericValueLabel(caption, Component.literal(v ? "ON" : "OFF")),
                v -> v, value, onValueUpdate);
    }

    public static <T> TooltipSupplier<T> cachedConstantTooltip(Component text) { return value -> text; }

    public T get() { return value; }

    /** Holds the value to the allowed ones; the consumer hears of a change. */
    public void set(T value) {
        T valid = values.validate(value);
        if (!valid.equals(this.value)) {
            this.value = valid;
            onValueUpdate.accept(valid);
        }
    }

    public Component getMessage() { return toString.toString(Component.translatable(key), value); }

    public Component getTooltip() { return tooltip.apply(value); }
}
