/*
 * A hull mod for uaf_ hulls that improves ECCM, missile guidance and missile flight, halves the
 * electronic-warfare penalty, and adds 2 to 5 flat electronic-warfare points by hull size. In
 * return, supply use and minimum crew both rise, scaled by the ship's dmod_effect_mult, and a
 * further cost change is delegated to CompromisedStructure.modifyCost.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.impl.hullmods.CompromisedStructure;

import java.util.HashMap;
import java.util.Map;

public class uaf_electronicWarfare extends BaseHullMod {
	
	public static final float EW_PENALTY_MULT = 0.5f;
	public static final float ECCM_CHANCE = 0.5f;
	public static final float GUIDANCE_IMPROVEMENT = 1f;
	
	private static final float MAINTENANCE_PERCENT = 50f;
	private static final float SUPPLY_USE_MULT = 2f;
	private static Map mag = new HashMap();
	static {
		mag.put(HullSize.FRIGATE, 2f);
		mag.put(HullSize.DESTROYER, 3f);
		mag.put(HullSize.CRUISER, 4f);
		mag.put(HullSize.CAPITAL_SHIP, 5f);
	}
	
	@Override
	public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
		
		stats.getEccmChance().modifyFlat(id, ECCM_CHANCE);
		stats.getMissileGuidance().modifyFlat(id, GUIDANCE_IMPROVEMENT);
		stats.getMissileMaxSpeedBonus().modifyPercent(id, 10f);
    	stats.getMissileAccelerationBonus().modifyPercent(id, 100f);
    	stats.getMissileMaxTurnRateBonus().modifyPercent(id, 10f);
    	stats.getMissileTurnAccelerationBonus().modifyPercent(id, 50f);
		// The penalty stat is multiplied by EW_PENALTY_MULT, 0.5, while the flat
		// electronic-warfare bonus comes from the hull-size table.
		stats.getDynamic().getStat("electronic_warfare_penalty_mult").modifyMult(id, EW_PENALTY_MULT);
		stats.getDynamic().getMod("electronic_warfare_flat").modifyFlat(id, (Float) mag.get(hullSize));
		
		// Example: an effect of 1 gives supplies +round(1 * 1 * 100) = +100%, which is the
		// doubling SUPPLY_USE_MULT names, and minimum crew +50%; an effect of 0.5 gives +50% and
		// +25%.
		float effect = stats.getDynamic().getValue("dmod_effect_mult");
		stats.getSuppliesPerMonth().modifyPercent(id, Math.round((SUPPLY_USE_MULT - 1f) * effect * 100f));
		stats.getMinCrewMod().modifyPercent(id, MAINTENANCE_PERCENT * effect);
		
		CompromisedStructure.modifyCost(hullSize, stats, id);

	}
	
    public String getDescriptionParam(int index, HullSize hullSize) {
        if (index == 0) return "" + ((Float) mag.get(HullSize.FRIGATE)).intValue();
        if (index == 1) return "" + ((Float) mag.get(HullSize.DESTROYER)).intValue();
        if (index == 2) return "" + ((Float) mag.get(HullSize.CRUISER)).intValue();
        if (index == 3) return "" + ((Float) mag.get(HullSize.CAPITAL_SHIP)).intValue();
        // Indices 4 and 5 give "50" and "2", the crew percentage and supply multiplier; indices
        // past 5 give null.
        if(index == 4) return ""+Float.valueOf(MAINTENANCE_PERCENT).intValue();
        if (index == 5) return "" + Float.valueOf(SUPPLY_USE_MULT).intValue();
        return null;
    }
	
	
	@Override
    public boolean isApplicableToShip(ShipAPI ship) {
        // Only hull ids beginning with uaf_ may take this hull mod.
        if (ship.getHullSpec().getHullId().startsWith("uaf_")) {
            return true;
        }
    
        return false;
    }

}
