package com.fs.starfarer.api.fleet;

import com.fs.starfarer.api.combat.DynamicStatsAPI;
import com.fs.starfarer.api.combat.StatBonus;

/** Stand-in for the host game's MutableFleetStatsAPI: the fleet stats the mod touches. */
public class MutableFleetStatsAPI {
    private final DynamicStatsAPI dynamic = new DynamicStatsAPI();
    private final StatBonus detectedRangeMod = new StatBonus(), sensorRangeMod = new StatBonus();

    public DynamicStatsAPI getDynamic() { return dynamic; }
    public StatBonus getDetectedRangeMod() { return detectedRangeMod; }
    public StatBonus getSensorRangeMod() { return sensorRangeMod; }
}
