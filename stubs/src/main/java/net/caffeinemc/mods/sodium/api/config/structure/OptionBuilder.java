package net.caffeinemc.mods.sodium.api.config.structure;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.caffeinemc.mods.sodium.api.config.StorageEventHandler;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/** Stand-in for what Sodium's option builders share: a value bound to the mod's setter and getter. */
public abstract class OptionBuilder<T> {

    public final Identifier id;
    public Component name;
    public Component tooltip;
    public T defaultValue;
    private Consumer<T> setter;
    private Supplier<T> getter;
    private StorageEventHandler storage;

    OptionBuilder(Identifier id) { this.id = id; }

    public void setName(Component name) { this.name = name; }

    public void setTooltip(Component tooltip) { this.tooltip = tooltip; }

    public void setBinding(Consumer<T> setter, Supplier<T> getter) {
        this.setter = setter;
        this.getter = getter;
    }

    public void setStorageHandler(StorageEventHandler storage) { this.storage = storage; }

    public void setDefaultValue(T value) { this.defaultValue = value; }

    public T get() { return getter.get(); }

    /** Changes the value as its control does: held to what the control allows, then set and stored. */
    public void set(String text) {
        setter.accept(parse(text));
        storage.afterSave();
    }

    protected abstract T parse(String text);

    public abstract String format(T value);
}
