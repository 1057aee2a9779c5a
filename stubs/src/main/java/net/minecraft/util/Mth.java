package net.minecraft.util;

/** Stand-in for Minecraft's Mth. */
public class Mth {

    /** The same angle within [-180, 180). */
    public static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360f;
        if (wrapped >= 180f) wrapped -= 360f;
        if (wrapped < -180f) wrapped += 360f;
        return wrapped;
    }
}
