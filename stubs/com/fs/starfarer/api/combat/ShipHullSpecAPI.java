package com.fs.starfarer.api.combat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for the host game's ShipHullSpecAPI: hull id, size, hitpoints, fighter bays, built-in mods and tags (e.g. "civilian", "phase"). */
public class ShipHullSpecAPI {
    private final String hullId;
    private final ShipAPI.HullSize hullSize;
    private final float hitpoints;
    private int fighterBays;
    private final List<String> builtInMods = new ArrayList<>();
    private final Set<String> tags = new HashSet<>();

    public ShipHullSpecAPI(String hullId, ShipAPI.HullSize hullSize, float hitpoints) {
        this.hullId = hullId; this.hullSize = hullSize; this.hitpoints = hitpoints;
    }
    public String getHullId() { return hullId; }
    public ShipAPI.HullSize getHullSize() { return hullSize; }
    public float getHitpoints() { return hitpoints; }
    public int getFighterBays() { return fighterBays; }
    public void setFighterBays(int bays) { fighterBays = bays; }
    public List<String> getBuiltInMods() { return builtInMods; }
    /**
     * No tag can be added in this stub, so this always gives false; the game's hull specs carry
     * the tags from their hull data.
     */
    public boolean hasTag(String tag) { return tags.contains(tag); }
}
