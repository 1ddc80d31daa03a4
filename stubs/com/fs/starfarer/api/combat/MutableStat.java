package com.fs.starfarer.api.combat;

/** Stand-in for the host game's MutableStat: a base value with the modifiers of a StatBonus. */
public class MutableStat extends StatBonus {
    private float base;

    public MutableStat(float base) { this.base = base; }
    public float getModifiedValue() { return computeEffective(base); }
    /** Sets the multiplier even when it is 1. */
    public void modifyMultAlways(String id, float value, String desc) { modifyMult(id, value, desc); }
}
