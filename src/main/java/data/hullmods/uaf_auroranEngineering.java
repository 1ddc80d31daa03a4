/*
 * A hull mod for uaf_ hulls that slowly repairs hull in combat. About every 1.45 to 1.5 seconds, a
 * ship that is not a hulk gains 3, 6, 9 or 12 hitpoints by hull size, and never ends above its
 * maximum. The interval timer is kept in each ship's custom data, so ships that share this hull
 * mod object keep their own timing.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.ArmorGridAPI;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.util.IntervalUtil;

import java.util.HashMap;
import java.util.Map;

public class uaf_auroranEngineering extends BaseHullMod {

	private boolean runOnce = false;
	private ArmorGridAPI armor;
	float[][] maxarmoratcell;
    private static Map mag = new HashMap();
    float maxhp;
    
    static {
        mag.put(HullSize.FRIGATE, 3f);
        mag.put(HullSize.DESTROYER, 6f);
        mag.put(HullSize.CRUISER, 9f);
        mag.put(HullSize.CAPITAL_SHIP, 12f);
    }
	
    public void advanceInCombat(ShipAPI ship, float amount) {
        if (!runOnce) {
        	runOnce = true;
        }
        
        // Auroran Engineering: ship slowly regenerates hull, capped at max hitpoints
			if (ship.isHulk()){
				return;
			}
			// maxhp is stored on the hull mod object and refreshed from the current ship on every
			// call before it is used.
			maxhp = ship.getMaxHitpoints();
			// Each ship keeps its own timer, since one hullmod object serves every ship.
			IntervalUtil timer = (IntervalUtil) ship.getCustomData().get("uaf_auroranEngineering_timer");
			if (timer == null) {
				timer = new IntervalUtil(1.45f, 1.5f);
				ship.setCustomData("uaf_auroranEngineering_timer", timer);
			}
 			timer.advance(amount);
			// Example: a destroyer at 995 of 1000 hitpoints goes to 995 + 6 = 1001, which is over
			// maxhp, so it is set back to 1000.
			if (timer.intervalElapsed()){
				float currhp = ship.getHitpoints();
				if (currhp < maxhp) {
					float newhp = currhp + (Float) mag.get(ship.getHullSize());
					ship.setHitpoints(newhp);
						if(newhp > maxhp) {
							ship.setHitpoints(maxhp);
							}
						}
					}
	}
    
    public String getDescriptionParam(int index, HullSize hullSize) {
        // intValue drops the decimal, so frigate shows as "3"; indices above 3 give null.
        if (index == 0) return "" + ((Float) mag.get(HullSize.FRIGATE)).intValue();
        if (index == 1) return "" + ((Float) mag.get(HullSize.DESTROYER)).intValue();
        if (index == 2) return "" + ((Float) mag.get(HullSize.CRUISER)).intValue();
        if (index == 3) return "" + ((Float) mag.get(HullSize.CAPITAL_SHIP)).intValue();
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
