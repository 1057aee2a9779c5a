package net.caffeinemc.mods.sodium.api.config.structure;

import net.minecraft.resources.Identifier;

/** Stand-in for Sodium's BooleanOptionBuilder: a tick box. */
public class BooleanOptionBuilder extends OptionBuilder<Boolean> {

    BooleanOptionBuilder(Identifier id) { super(id); }

    @Override
    protected Boolean parse(String text) { return Boolean.parseBoolean(text); }

    @Override
    public String format(Boolean value) { return value ? "On" : "Off"; }
}
