package com.fs.starfarer.api.campaign;

/** Stand-in for the host game's CampaignClockAPI: the days elapsed since the sector began. */
public class CampaignClockAPI {
    private float elapsedDays;

    public float getElapsedDays() { return elapsedDays; }
    void advance(float days) { elapsedDays += days; }
}
