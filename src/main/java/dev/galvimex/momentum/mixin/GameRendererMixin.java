/*
 * Once the vanilla call has positioned the camera from the entity, this hook reads the camera's
 * two angles into a CameraAngles with zero roll and lets MomentumRig adjust them. If anything
 * changed, it writes them back through CameraAccessor and rotates the pose stack by the roll.
 */
package dev.galvimex.momentum.mixin;

import dev.galvimex.momentum.CameraAngles;
import dev.galvimex.momentum.MomentumRig;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_757;
import net.minecraft.class_7833;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Applies the springs to the view right after the camera is set up from the
 * entity; the roll is applied to the pose stack.
 */
@Mixin(class_757.class)
public abstract class GameRendererMixin {

    @Shadow @Final private class_4184 field_18765;

    /**
     * Shift AFTER matters: the setup call assigns the camera angles, so writing earlier would be
     * overwritten.
     */
    @Inject(
        method = "method_3188(FJLnet/minecraft/class_4587;)V",
        at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_4184;method_19321(Lnet/minecraft/class_1922;Lnet/minecraft/class_1297;ZZF)V",
            shift = At.Shift.AFTER)
    )
    private void momentum$applyCameraSprings(float partialTick, long finishTimeNano, class_4587 poseStack,
                                             CallbackInfo ci) {
        class_4184 camera = this.field_18765;

        CameraAngles angles = new CameraAngles(camera.method_19330(), camera.method_19329(), 0.0F);
        MomentumRig.INSTANCE.onCameraAngles(angles);
        // An unchanged result skips all writes, leaving the vanilla view untouched.
        if (!angles.changed()) {
            return;
        }

        CameraAccessor access = (CameraAccessor) camera;
        access.momentum$setYRot(angles.getYaw());
        access.momentum$setXRot(angles.getPitch());
        // Roll goes onto the pose stack because CameraAccessor exposes only the two angle setters.
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(angles.getRoll()));
    }
}
