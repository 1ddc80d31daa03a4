package com.fs.starfarer.api.combat;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host game's dynamic stats: stats (base 1, used as multipliers) and bonuses, each made on first use under its id. */
public class DynamicStatsAPI {
    private final Map<String, MutableStat> stats = new HashMap<>();
    private final Map<String, StatBonus> mods = new HashMap<>();

    public MutableStat getStat(String id) { return stats.computeIfAbsent(id, k -> new MutableStat(1f)); }
    public StatBonus getMod(String id) { return mods.computeIfAbsent(id, k -> new StatBonus()); }
    public float getValue(String id) { return getStat(id).getModifiedValue(); }
}
