package dev.galvimex.momentum;

/**
 * The camera's view angles for one frame, in degrees. {@link MomentumRig} offsets them; the mixin
 * writes them back only when {@link #changed()}.
 */
public final class CameraAngles {

    private float yaw;
    private float pitch;
    private float roll;
    private boolean changed;

    public CameraAngles(float yaw, float pitch, float roll) {
        this.yaw = yaw;
        this.pitch = pitch;
        this.roll = roll;
    }

    public float getYaw()   { return yaw; }
    public float getPitch() { return pitch; }
    public float getRoll()  { return roll; }

    public void setYaw(float yaw)     { changed |= yaw != this.yaw; this.yaw = yaw; }
    public void setPitch(float pitch) { changed |= pitch != this.pitch; this.pitch = pitch; }
    public void setRoll(float roll)   { changed |= roll != this.roll; this.roll = roll; }

    /** True once a setter has moved an angle from where it stood. */
    public boolean changed() { return changed; }
}
