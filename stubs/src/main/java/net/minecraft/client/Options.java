package net.minecraft.client;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's Options. */
public class Options {

    /**
     * Minecraft also has THIRD_PERSON_FRONT, which this stub lacks.
     */
    public enum CameraType {
        FIRST_PERSON, THIRD_PERSON_BACK;

        public boolean isFirstPerson() { return this == FIRST_PERSON; }
    }

    public CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType getCameraType() { return cameraType; }

    public static Component genericValueLabel(Component caption, Component value) {
        return Component.literal(caption.getString() + ": " + value.getString());
    }
}
