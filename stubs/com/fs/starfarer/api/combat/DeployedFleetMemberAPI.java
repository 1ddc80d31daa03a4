package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.fleet.FleetMemberAPI;

/** Stand-in for the host game's DeployedFleetMemberAPI: a deployed ship and its fleet member. */
public class DeployedFleetMemberAPI {
    public ShipAPI ship;

    public DeployedFleetMemberAPI(ShipAPI ship) { this.ship = ship; }

    public FleetMemberAPI getMember() { return ship.getFleetMember(); }
}
