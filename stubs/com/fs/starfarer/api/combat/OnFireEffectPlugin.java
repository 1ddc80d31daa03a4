package com.fs.starfarer.api.combat;

/** Stand-in for the host game's OnFireEffectPlugin: called when a weapon fires a projectile. */
public interface OnFireEffectPlugin {
    void onFire(DamagingProjectileAPI projectile, WeaponAPI weapon, CombatEngineAPI engine);
}
