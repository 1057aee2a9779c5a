/*
 * Tests SpringDamper's stepping: 300 steps of 1/60 s (five seconds) settle it within 0.01 of the
 * target, an impulse leaves value() at 0 until the next step raises it, and a 2 s step gives
 * exactly what a 0.05 s step does.
 */
package dev.galvimex.momentum;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SpringDamperTest {

    @Test
    void settlesOnItsTarget() {
        SpringDamper spring = new SpringDamper(9f);
        for (int i = 0; i < 300; i++) {
            spring.step(5f, 1f / 60f);
        }
        assertEquals(5f, spring.value(), 0.01f);
    }

    @Test
    void impulseMovesItOnlyOnTheNextStep() {
        SpringDamper spring = new SpringDamper(16f);
        spring.impulse(10f);
        assertEquals(0f, spring.value());
        assertTrue(spring.step(0f, 1f / 60f) > 0f);
    }

    @Test
    void aLongFrameStepsNoFurtherThan50Milliseconds() {
        SpringDamper hitch = new SpringDamper(9f);
        SpringDamper capped = new SpringDamper(9f);
        assertEquals(capped.step(1f, 0.05f), hitch.step(1f, 2f));
    }
}
