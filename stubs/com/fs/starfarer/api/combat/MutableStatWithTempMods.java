package com.fs.starfarer.api.combat;

/** Stand-in for the host game's MutableStatWithTempMods: a MutableStat whose "always" modifiers are plain modifiers kept until removed. */
public class MutableStatWithTempMods extends MutableStat {
    public MutableStatWithTempMods(float base) { super(base); }
    public void modifyMultAlways(String id, float value, String desc) { modifyMult(id, value); }
}
