package net.minecraft.client;

import net.minecraft.class_1922;
import net.minecraft.class_757;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

/** Stand-in for Minecraft's client: one level, its local player (null outside a world), the renderer and the open screen. */
public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public final Options options = new Options();
    public final class_1922 level = new class_1922() { };
    public final class_757 gameRenderer = new class_757();
    public LocalPlayer player;
    public Screen screen;

    public static Minecraft getInstance() { return INSTANCE; }

    /** Removes the open screen, then sets the new one up. */
    public void setScreen(Screen next) {
        if (screen != null) {
            screen.removed();
        }
        screen = next;
        if (next != null) {
            next.init();
        }
    }
}
