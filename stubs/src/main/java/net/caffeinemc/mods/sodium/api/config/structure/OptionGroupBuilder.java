package net.caffeinemc.mods.sodium.api.config.structure;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Sodium's OptionGroupBuilder. */
public class OptionGroupBuilder {

    public final List<OptionBuilder<?>> options = new ArrayList<>();

    public void addOption(OptionBuilder<?> option) { options.add(option); }
}
