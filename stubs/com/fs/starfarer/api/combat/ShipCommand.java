package com.fs.starfarer.api.combat;

/** Stand-in for the host game's ShipCommand: an order given to a ship or missile. */
public enum ShipCommand { ACCELERATE, TURN_LEFT, TURN_RIGHT }
