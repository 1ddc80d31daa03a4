package com.fs.starfarer.api.combat;

/** Stand-in for the host game's ShipAIPlugin: drives a ship each frame. */
public interface ShipAIPlugin {
    void setDoNotFireDelay(float amount);
    void forceCircumstanceEvaluation();
    void advance(float amount);
    boolean needsRefit();
    ShipwideAIFlags getAIFlags();
    void cancelCurrentManeuver();
    ShipAIConfig getConfig();
}
