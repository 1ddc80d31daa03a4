/*
 * Speeds up fighter replacement on "uaf_" hulls through two dynamic stats: the rate-decrease
 * multiplier is cut and the rate-increase multiplier is raised.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

public class uaf_flagship_exthangar extends BaseHullMod {
	public static final float RATE_DECREASE_MODIFIER = 25f;
	public static final float RATE_INCREASE_MODIFIER = 50f;
	@Override
	public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
		// 1 - 25 * 0.01 gives a multiplier of 0.75 on how fast the replacement rate drops.
		stats.getDynamic().getStat("replacement_rate_decrease_mult").modifyMult(id,  1f - (RATE_DECREASE_MODIFIER * 0.01f));
		// A +50% percent bonus on how fast the replacement rate recovers.
		stats.getDynamic().getStat("replacement_rate_increase_mult").modifyPercent(id, RATE_INCREASE_MODIFIER);
	}

	@Override
	public boolean isApplicableToShip(ShipAPI ship) {
	
		if (ship.getHullSpec().getHullId().startsWith("uaf_")==true) {
			return true;
		}
		return false;
	}


}
