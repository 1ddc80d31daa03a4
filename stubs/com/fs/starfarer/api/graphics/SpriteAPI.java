package com.fs.starfarer.api.graphics;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import org.lwjgl.util.vector.Vector2f;

/** Stand-in for the host game's SpriteAPI: an image's colour, alpha, size and blend, recording where it was rendered. */
public class SpriteAPI {
    public String category, key;
    public Color color = Color.WHITE;
    public float alphaMult = 1, width, height;
    public boolean additive;
    /** Centres it was rendered at, in order. */
    public List<Vector2f> renders = new ArrayList<>();

    public SpriteAPI(String category, String key) { this.category = category; this.key = key; }

    public Color getColor() { return color; }
    public void setColor(Color c) { color = c; }
    public void setAlphaMult(float a) { alphaMult = a; }
    public void setSize(float w, float h) { width = w; height = h; }
    public void setAdditiveBlend() { additive = true; }
    public void setNormalBlend() { additive = false; }
    /**
     * Only records the centre, unlike the game, which draws the sprite there.
     */
    public void renderAtCenter(float x, float y) { renders.add(new Vector2f(x, y)); }
}
