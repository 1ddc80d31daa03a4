package com.fs.starfarer.api.impl.campaign.econ.impl;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host game's ItemEffectsRepo: item effects by item id. */
public class ItemEffectsRepo {
    /**
     * Starts empty here, unlike the game's, which holds the effects of its own items.
     */
    public static final Map<String, InstallableItemEffect> ITEM_EFFECTS = new HashMap<>();
}
