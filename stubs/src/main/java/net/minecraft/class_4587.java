package net.minecraft;

import org.joml.Quaternionf;

/** Stand-in for Minecraft's PoseStack, under its runtime name: holds the rotation of its pose. */
public class class_4587 {

    public final Quaternionf rotation = new Quaternionf();

    public void method_22907(Quaternionf quaternion) { rotation.mul(quaternion); }
}
