/*
 * Gives non-beam point-defense weapons a percent range bonus that grows with hull size.
 * applyEffectsBeforeShipCreation stores the modifier id, and advanceInCombat reuses it every
 * frame, so it depends on that hook having run first. The same size table also supplies the
 * tooltip numbers.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

import java.util.HashMap;
import java.util.Map;

public class uaf_enhanced_pd extends BaseHullMod{
	/**
	 * Percent range bonus per hull size, with entries for frigate, destroyer, cruiser and capital
	 * only.
	 */
	private static Map rangeIncrease = new HashMap();
	/**
	 * Modifier key saved by the most recent applyEffectsBeforeShipCreation call.
	 */
	String id;

	static {
		rangeIncrease.put(ShipAPI.HullSize.FRIGATE, 5f);
		rangeIncrease.put(ShipAPI.HullSize.DESTROYER, 10f);
		rangeIncrease.put(ShipAPI.HullSize.CRUISER, 20f);
		rangeIncrease.put(ShipAPI.HullSize.CAPITAL_SHIP, 30f);
	}

	@Override
	public void advanceInCombat(ShipAPI ship, float amount) {
		// Reapplied every frame under the same key, so the bonus replaces itself instead of
		// stacking; a cruiser gets +20% PD range.
		ship.getMutableStats().getNonBeamPDWeaponRangeBonus().modifyPercent(id, (Float) rangeIncrease.get(ship.getHullSize()));

	}

	@Override
	public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {

	}

	@Override
	public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
		this.id = id;
	}

	@Override
	public String getDescriptionParam(int index, ShipAPI.HullSize hullSize) {
		// Indices 0 to 3 give the frigate-to-capital values as whole numbers, for example "5" for
		// frigates; any other index returns null.
		if (index == 0) return "" + ((Float) rangeIncrease.get(ShipAPI.HullSize.FRIGATE)).intValue();
		if (index == 1) return "" + ((Float) rangeIncrease.get(ShipAPI.HullSize.DESTROYER)).intValue();
		if (index == 2) return "" + ((Float) rangeIncrease.get(ShipAPI.HullSize.CRUISER)).intValue();
		if (index == 3) return "" + ((Float) rangeIncrease.get(ShipAPI.HullSize.CAPITAL_SHIP)).intValue();
		return null;
	}
}
