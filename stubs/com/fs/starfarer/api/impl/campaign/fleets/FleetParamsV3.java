package com.fs.starfarer.api.impl.campaign.fleets;

import com.fs.starfarer.api.campaign.econ.MarketAPI;

/** Stand-in for the host game's FleetParamsV3: what FleetFactoryV3.createFleet builds (faction, type, points). */
public class FleetParamsV3 {
    public MarketAPI source;
    public String factionId, fleetType;
    public Float qualityOverride;
    public float combatPts, freighterPts, tankerPts, transportPts, linerPts, utilityPts, qualityMod;

    public FleetParamsV3(MarketAPI source, String factionId, Float qualityOverride, String fleetType, float combatPts, float freighterPts,
            float tankerPts, float transportPts, float linerPts, float utilityPts, float qualityMod) {
        this.source = source;
        this.factionId = factionId;
        this.qualityOverride = qualityOverride;
        this.fleetType = fleetType;
        this.combatPts = combatPts;
        this.freighterPts = freighterPts;
        this.tankerPts = tankerPts;
        this.transportPts = transportPts;
        this.linerPts = linerPts;
        this.utilityPts = utilityPts;
        this.qualityMod = qualityMod;
    }
}
