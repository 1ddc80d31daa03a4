/*
 * Replaces the weapon in each spawned fighter's MODULE_ANCHOR slot based on tags on the hullmod
 * spec looked up by the id passed in. It can be fitted only to carriers with launch bays, none of
 * the blocked hullmods, and a hull id starting with "uaf_".
 */
package data.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;

import java.util.ArrayList;
import java.util.List;

public class uaf_fighterModulePacks extends BaseHullMod {

    /**
     * Fighter slot that is cleared and then refilled when a pack tag matches.
     */
    String WEAPONSLOT_ID="MODULE_ANCHOR";

    private final List<String> blockedMods = new ArrayList<String>();

	public void advanceInCombat(ShipAPI ship, float amount) {
    
	}
    public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {

    }

    /**
     * A spec with neither tag leaves the fighter as spawned. A spec with both tags ends with the
     * missile weapon, because that clear-and-add runs last.
     */
    public void applyEffectsToFighterSpawnedByShip(ShipAPI fighter, ShipAPI ship, String id) {
        HullModSpecAPI hms = Global.getSettings().getHullModSpec(id);
        if(hms.hasTag("uaf_assault_pack")){
            fighter.getVariant().clearSlot(WEAPONSLOT_ID);
            fighter.getVariant().addWeapon(WEAPONSLOT_ID, "uaf_triyia_pdx");
        }
        if(hms.hasTag("uaf_missile_pack")){
            fighter.getVariant().clearSlot(WEAPONSLOT_ID);
            fighter.getVariant().addWeapon(WEAPONSLOT_ID, "uaf_vocal_m_srm");
        }
	}


    @Override
	public boolean isApplicableToShip(ShipAPI ship) {
		// Ships without launch bays are rejected before the blocked-mod and hull-id checks.
		if(!ship.hasLaunchBays()) return false;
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

    /**
     * Returns the same message whatever check failed.
     */
    @Override
    public String getUnapplicableReason(ShipAPI ship) {
    
        return "Hullmod exclusive for UAF Carriers";
    }


}
