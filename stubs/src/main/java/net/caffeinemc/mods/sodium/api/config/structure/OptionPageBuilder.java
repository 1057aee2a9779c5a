package net.caffeinemc.mods.sodium.api.config.structure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Stand-in for Sodium's OptionPageBuilder. */
public class OptionPageBuilder {

    public Component name;
    public final List<OptionGroupBuilder> groups = new ArrayList<>();

    public void setName(Component name) { this.name = name; }

    public void addOptionGroup(OptionGroupBuilder group) { groups.add(group); }
}
