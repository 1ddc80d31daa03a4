package com.fs.starfarer.api.combat;

/** Stand-in for the host game's MissileAIPlugin: steers a missile each frame. */
public interface MissileAIPlugin {
    void advance(float amount);
}
