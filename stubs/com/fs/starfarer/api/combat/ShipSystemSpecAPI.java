package com.fs.starfarer.api.combat;

/** Stand-in for the host game's ShipSystemSpecAPI. */
public class ShipSystemSpecAPI {
}
