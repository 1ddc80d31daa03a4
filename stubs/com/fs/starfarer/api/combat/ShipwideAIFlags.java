package com.fs.starfarer.api.combat;

/** Stand-in for the host game's ShipwideAIFlags: a ship AI's flags (the mod only passes it along). */
public class ShipwideAIFlags {
}
