package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.rules.MemoryAPI;

/** Stand-in for the host game's CharacterDataAPI: the player character's memory. */
public class CharacterDataAPI {
    private final MemoryAPI memory = new MemoryAPI();

    public MemoryAPI getMemoryWithoutUpdate() { return memory; }
}
