/*
 * Stronger form of the ground support hullmod: 200 flat ground support and -20 percent ground
 * attack casualties, reported as description parameters 0 and 1.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

public class uaf_groundSupportAdvanced extends BaseHullMod {
    public static final float GROUND_BONUS = 200;
	/**
	 * Negative percent, so modifyPercent cuts casualties by 20%.
	 */
	public static final float CASUALTY_REDUCTION = -20.0f;

    public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
		stats.getDynamic().getMod("ground_support").modifyFlat(id, GROUND_BONUS);
		stats.getDynamic().getMod("ground_attack_casualties_mult").modifyPercent(id, CASUALTY_REDUCTION);
	}

    public String getDescriptionParam(int index, HullSize hullSize) {
		// The casts produce "200" and "-20"; any index other than 0 or 1 returns null.
		if (index == 0) return "" + (int) GROUND_BONUS;
		if (index == 1) return "" + (int) CASUALTY_REDUCTION;

		return null;
	}
}
