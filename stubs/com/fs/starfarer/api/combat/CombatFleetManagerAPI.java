package com.fs.starfarer.api.combat;

/** Stand-in for the host game's CombatFleetManagerAPI: one side of the battle and its deployed ships. */
public class CombatFleetManagerAPI {
    public CombatEngineAPI engine;
    public int owner;
    public boolean suppressDeploymentMessages;

    public CombatFleetManagerAPI(CombatEngineAPI engine, int owner) { this.engine = engine; this.owner = owner; }

    public void setSuppressDeploymentMessages(boolean b) { suppressDeploymentMessages = b; }

    /** The deployment record of a ship in play on this side, or null. */
    public DeployedFleetMemberAPI getDeployedFleetMember(ShipAPI ship) {
        return engine.ships.contains(ship) && ship.originalOwner == owner ? new DeployedFleetMemberAPI(ship) : null;
    }
}
