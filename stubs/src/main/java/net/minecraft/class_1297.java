package net.minecraft;

import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's Entity, under its runtime name. */
public class class_1297 {

    public float yRot;
    public float xRot;
    public Vec3 deltaMovement = new Vec3(0, 0, 0);
    public boolean onGround = true;

    public float getYRot() { return yRot; }

    public float getXRot() { return xRot; }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public boolean onGround() { return onGround; }

    /** The unit vector the entity looks along: yaw 0 faces +Z, yaw 90 faces -X, pitch 90 faces down. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
}
