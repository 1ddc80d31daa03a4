package com.fs.starfarer.api.campaign.econ;

/** Stand-in for the host game's MarketConditionAPI: a market condition by id. */
public class MarketConditionAPI {
    private final String id;

    public MarketConditionAPI(String id) { this.id = id; }

    public String getId() { return id; }
}
