package net.caffeinemc.mods.sodium.api.config.option;

import net.minecraft.network.chat.Component;

/** Stand-in for Sodium's ControlValueFormatter. */
public interface ControlValueFormatter {

    Component format(int value);
}
