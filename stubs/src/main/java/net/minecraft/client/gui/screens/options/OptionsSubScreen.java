package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's OptionsSubScreen: a list of options. */
public abstract class OptionsSubScreen extends Screen {

    public OptionsList list;

    /**
     * Both are dropped here; Minecraft keeps them, going back and saving options when closed.
     */
    public OptionsSubScreen(Screen lastScreen, Options options, Component title) {
        super(title);
    }

    @Override
    public void init() {
        list = new OptionsList();
        addOptions();
    }

    protected abstract void addOptions();
}
