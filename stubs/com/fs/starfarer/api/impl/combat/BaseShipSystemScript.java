package com.fs.starfarer.api.impl.combat;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.plugins.ShipSystemStatsScript;

/** Stand-in for the host game's BaseShipSystemScript: a ship system script that does nothing until overridden. */
public abstract class BaseShipSystemScript implements ShipSystemStatsScript {
    public void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel) {}
    public void unapply(MutableShipStatsAPI stats, String id) {}
    public StatusData getStatusData(int index, State state, float effectLevel) { return null; }
}
