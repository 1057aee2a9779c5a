package net.minecraft.client.player;

import net.minecraft.class_1297;

/** Stand-in for Minecraft's LocalPlayer: the entity that the camera follows. */
public class LocalPlayer extends class_1297 {

    public boolean sprinting;
    public boolean fallFlying;

    public boolean isSprinting() { return sprinting; }

    public boolean isFallFlying() { return fallFlying; }
}
