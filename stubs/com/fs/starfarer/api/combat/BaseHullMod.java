package com.fs.starfarer.api.combat;

/** Stand-in for the host game's BaseHullMod: the hooks the host calls on a hull mod, doing nothing by default. */
public abstract class BaseHullMod {
    public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {}
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {}
    public void applyEffectsToFighterSpawnedByShip(ShipAPI fighter, ShipAPI ship, String id) {}
    public void advanceInCombat(ShipAPI ship, float amount) {}
    public boolean isApplicableToShip(ShipAPI ship) { return true; }
    public String getUnapplicableReason(ShipAPI ship) { return null; }
    public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) { return null; }
}
