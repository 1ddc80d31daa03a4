package com.fs.starfarer.api.impl.campaign.ids;

/** Stand-in for the host game's Stats: dynamic stat ids. */
public class Stats {
    public static final String PRODUCTION_QUALITY_MOD = "production_quality_mod", COMMAND_POINT_RATE_FLAT = "command_point_rate_flat",
            DMOD_EFFECT_MULT = "dmod_effect_mult", ELECTRONIC_WARFARE_FLAT = "electronic_warfare_flat",
            ELECTRONIC_WARFARE_PENALTY_MULT = "electronic_warfare_penalty_mult";

    /** The stat id for the survey cost reduction of a commodity. */
    public static String getSurveyCostReductionId(String commodityId) { return "survey_cost_reduction_" + commodityId; }
}
