package com.fs.starfarer.api.combat;

/** Stand-in for the host game's ShipAIConfig: a ship AI's settings (the mod only passes it along). */
public class ShipAIConfig {
}
