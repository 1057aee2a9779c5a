package net.caffeinemc.mods.sodium.api.config.option;

/** Stand-in for Sodium's Range: a slider's min, max and step. */
public record Range(int min, int max, int step) {

    /** The nearest value that the slider can take. */
    public int hold(int value) {
        int stepped = min + Math.round((value - min) / (float) step) * step;
        return Math.max(min, Math.min(max, stepped));
    }
}
