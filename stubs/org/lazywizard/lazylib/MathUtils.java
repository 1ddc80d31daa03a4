package org.lazywizard.lazylib;

import com.fs.starfarer.api.combat.CombatEntityAPI;
import java.util.Random;
import org.lwjgl.util.vector.Vector2f;

/** Stand-in for the LazyLib library's MathUtils: distances, rotations and random numbers (seed through random). */
public class MathUtils {
    public static Random random = new Random();

    public static float getDistance(Vector2f a, Vector2f b) { return Vector2f.sub(a, b, null).length(); }

    /** Distance between the entities' centres. */
    public static float getDistance(CombatEntityAPI a, CombatEntityAPI b) { return getDistance(a.getLocation(), b.getLocation()); }

    /** The turn in degrees, -180 to 180, from the first angle to the second the short way round; positive is counterclockwise. */
    public static float getShortestRotation(float from, float to) {
        float d = ((to - from) % 360 + 360) % 360;
        return d > 180 ? d - 360 : d;
    }

    public static float getRandomNumberInRange(float min, float max) { return min + (max - min) * random.nextFloat(); }

    /** Both ends included. */
    public static int getRandomNumberInRange(int min, int max) { return min + random.nextInt(max - min + 1); }

    /** A point spread evenly over the circle's area. */
    public static Vector2f getRandomPointInCircle(Vector2f center, float radius) {
        double a = random.nextDouble() * 2 * Math.PI, r = radius * Math.sqrt(random.nextDouble());
        return new Vector2f(center.x + (float) (Math.cos(a) * r), center.y + (float) (Math.sin(a) * r));
    }
}
