package com.fs.starfarer.api.campaign.econ;

/** Stand-in for the host game's SubmarketAPI: a submarket by spec id. */
public class SubmarketAPI {
    private final String specId;

    public SubmarketAPI(String specId) { this.specId = specId; }

    public String getSpecId() { return specId; }
}
