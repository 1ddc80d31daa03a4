package com.fs.starfarer.api.impl.campaign.intel;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.characters.PersonAPI;

import java.util.List;

/**
 * Bounty on the defector fleet. It ends once that fleet is destroyed (no longer alive, or
 * despawned), and then sets its flag in the character memory.
 */
public class UAFTiltedDaggerBountyIntel extends UAFTiltedDaggerIntel {

    protected CampaignFleetAPI fleet;

    public UAFTiltedDaggerBountyIntel(String title, SectorEntityToken target, PersonAPI person, String factionId, List<String> lines, String flag, CampaignFleetAPI fleet) {
        super(title, target, person, factionId, lines, flag);
        this.fleet = fleet;
    }

    @Override
    protected void advanceImpl(float days) {
        // A null fleet keeps the bounty open for good. The flag is set before endImmediately, so
        // it is already in memory by the time the entry ends.
        if (fleet != null && !fleet.isAlive()) {
            Global.getSector().getCharacterData().getMemoryWithoutUpdate().set(flag, true);
            endImmediately();
        }
    }
}
