package com.fs.starfarer.api.combat;

/** Stand-in for the host game's CollisionClass: what an entity collides with. */
public enum CollisionClass { NONE, SHIP, FIGHTER, MISSILE_FF, MISSILE_NO_FF, PROJECTILE_FF, PROJECTILE_FIGHTER }
