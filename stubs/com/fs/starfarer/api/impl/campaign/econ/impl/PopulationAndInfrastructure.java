package com.fs.starfarer.api.impl.campaign.econ.impl;

/** Stand-in for the host game's PopulationAndInfrastructure: the income and upkeep multipliers from stability and hazard. */
public class PopulationAndInfrastructure {
    /** Stability out of 10, e.g. 5 gives 0.5. */
    public static float getIncomeStabilityMult(float stability) { return stability / 10f; }
    /** The hazard value itself, e.g. 1.25 (125%) gives 1.25. */
    public static float getUpkeepHazardMult(float hazard) { return hazard; }
}
