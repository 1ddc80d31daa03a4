package com.fs.starfarer.api;

import com.fs.starfarer.api.combat.MissileAIPlugin;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAIPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

/** Stand-in for the host game's BaseModPlugin: the hooks the host calls on a mod's plugin, doing nothing until the mod overrides them. */
public abstract class BaseModPlugin {
    public void onApplicationLoad() throws Exception {}
    public void onNewGame() {}
    /** null: the host's own AI flies the missile. */
    public PluginPick<MissileAIPlugin> pickMissileAI(MissileAPI missile, ShipAPI launchingShip) { return null; }
    /** null: the host's own AI flies the ship. */
    public PluginPick<ShipAIPlugin> pickShipAI(FleetMemberAPI member, ShipAPI ship) { return null; }
}
