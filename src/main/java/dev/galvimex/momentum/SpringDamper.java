package dev.galvimex.momentum;

/**
 * A damped-spring state variable. {@link #step} is driven at a target value,
 * giving smooth overshoot-and-settle motion; {@link #impulse} injects an
 * instantaneous kick (used by events like landing and sprint onset).
 *
 * <p>Treats the value as a unit mass: {@code accel = k*(target-pos) - c*vel}
 * with {@code c = 2*omega}, i.e. critically damped for a given natural
 * frequency {@code omega}. Integrated with semi-implicit Euler.
 */
public final class SpringDamper {
    private float pos;
    private float vel;
    private final float omega;

    public SpringDamper(float omega) { this.omega = omega; }

    public float value() { return pos; }

    public float step(float target, float dt) {
        // Capped here regardless of the caller. At omega 16 this keeps omega × dt at 0.8 or less.
        dt = Math.min(dt, 0.05f);
        float k = omega * omega;
        float c = 2f * omega;
        float accel = k * (target - pos) - c * vel;
        vel += accel * dt;
        pos += vel * dt;
        return pos;
    }

    /**
     * Changes only the velocity. Position moves on the next step.
     */
    public void impulse(float velocityKick) { vel += velocityKick; }

    public void reset() { pos = 0f; vel = 0f; }
}
