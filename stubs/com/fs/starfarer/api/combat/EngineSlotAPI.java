package com.fs.starfarer.api.combat;

/** Stand-in for the host game's EngineSlotAPI: one engine mount, with its glow size. */
public class EngineSlotAPI {
    public float glowSizeMult = 1;

    public void setGlowSizeMult(float mult) { glowSizeMult = mult; }
}
