package data.scripts.util;

import com.fs.starfarer.api.graphics.SpriteAPI;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import org.lwjgl.util.vector.Vector2f;

/** Stand-in for the MagicLib library's MagicRender: a renderer, so it only records what it would draw. */
public class MagicRender {
    /** One Object[] per call: "battlespace" or "singleframe", then the call's arguments in order (vectors copied). */
    public static final List<Object[]> drawn = new ArrayList<>();

    /** A sprite in the battle: moving, growing and spinning, faded in, held and faded out over those seconds. */
    public static void battlespace(SpriteAPI sprite, Vector2f loc, Vector2f vel, Vector2f size, Vector2f growth, float angle, float spin,
            Color color, boolean additive, float fadein, float full, float fadeout) {
        drawn.add(new Object[] {"battlespace", sprite, new Vector2f(loc), new Vector2f(vel), new Vector2f(size), new Vector2f(growth), angle, spin, color, additive, fadein, full, fadeout});
    }

    /** A sprite for this frame only. */
    public static void singleframe(SpriteAPI sprite, Vector2f loc, Vector2f size, float angle, Color color, boolean additive) {
        drawn.add(new Object[] {"singleframe", sprite, new Vector2f(loc), new Vector2f(size), angle, color, additive});
    }
}
