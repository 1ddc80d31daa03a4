/*
 * Adds 200 flat armor to "uaf_" hulls and shows that figure as description parameter 0.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

public class uaf_flagship_armouring extends BaseHullMod {
	@Override
	public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
		stats.getArmorBonus().modifyFlat(id, 200f);
	}

	@Override
	public boolean isApplicableToShip(ShipAPI ship) {
	
		if (ship.getHullSpec().getHullId().startsWith("uaf_")==true) {
			return true;
		}
		return false;
	}

	@Override
	public String getDescriptionParam(int index, HullSize hullSize) {
		// The literal must stay equal to the armor value set in applyEffectsBeforeShipCreation.
		if (index == 0) return "" + ((Float) 200f).intValue();

		return null;
	}

}
