package com.fs.starfarer.api.impl.campaign.missions.hub;

import com.fs.starfarer.api.campaign.econ.MarketAPI;

/** Stand-in for the host game's HubMissionWithBarEvent: a hub mission that may also be offered at a market's bar. */
public abstract class HubMissionWithBarEvent extends BaseHubMission {
    public boolean shouldShowAtMarket(MarketAPI market) { return true; }
}
