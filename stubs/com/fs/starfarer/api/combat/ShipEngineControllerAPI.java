package com.fs.starfarer.api.combat;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the host game's ShipEngineControllerAPI: what the engines are doing, flameout, and flame changes asked for. */
public class ShipEngineControllerAPI {
    /** One engine, on its slot. */
    public static class ShipEngineAPI {
        public EngineSlotAPI slot = new EngineSlotAPI();

        public EngineSlotAPI getEngineSlot() { return slot; }
    }

    public boolean accelerating, acceleratingBackwards, turningLeft, turningRight, strafingLeft, strafingRight, flamedOut;
    public List<ShipEngineAPI> engines = new ArrayList<>();
    /** Flame extension by key: {extendLengthFraction, extendWidthFraction, extendGlowFraction}. */
    public Map<Object, float[]> flameExtensions = new HashMap<>();
    /** Colour fade by key: {color, contrailColor, effectLevel, maxBlend}. */
    public Map<Object, Object[]> colorFades = new HashMap<>();

    public boolean isAccelerating() { return accelerating; }
    public boolean isAcceleratingBackwards() { return acceleratingBackwards; }
    public boolean isTurningLeft() { return turningLeft; }
    public boolean isTurningRight() { return turningRight; }
    public boolean isStrafingLeft() { return strafingLeft; }
    public boolean isStrafingRight() { return strafingRight; }
    public boolean isFlamedOut() { return flamedOut; }
    public void forceFlameout() { flamedOut = true; }
    public List<ShipEngineAPI> getShipEngines() { return engines; }
    /**
     * Only records the request by key, unlike the game, which changes the drawn flame.
     */
    public void extendFlame(Object key, float length, float width, float glow) { flameExtensions.put(key, new float[] {length, width, glow}); }
    public void fadeToOtherColor(Object key, Color color, Color contrailColor, float effectLevel, float maxBlend) {
        colorFades.put(key, new Object[] {color, contrailColor, effectLevel, maxBlend});
    }
}
