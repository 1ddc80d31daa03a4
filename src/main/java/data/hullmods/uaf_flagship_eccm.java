/*
 * Adds 7 to the flat electronic warfare mod, the same amount uaf_flagship grants. It can be fitted
 * only to hulls whose id starts with "uaf_".
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

public class uaf_flagship_eccm extends BaseHullMod {
	@Override
	public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
		stats.getDynamic().getMod("electronic_warfare_flat").modifyFlat(id, 7f);

}

	@Override
	public boolean isApplicableToShip(ShipAPI ship) {
	
		// Any hull id without the "uaf_" prefix is rejected.
		if (ship.getHullSpec().getHullId().startsWith("uaf_")==true) {
			return true;
		}
		return false;
	}
}
