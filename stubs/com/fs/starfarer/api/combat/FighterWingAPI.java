package com.fs.starfarer.api.combat;

/** Stand-in for the host game's FighterWingAPI: a fighter wing and the carrier it came from. */
public class FighterWingAPI {
    public ShipAPI sourceShip;

    public ShipAPI getSourceShip() { return sourceShip; }
}
