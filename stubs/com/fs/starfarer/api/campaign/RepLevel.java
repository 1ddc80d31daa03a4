package com.fs.starfarer.api.campaign;

/** Stand-in for the host game's RepLevel: relationship bands between -1 and 1. */
public enum RepLevel {
    /**
     * Only five bands here; the game's RepLevel also has vengeful, inhospitable, welcoming and
     * cooperative.
     */
    HOSTILE(-1f, -0.5f), SUSPICIOUS(-0.5f, -0.1f), NEUTRAL(-0.1f, 0.1f), FAVORABLE(0.1f, 0.5f), FRIENDLY(0.5f, 1f);

    private final float min, max;

    RepLevel(float min, float max) { this.min = min; this.max = max; }

    public float getMin() { return min; }
    public float getMax() { return max; }
}
