package com.fs.starfarer.api.characters;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

/** Stand-in for the host game's ShipSkillEffect: a skill effect the host applies to and removes from a ship's stats. */
public interface ShipSkillEffect extends LevelBasedEffect {
    void apply(MutableShipStatsAPI stats, ShipAPI.HullSize hullSize, String id, float level);
    void unapply(MutableShipStatsAPI stats, ShipAPI.HullSize hullSize, String id);
}
