package com.fs.starfarer.api.characters;

/** Stand-in for the host game's MutableCharacterStatsAPI. */
public class MutableCharacterStatsAPI {
}
