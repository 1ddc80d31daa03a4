/*
 * Flagship package that boosts ballistics, accuracy, turret turning, armor, flux and electronic
 * warfare. The constructor fills a list of blocked hullmods. isApplicableToShip rejects ships
 * carrying any of them, and applyEffectsAfterShipCreation removes any that are present with a
 * warning. getDescriptionParam mirrors the values, some as repeated literals that must match the
 * stat code.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

import data.scripts.util.MagicIncompatibleHullmods;

import java.util.ArrayList;
import java.util.List;

public class uaf_flagship extends BaseHullMod {
    /**
     * Percent values passed to modifyPercent: +15% ballistic rate of fire, +10% autofire accuracy,
     * +75% weapon turn rate.
     */
    float rofmult = 15f;
    float accmult = 10f;
    float turnrate = 75f;
    private static final float ARMOR_BONUS = 100f;
    /**
     * Used as 1 + (1.05 - 1) = 1.05, a 5% increase, which description indices 6 and 7 show as "5".
     */
    private static final float CAPACITY_MULT = 1.05f;
    private static final float DISSIPATION_MULT = 1.05f;
	private final List<String> blockedMods = new ArrayList<String>();

	
    /**
     * Hullmod ids that cannot be combined with this one.
     */
    public uaf_flagship(){
        blockedMods.add("advancedoptics");
        blockedMods.add("dedicated_targeting_core");
        blockedMods.add("targetingunit");
        blockedMods.add("pointdefenseai");
    }

	@Override
	public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
		stats.getBallisticRoFMult().modifyPercent(id, rofmult);
		stats.getAutofireAimAccuracy().modifyPercent(id, accmult);
		stats.getWeaponTurnRateBonus().modifyPercent(id, turnrate);
		
		stats.getArmorBonus().modifyFlat(id, ARMOR_BONUS);
		// Ballistic range gains 115% and projectile speed 30%, matching the literals at
		// description indices 1 and 2.
		stats.getBallisticWeaponRangeBonus().modifyPercent(id, 115f);
		stats.getProjectileSpeedMult().modifyPercent(id, 30f);

		stats.getFluxCapacity().modifyMult(id, 1f + (CAPACITY_MULT - 1f));
        stats.getFluxDissipation().modifyMult(id, 1f + (DISSIPATION_MULT - 1f));

		// Adds 7 flat to the electronic warfare mod through its string key.
		stats.getDynamic().getMod("electronic_warfare_flat").modifyFlat(id, 7f);
	}

	/**
	 * Removes every blocked hullmod still on the variant and reports it under this hullmod's id.
	 */
	public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
        for(String blockedMod: blockedMods){
            if(ship.getVariant().getHullMods().contains(blockedMod)){
                MagicIncompatibleHullmods.removeHullmodWithWarning(ship.getVariant(),blockedMod,"uaf_flagship");
            }
        }
    }

    @Override
    public boolean isApplicableToShip(ShipAPI ship) {
        // A blocked hullmod makes the ship ineligible even on a "uaf_" hull.
        for(String blockedMod: blockedMods){
            if(ship.getVariant().getHullMods().contains(blockedMod)){
                return false;
            }
        }
		if (ship.getHullSpec().getHullId().startsWith("uaf_")==true) {
			return true;
		}
		return false;
	}

    @Override
    public String getUnapplicableReason(ShipAPI ship) {
        // Gives a reason only when a blocked hullmod is present; for other failures, such as a
        // non-"uaf_" hull, it returns null.
        for(String blockedMod: blockedMods){
            if(ship.getVariant().getHullMods().contains(blockedMod)){
                return "Unauthorized Access to Flagship Mainframe";
            }
        }
        return null;
    }

	@Override
	public String getDescriptionParam(int index, HullSize hullSize) {
		// Order: 0 rate of fire 15, 1 range 115, 2 projectile speed 30, 3 accuracy 10, 4 turn rate
		// 75, 5 armor 100, 6 and 7 flux capacity and dissipation 5. Other indices return null.
		if (index == 0) return "" + ((Float) rofmult).intValue();
		if (index == 1) return "" + ((Float) 115f).intValue();
		if (index == 2) return "" + ((Float) 30f).intValue();

		if (index == 3) return "" + ((Float) accmult).intValue();
		if (index == 4) return "" + ((Float) turnrate).intValue();

		if (index == 5) return "" + ((Float) ARMOR_BONUS).intValue();
		if (index == 6) return "" + ((Float) 5f).intValue();
		if (index == 7) return "" + ((Float) 5f).intValue();
		return null;
	}

}
