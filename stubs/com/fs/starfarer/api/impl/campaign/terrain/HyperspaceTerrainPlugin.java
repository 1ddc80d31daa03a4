package com.fs.starfarer.api.impl.campaign.terrain;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host game's HyperspaceTerrainPlugin: the hyperspace fog's tile size and the arcs cleared from it. */
public class HyperspaceTerrainPlugin {
    private final float tileSize;
    /** Each {x, y, innerRadius, outerRadius, startAngle, endAngle, noiseThreshold}. */
    private final List<float[]> clearedArcs = new ArrayList<>();

    public HyperspaceTerrainPlugin(float tileSize) { this.tileSize = tileSize; }

    public float getTileSize() { return tileSize; }
    public List<float[]> getClearedArcs() { return clearedArcs; }
}
