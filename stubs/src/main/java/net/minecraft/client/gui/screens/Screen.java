package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's Screen. */
public class Screen {

    public final Component title;

    protected Screen(Component title) { this.title = title; }

    /** Sets the screen up when Minecraft shows it. */
    public void init() { }

    public void removed() { }
}
