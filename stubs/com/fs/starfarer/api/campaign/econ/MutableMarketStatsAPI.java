package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.combat.DynamicStatsAPI;

/** Stand-in for the host game's MutableMarketStatsAPI: a market's dynamic stats. */
public class MutableMarketStatsAPI {
    private final DynamicStatsAPI dynamic = new DynamicStatsAPI();

    public DynamicStatsAPI getDynamic() { return dynamic; }
}
