package com.fs.starfarer.api.mission;

/** Stand-in for the host game's FleetSide: the player's side (owner 0) or the enemy's (owner 1). */
public enum FleetSide { PLAYER, ENEMY }
