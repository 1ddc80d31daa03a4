/*
 * A hull mod that adds a flat amount to the ship's ground_support dynamic modifier by hull size
 * (30, 60, 90 or 150) and reports those four amounts as description parameters 0 to 3.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

import java.util.HashMap;
import java.util.Map;

public class uaf_atmospheric_entry extends BaseHullMod {

	public static final float GROUND_BONUS = 100f;
	
    private static Map mag = new HashMap();
	
    static {
        mag.put(HullSize.FRIGATE, 30f);
        mag.put(HullSize.DESTROYER, 60f);
        mag.put(HullSize.CRUISER, 90f);
        mag.put(HullSize.CAPITAL_SHIP, 150f);
    }
    
    public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
		// The hull size must be one of the four keys in mag; the lookup result is unboxed
		// directly.
		stats.getDynamic().getMod("ground_support").modifyFlat(id,(Float) mag.get(hullSize));

    }

    public String getDescriptionParam(int index, HullSize hullSize) {
        // Concatenating the Float keeps its decimal, so frigate prints as "30.0"; indices above 3
        // give null.
        if (index == 0) return "" + (Float) mag.get(HullSize.FRIGATE);
        if (index == 1) return "" + (Float) mag.get(HullSize.DESTROYER);
        if (index == 2) return "" + (Float) mag.get(HullSize.CRUISER);
        if (index == 3) return "" +(Float) mag.get(HullSize.CAPITAL_SHIP);
        return null;
    }
	
	
}
