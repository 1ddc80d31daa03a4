/*
 * Makes "uaf_" hulls collide as fighters. The class is set when the stats already belong to a
 * ship, set again after creation, and decided again every combat frame from the ship's flameout
 * and phase state.
 */
package data.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

import org.apache.log4j.Logger;

public class uaf_fighterSystem extends BaseHullMod {
	public static Logger log = Global.getLogger(uaf_fighterSystem.class);
	
	public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {
		// At this stage the stats entity may not be a ship, so the cast is guarded.
		if(stats.getEntity() instanceof ShipAPI) {
		ShipAPI ship = (ShipAPI) stats.getEntity();
		ship.setCollisionClass(CollisionClass.FIGHTER);}
	}
	
	public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
		ship.setCollisionClass(CollisionClass.FIGHTER);
	}
	
	public void advanceInCombat(ShipAPI ship, float amount) {
		// Collides as a ship while flamed out, as a fighter otherwise; no collisions while phased.

		if(ship.getEngineController().isFlamedOut())
			ship.setCollisionClass(CollisionClass.SHIP);
		else 
			ship.setCollisionClass(CollisionClass.FIGHTER);
			
		// Checked after the flameout branch, so phasing overrides both the ship and the fighter
		// collision class.
		if(ship.isPhased())
			ship.setCollisionClass(CollisionClass.NONE);
	}
	
	/**
	 * Applicable only to hulls whose spec id starts with "uaf_".
	 */
	public boolean isApplicableToShip(ShipAPI ship) {
	
		if (ship.getHullSpec().getHullId().startsWith("uaf_")==true) {
			return true;
		}
		return false;
	}
}
