package com.fs.starfarer.api.impl.campaign.procgen;

import com.fs.starfarer.api.impl.campaign.terrain.HyperspaceTerrainPlugin;

/** Stand-in for the host game's NebulaEditor: clears arcs of hyperspace fog (recorded on the plugin). */
public class NebulaEditor {
    private final HyperspaceTerrainPlugin plugin;

    public NebulaEditor(HyperspaceTerrainPlugin plugin) { this.plugin = plugin; }

    public void clearArc(float x, float y, float innerRadius, float outerRadius, float startAngle, float endAngle) {
        clearArc(x, y, innerRadius, outerRadius, startAngle, endAngle, 0f);
    }

    public void clearArc(float x, float y, float innerRadius, float outerRadius, float startAngle, float endAngle, float noiseThreshold) {
        // Only records the arc on the plugin, unlike the game's NebulaEditor, which clears that
        // arc's hyperspace fog tiles.
        plugin.getClearedArcs().add(new float[] {x, y, innerRadius, outerRadius, startAngle, endAngle, noiseThreshold});
    }
}
