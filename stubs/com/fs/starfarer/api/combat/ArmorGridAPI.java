package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

/**
 * Stand-in for the host game's ArmorGridAPI: a square grid of armor cells laid over the ship's
 * collision circle (side 2 x collision radius, centred on the ship, not turned with it).
 */
public class ArmorGridAPI {
    public ShipAPI ship;
    public float[][] cells;

    public ArmorGridAPI(ShipAPI ship, int size, float armorPerCell) {
        this.ship = ship;
        cells = new float[size][size];
        for (float[] row : cells) java.util.Arrays.fill(row, armorPerCell);
    }

    /** The {x, y} cell under the point, or null outside the grid. */
    public int[] getCellAtLocation(Vector2f point) {
        float r = ship.getCollisionRadius(), cell = 2 * r / cells.length;
        int x = (int) Math.floor((point.x - ship.getLocation().x + r) / cell), y = (int) Math.floor((point.y - ship.getLocation().y + r) / cell);
        return x < 0 || y < 0 || x >= cells.length || y >= cells.length ? null : new int[] {x, y};
    }

    public float getArmorValue(int x, int y) { return cells[x][y]; }
    public void setArmorValue(int x, int y, float value) { cells[x][y] = value; }
}
