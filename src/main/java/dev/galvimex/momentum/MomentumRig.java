package dev.galvimex.momentum;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/**
 * Applies motion-coupled camera effects by offsetting {@link CameraAngles}'
 * roll, pitch and yaw.
 *
 * <p>All effects are offsets on top of the player's real rotation and share one
 * master intensity; the summed roll is capped. Effects are computed independently
 * and summed.
 */
public final class MomentumRig {

    public static final MomentumRig INSTANCE = new MomentumRig();

    // ---- State (across frames) ---------------------------------------------

    private final SpringDamper bank   = new SpringDamper(9f);  // strafe bank, deg
    private final SpringDamper sway   = new SpringDamper(14f); // turn sway, deg
    private final SpringDamper elytra = new SpringDamper(6f);  // elytra bank, deg
    private final SpringDamper dip    = new SpringDamper(16f); // landing dip, pitch deg
    private final SpringDamper lurch  = new SpringDamper(14f); // sprint lurch, pitch deg

    /**
     * 0 marks "no previous frame".
     */
    private long lastNanos = 0L;
    private boolean hasPrev = false;
    private float prevYaw = 0f;

    private boolean wasOnGround = true;
    private boolean wasSprinting = false;
    private double prevVelY = 0.0;

    private MomentumRig() {}

    public void onCameraAngles(CameraAngles event) {
        MomentumConfig cfg = MomentumConfig.get();
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;

        // Effects are a first-person immersion device: inert elsewhere.
        if (!cfg.enabled() || player == null || !mc.options.getCameraType().isFirstPerson()) {
            // Clearing the clock makes the first active frame use the 1/60 s fallback rather than
            // the whole time spent inactive.
            // The yaw, the springs and the latches start again too, so old state doesn't move the view.
            lastNanos = 0L;
            hasPrev = false;
            bank.reset(); sway.reset(); elytra.reset(); dip.reset(); lurch.reset();
            if (player != null) {
                wasOnGround = player.onGround();
                wasSprinting = player.isSprinting();
                prevVelY = player.getDeltaMovement().y;
            }
            return;
        }

        // ---- Time step --------------------------------------------------
        long now = System.nanoTime();
        if (lastNanos == 0L) lastNanos = now;
        float dt = (now - lastNanos) / 1_000_000_000f;
        lastNanos = now;
        // dt is 0 on the frame that just seeded lastNanos.
        if (dt <= 0f) dt = 1f / 60f;
        // 0.05 s is one 20 fps frame. Longer frames slow the effects instead of taking one large
        // integration step.
        dt = Math.min(dt, 0.05f); // guard against hitches

        // ---- Sample player kinematics ----------------------------------
        float yaw = player.getYRot();
        if (!hasPrev) { prevYaw = yaw; hasPrev = true; }
        // Wrapping keeps the delta within ±180°. A turn from 350° to 10° counts as +20°, not
        // −340°.
        float yawDelta = Mth.wrapDegrees(yaw - prevYaw);
        prevYaw = yaw;
        // Example: 5° in 1/60 s gives 300 deg/s. That yields a sway target of −6°, exactly at the
        // clamp.
        float yawRate = dt > 1e-4f ? yawDelta / dt : 0f; // deg/sec

        Vec3 vel = player.getDeltaMovement();
        Vec3 look = player.getLookAngle();
        Vec3 lookFlat = new Vec3(look.x, 0, look.z);
        // Looking straight up or down leaves no horizontal component, so +Z is used as the forward
        // direction.
        lookFlat = (lookFlat.lengthSqr() > 1e-6) ? lookFlat.normalize() : new Vec3(0, 0, 1);
        // Facing +Z, this gives right = (−1, 0, 0).
        Vec3 right = new Vec3(-lookFlat.z, 0, lookFlat.x);
        double lateral = vel.x * right.x + vel.z * right.z; // +right, -left

        boolean onGround = player.onGround();
        boolean sprinting = player.isSprinting();
        boolean flying = player.isFallFlying();

        // ---- Event-driven impulses -------------------------------------
        if (onGround && !wasOnGround) {
            // Descending velocity at the moment of touchdown drives the dip.
            float fall = (float) Math.max(0.0, -prevVelY);
            // prevVelY holds the previous frame's vertical speed, because touchdown has already
            // cleared it. Example: fall 0.5 gives a kick of 15 × landingDip. The 3.0 cap limits
            // the kick to 90.
            if (fall > 0.15f) {
                dip.impulse(Math.min(fall, 3.0f) * 30f * cfg.landingDip());
            }
        }
        if (sprinting && !wasSprinting) {
            lurch.impulse(6f * cfg.sprintLurch());
        }

        // ---- Continuous targets ----------------------------------------
        float bankTarget  = clamp((float) (-lateral * 55.0) * cfg.strafeBank(), -20f, 20f);
        float swayTarget  = clamp(-yawRate * 0.02f, -6f, 6f) * cfg.turnSway();
        float elytraTarget = flying ? clamp(-yawRate * 0.06f, -25f, 25f) * cfg.elytraBank() : 0f;

        // ---- Step springs ----------------------------------------------
        float bankV  = bank.step(bankTarget, dt);
        float swayV  = sway.step(swayTarget, dt);
        float elytraV = elytra.step(elytraTarget, dt);
        // Dip and lurch rest at zero. Only impulses move them.
        float dipV   = dip.step(0f, dt);   // impulse-only, decays toward zero
        float lurchV = lurch.step(0f, dt);

        // ---- Compose ----------------------------------------------------
        float m = cfg.master();
        // Only roll is capped. Pitch and yaw offsets are unbounded apart from their spring inputs.
        float roll = clamp((bankV + elytraV) * m, -cfg.maxRoll(), cfg.maxRoll());
        float pitch = (dipV + lurchV) * m;
        float yawOff = swayV * m;

        // Offsets are added to the event's current angles, so earlier changes to them are kept.
        event.setRoll(event.getRoll() + roll);
        event.setPitch(event.getPitch() + pitch);
        event.setYaw(event.getYaw() + yawOff);

        // ---- Latch ------------------------------------------------------
        wasOnGround = onGround;
        wasSprinting = sprinting;
        prevVelY = vel.y;
    }

    private static float clamp(float v, float lo, float hi) {
        // Assumes lo <= hi.
        return v < lo ? lo : (Math.min(v, hi));
    }
}
