package net.caffeinemc.mods.sodium.api.config.structure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

/** Stand-in for Sodium's ModOptionsBuilder. */
public class ModOptionsBuilder {

    public final String id;
    public final String name;
    public final String version;
    public Identifier icon;
    public final List<OptionPageBuilder> pages = new ArrayList<>();

    ModOptionsBuilder(String id, String name, String version) {
        this.id = id;
        this.name = name;
        this.version = version;
    }

    public ModOptionsBuilder setIcon(Identifier icon) {
        this.icon = icon;
        return this;
    }

    public void addPage(OptionPageBuilder page) { pages.add(page); }
}
