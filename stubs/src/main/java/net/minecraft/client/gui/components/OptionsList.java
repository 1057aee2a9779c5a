package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.OptionInstance;

/** Stand-in for Minecraft's OptionsList. */
public class OptionsList {

    public final List<OptionInstance<?>> options = new ArrayList<>();

    /**
     * Only collects; Minecraft lays these out as buttons, two per row.
     */
    public void addSmall(OptionInstance<?>[] options) { this.options.addAll(Arrays.asList(options)); }
}
