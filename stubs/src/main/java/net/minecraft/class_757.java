package net.minecraft;

import net.minecraft.client.Minecraft;

/** Stand-in for Minecraft's GameRenderer, under its runtime name. */
public class class_757 {

    private final class_4184 field_18765 = new class_4184();

    public class_4184 getMainCamera() { return field_18765; }

    /** Renders the level: sets the camera up from the local player; the view is then read off the camera and the pose stack. */
    public void method_3188(float partialTick, long finishTimeNano, class_4587 poseStack) {
        Minecraft mc = Minecraft.getInstance();
        field_18765.method_19321(mc.level, mc.player, !mc.options.getCameraType().isFirstPerson(), false, partialTick);
    }
}
