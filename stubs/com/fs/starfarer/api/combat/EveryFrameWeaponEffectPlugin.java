package com.fs.starfarer.api.combat;

/** Stand-in for the host game's EveryFrameWeaponEffectPlugin: a weapon script called each frame. */
public interface EveryFrameWeaponEffectPlugin {
    void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon);
}
