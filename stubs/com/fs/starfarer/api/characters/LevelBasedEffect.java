package com.fs.starfarer.api.characters;

/** Stand-in for the host game's LevelBasedEffect: a skill effect's texts and what it reaches. */
public interface LevelBasedEffect {
    /** What a skill effect reaches: the piloted ship alone, or the ship and its fighters. */
    enum ScopeDescription { PILOTED_SHIP, SHIP_FIGHTERS }

    String getEffectDescription(float level);
    String getEffectPerLevelDescription();
    ScopeDescription getScopeDescription();
}
