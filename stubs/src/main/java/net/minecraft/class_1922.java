package net.minecraft;

/** Stand-in for Minecraft's BlockGetter, under its runtime name: the level holds no blocks here. */
public interface class_1922 {
}
