package org.lazywizard.lazylib;

import org.lwjgl.util.vector.Vector2f;

/** Stand-in for the LazyLib library's VectorUtils: angles and rotation, in degrees. */
public class VectorUtils {
    /** Angle from one point to another, 0 to 360 counter-clockwise from +x. */
    public static float getAngle(Vector2f from, Vector2f to) {
        float a = (float) Math.toDegrees(Math.atan2(to.y - from.y, to.x - from.x));
        return a < 0 ? a + 360 : a;
    }

    /** A new point: the point turned counter-clockwise about the pivot by angle degrees. */
    public static Vector2f rotateAroundPivot(Vector2f point, Vector2f pivot, float angle) {
        double a = Math.toRadians(angle), c = Math.cos(a), s = Math.sin(a), x = point.x - pivot.x, y = point.y - pivot.y;
        return new Vector2f((float) (pivot.x + x * c - y * s), (float) (pivot.y + x * s + y * c));
    }
}
