package com.fs.starfarer.api.ui;

/** Stand-in for the host game's PositionAPI: a panel's place and size. */
public class PositionAPI {
    private final float x, y, width, height;

    public PositionAPI(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() { return x; }
    public float getY() { return y; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
}
