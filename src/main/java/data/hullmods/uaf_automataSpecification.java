/*
 * A hull mod for uaf_ai_ hulls that also carry uaf_auroranEngineering. Before the ship is created,
 * it trims armor by a few percent, raises acceleration, deceleration, top speed and turn
 * acceleration by a percentage, and shrinks the sensor profile. In combat, it periodically vents a
 * hull-size share of maximum flux. Three size tables drive both the stat changes and the
 * description parameters, and the venting timer lives in each ship's custom data.
 */
package data.hullmods;

import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.FluxTrackerAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.util.IntervalUtil;

import java.util.HashMap;
import java.util.Map;

public class uaf_automataSpecification extends BaseHullMod {
	private static Map fluxDissipation = new HashMap();
	private static Map incManeuver;
	private static Map armorNerf;
    /**
     * These are scratch values on the shared hull mod object, overwritten on each tick for
     * whichever ship is being advanced.
     */
    float minflux, maxflux, currflux, dissipator = 0;
    FluxTrackerAPI shipflux;
    
    static {
        fluxDissipation.put(HullSize.FRIGATE, 4f); //4
        fluxDissipation.put(HullSize.DESTROYER, 7f); //7
        fluxDissipation.put(HullSize.CRUISER, 10f); //10
        fluxDissipation.put(HullSize.CAPITAL_SHIP, 15f); //15
    		
        incManeuver = new HashMap();
        incManeuver.put(HullSize.FRIGATE, 2f); //2
        incManeuver.put(HullSize.DESTROYER, 4f); //4
        incManeuver.put(HullSize.CRUISER, 6f); //6
        incManeuver.put(HullSize.CAPITAL_SHIP, 8f); //8
        
        armorNerf = new HashMap();
        armorNerf.put(HullSize.FRIGATE, 2f); //2
        armorNerf.put(HullSize.DESTROYER, 3f); //3
        armorNerf.put(HullSize.CRUISER, 4f); //4
        armorNerf.put(HullSize.CAPITAL_SHIP, 6f); //6
    }

    @Override
    public void advanceInCombat(ShipAPI ship, float amount) {
        if (ship.isHulk()) return;
        
        shipflux = ship.getFluxTracker();
        
        // Each ship keeps its own timer, since one hullmod object serves every ship.
        IntervalUtil timer = (IntervalUtil) ship.getCustomData().get("uaf_automataSpecification_timer");
        if (timer == null) {
            // Venting happens once per interval of 1.0 to 1.25 seconds, not every frame.
            timer = new IntervalUtil(1.0f, 1.25f);
            ship.setCustomData("uaf_automataSpecification_timer", timer);
        }
 		timer.advance(amount);
		if (timer.intervalElapsed()){
			
			minflux = ship.getMinFlux();
			maxflux = shipflux.getMaxFlux();
			currflux = shipflux.getCurrFlux();
			// From the ship being advanced. Example: a destroyer with 5000 max flux vents
			// 5000 * 7 / 100 = 350 per tick.
			dissipator = maxflux * ((Float) fluxDissipation.get(ship.getHullSize()))/100;
			
			// Both checks use the flux read before venting. Above the minimum, the ship vents;
			// below it, flux is raised to the minimum; at exactly the minimum, nothing happens.
			if (currflux>minflux) {
				shipflux.decreaseFlux(dissipator);
			}
			if (currflux<minflux) {
				shipflux.setCurrFlux(minflux);
			}
		}
    }
    
    @Override
    public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
    	// Example: a cruiser has armorNerf 4, so armor is multiplied by (100 - 4) / 100 = 0.96.
    	float armorMult = (100f-(Float) armorNerf.get(hullSize))/100f;
        stats.getArmorBonus().modifyMult(id, armorMult);
    	
        // The same hull-size percentage applies to all four movement stats, for example +6% for a
        // cruiser.
        stats.getDeceleration().modifyPercent(id, (Float) incManeuver.get(hullSize));
        stats.getAcceleration().modifyPercent(id, (Float) incManeuver.get(hullSize));
    	stats.getMaxSpeed().modifyPercent(id, (Float) incManeuver.get(hullSize));
    	stats.getTurnAcceleration().modifyPercent(id, (Float) incManeuver.get(hullSize));
    	
    	stats.getSensorProfile().modifyMult(id, 0.8f);// -20% to sensor profile
    }

    public String getDescriptionParam(int index, HullSize hullSize) {
        // Indices 0 to 3 give the venting percentages, such as "4%" for a frigate; indices 4 to 7
        // give the maneuver percentages. Any other index gives "0".
        if (index == 0) return "" + ((Float) fluxDissipation.get(HullSize.FRIGATE)).intValue()+"%";
        if (index == 1) return "" + ((Float) fluxDissipation.get(HullSize.DESTROYER)).intValue()+"%";
        if (index == 2) return "" + ((Float) fluxDissipation.get(HullSize.CRUISER)).intValue()+"%";
        if (index == 3) return "" + ((Float) fluxDissipation.get(HullSize.CAPITAL_SHIP)).intValue()+"%";
        
        if (index == 4) return "" + ((Float) incManeuver.get(HullSize.FRIGATE)).intValue()+"%";
        if (index == 5) return "" + ((Float) incManeuver.get(HullSize.DESTROYER)).intValue()+"%";
        if (index == 6) return "" + ((Float) incManeuver.get(HullSize.CRUISER)).intValue()+"%";
        if (index == 7) return "" + ((Float) incManeuver.get(HullSize.CAPITAL_SHIP)).intValue()+"%";
        return "0";
    }
    
	@Override
    public boolean isApplicableToShip(ShipAPI ship) {

        // Both conditions must hold: a uaf_ai_ hull id, and uaf_auroranEngineering already in the
        // variant's hull mods.
        if (ship.getHullSpec().getHullId().startsWith("uaf_ai_") && ship.getVariant().getHullMods().contains("uaf_auroranEngineering")) return true;

        return false;
    }
	
    @Override
    public String getUnapplicableReason(ShipAPI ship) {
    	return "Hullmod exclusive for UAF Automata with Auroran Engineering";
    }
}
