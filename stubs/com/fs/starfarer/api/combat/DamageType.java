package com.fs.starfarer.api.combat;

/** Stand-in for the host game's DamageType. */
public enum DamageType { KINETIC, HIGH_EXPLOSIVE, FRAGMENTATION, ENERGY, OTHER }
