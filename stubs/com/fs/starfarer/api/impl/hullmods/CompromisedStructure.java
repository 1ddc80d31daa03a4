package com.fs.starfarer.api.impl.hullmods;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

/** Stand-in for the host game's CompromisedStructure d-mod: modifyCost makes the ship cheaper, as structural damage does. */
public class CompromisedStructure {
    /** Fraction the cost drops by at full d-mod effect. */
    public static final float COST_REDUCTION = 0.2f;

    /** Multiplies the dynamic stat "ship_cost_mult" by 1 - COST_REDUCTION * dmod_effect_mult, keyed by id. */
    public static void modifyCost(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
        float effect = stats.getDynamic().getValue("dmod_effect_mult");
        stats.getDynamic().getStat("ship_cost_mult").modifyMult(id, 1f - COST_REDUCTION * effect);
    }
}
