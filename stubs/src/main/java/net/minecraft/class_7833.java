package net.minecraft;

import org.joml.Quaternionf;

/** Stand-in for Minecraft's Axis, under its runtime name. */
public interface class_7833 {

    /** The +Z axis. */
    class_7833 field_40718 = radians -> new Quaternionf().rotationZ(radians);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) { return rotation((float) Math.toRadians(degrees)); }
}
