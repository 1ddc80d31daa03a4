package com.fs.starfarer.api.util;

import java.util.Random;

/** Stand-in for the host game's IntervalUtil: a timer whose interval is drawn between min and max each time it elapses. */
public class IntervalUtil {
    public static Random random = new Random();
    public float min, max, interval, elapsed;
    private boolean intervalElapsed;

    public IntervalUtil(float min, float max) { this.min = min; this.max = max; interval = pick(); }

    private float pick() { return min + (max - min) * random.nextFloat(); }

    /** Adds time; when the interval is reached it elapses (for this frame) and a new interval starts. */
    public void advance(float amount) {
        elapsed += amount;
        intervalElapsed = elapsed >= interval;
        if (intervalElapsed) {
            elapsed -= interval;
            interval = pick();
        }
    }

    public boolean intervalElapsed() { return intervalElapsed; }
}
