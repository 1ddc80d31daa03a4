package com.fs.starfarer.api.impl.campaign.intel;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.characters.PersonAPI;

import java.util.List;

/**
 * Points the player at the planet near the defector's wreckage. It ends once its flag is set in
 * the character memory (InteractedWithWreckage sets it).
 */
public class UAFTiltedDaggerWreckageIntel extends UAFTiltedDaggerIntel {

    public UAFTiltedDaggerWreckageIntel(String title, SectorEntityToken target, PersonAPI person, String factionId, List<String> lines, String flag) {
        super(title, target, person, factionId, lines, flag);
    }

    @Override
    protected void advanceImpl(float days) {
        // The flag is read on every advance. While it is unset, the entry stays open, and nothing
        // in this class sets it.
        if (Global.getSector().getCharacterData().getMemoryWithoutUpdate().getBoolean(flag)) {
            endImmediately();
        }
    }
}
