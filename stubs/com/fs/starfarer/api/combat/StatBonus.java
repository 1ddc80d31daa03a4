package com.fs.starfarer.api.combat;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the host game's StatBonus: flat, percent and mult modifiers keyed by id, applied as (base + flat) * (1 + percent/100) * mult. */
public class StatBonus {
    protected final Map<String, Float> flat = new LinkedHashMap<>(), percent = new LinkedHashMap<>(), mult = new LinkedHashMap<>();

    public void modifyFlat(String id, float value) { flat.put(id, value); }
    /**
     * The description is dropped in this stub, unlike the game, which keeps it with the modifier
     * so it can be shown.
     */
    public void modifyFlat(String id, float value, String desc) { flat.put(id, value); }
    public void modifyPercent(String id, float value) { percent.put(id, value); }
    public void modifyPercent(String id, float value, String desc) { percent.put(id, value); }
    public void modifyMult(String id, float value) { mult.put(id, value); }
    public void modifyMult(String id, float value, String desc) { mult.put(id, value); }
    public void unmodifyFlat(String id) { flat.remove(id); }
    public void unmodifyMult(String id) { mult.remove(id); }
    public void unmodify(String id) { flat.remove(id); percent.remove(id); mult.remove(id); }
    public void unmodify() { flat.clear(); percent.clear(); mult.clear(); }

    public float getFlatBonus() { float s = 0; for (float v : flat.values()) s += v; return s; }
    public float getPercentMod() { float s = 0; for (float v : percent.values()) s += v; return s; }
    public float getMult() { float m = 1; for (float v : mult.values()) m *= v; return m; }
    public float computeEffective(float base) { return (base + getFlatBonus()) * (1f + getPercentMod() / 100f) * getMult(); }
}
