package com.fs.starfarer.api.combat;

/** Stand-in for the host game's GuidedMissileAI: a missile AI with a target. */
public interface GuidedMissileAI {
    CombatEntityAPI getTarget();
    void setTarget(CombatEntityAPI target);
}
