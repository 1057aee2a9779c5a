package net.minecraft;

/** Stand-in for Minecraft's Camera, under its runtime name. */
public class class_4184 {

    /** Pitch. */
    private float field_18717;
    /** Yaw. */
    private float field_18718;

    /** Sets the camera up from the entity that it follows. */
    public void method_19321(class_1922 area, class_1297 entity, boolean detached, boolean mirrored, float partialTick) {
        field_18718 = entity.getYRot();
        field_18717 = entity.getXRot();
    }

    public float method_19330() { return field_18718; }

    public float method_19329() { return field_18717; }
}
