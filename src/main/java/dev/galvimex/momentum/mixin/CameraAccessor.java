package dev.galvimex.momentum.mixin;

import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Writable access to the camera's yaw/pitch, so {@code MomentumRig}'s displaced
 * angles can be written onto these fields after the vanilla camera setup call.
 */
@Mixin(class_4184.class)
public interface CameraAccessor {

    /**
     * Setters only: the current angles are read through the camera's own methods, not through
     * these accessors.
     */
    @Accessor("field_18717")
    void momentum$setXRot(float xRot);

    @Accessor("field_18718")
    void momentum$setYRot(float yRot);
}
