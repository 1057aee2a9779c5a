/*
 * Tests MomentumConfig's accessors, which clamp the raw file fields to their ranges and apply
 * reduceMotion on top.
 */
package dev.galvimex.momentum;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MomentumConfigTest {

    @Test
    void accessorsClampOutOfRangeValuesFromTheFile() {
        MomentumConfig cfg = new MomentumConfig();
        cfg.masterStrength = 500;
        cfg.strafeBank = -20;
        cfg.elytraBank = 300;
        cfg.maxRollDegrees = 0;
        // 500% caps at 1.5, -20 rises to 0, 300 caps at 2 and a max roll of 0 rises to 1.
        assertEquals(1.5f, cfg.master());
        assertEquals(0f, cfg.strafeBank());
        assertEquals(2f, cfg.elytraBank());
        assertEquals(1f, cfg.maxRoll());
    }

    @Test
    void reduceMotionHalvesTheMasterAndDropsDipAndLurch() {
        MomentumConfig cfg = new MomentumConfig();
        cfg.masterStrength = 120;
        cfg.reduceMotion = true;
        // 120% is 1.2, halved to 0.6.
        assertEquals(0.6f, cfg.master(), 1e-6f);
        assertEquals(0f, cfg.landingDip());
        assertEquals(0f, cfg.sprintLurch());
        assertEquals(1f, cfg.turnSway());
    }
}
