/*
 * Defines three stat effects for one combat skill. Each has an apply that adds multipliers to a
 * ship's mutable stats and an unapply that removes them by the same key. Each key is the caller's
 * id plus a per-class suffix, so the three effects never overwrite one another's modifiers on a
 * shared stat. Two effects act only on variants whose hull variant id contains "uaf_", while the
 * piloted-ship effect applies to any hull. The level argument is ignored throughout, and each
 * description method returns one string read from settings.
 */
package data.scripts.skills;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.characters.LevelBasedEffect;
import com.fs.starfarer.api.characters.ShipSkillEffect;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

public class uaf_aceAggressor {

	
	/**
	 * Loaded once, when the class is initialized, from the "uaf_strings" category of the settings;
	 * the description methods return these fields as they are.
	 */
	public static String aggressor1 = Global.getSettings().getString("uaf_strings", "uaf_aceAggressorLv1");
	public static String aggressor1_ship = Global.getSettings().getString("uaf_strings", "uaf_aceAggressorLv1_ship");	
	public static String aggressor2 = Global.getSettings().getString("uaf_strings", "uaf_aceAggressorLv2");
	
	/**
	 * Multiplies fighter refit time by 0.8 on the ship the character pilots, so a 10-second refit
	 * takes 8 before other modifiers; unlike the other two effects, this one has no hull check.
	 */
	public static class Level1Ship implements ShipSkillEffect {
		String subfix = "_lv1S";
		public void apply(MutableShipStatsAPI stats, ShipAPI.HullSize hullSize, String id, float level) {
				stats.getFighterRefitTimeMult().modifyMult(id + subfix, 0.8f);
				
		}
		
		public void unapply(MutableShipStatsAPI stats, ShipAPI.HullSize hullSize, String id) {
			stats.getFighterRefitTimeMult().unmodifyMult(id + subfix);
		}

		public String getEffectDescription(float level) {
			return (aggressor1_ship);
		}

		public String getEffectPerLevelDescription() {
			return null;
		}

		public LevelBasedEffect.ScopeDescription getScopeDescription() {
			return LevelBasedEffect.ScopeDescription.PILOTED_SHIP;
		}
	}	
	
	public static class Level1 implements ShipSkillEffect {
		String subfix = "_lv1";
		public void apply(MutableShipStatsAPI stats, ShipAPI.HullSize hullSize, String id, float level) {

			// only hulls of this faction get the bonus
			if (stats.getVariant() != null && 
					stats.getVariant().getHullVariantId().contains("uaf_")) {
				
				// Fighters and missiles take 1.6x damage, so a 100-damage hit does 160, while
				// every ship size takes 1.1x (100 becomes 110); a null variant or a variant id
				// without "uaf_" skips all six.
				stats.getDamageToFighters().modifyMult(id + subfix, 1.6f);
				stats.getDamageToMissiles().modifyMult(id + subfix, 1.6f);
				stats.getDamageToFrigates().modifyMult(id + subfix, 1.1f);
				stats.getDamageToDestroyers().modifyMult(id + subfix, 1.1f);
				stats.getDamageToCruisers().modifyMult(id + subfix, 1.1f);
				stats.getDamageToCapital().modifyMult(id + subfix, 1.1f);
			}

		}

		public void unapply(MutableShipStatsAPI stats, ShipAPI.HullSize hullSize, String id) {

			
				// Runs without the hull check, since it only removes modifiers stored under this
				// class's key; the six calls must match apply's stats and key exactly, or a
				// multiplier stays in place.
				stats.getDamageToFighters().unmodifyMult(id + subfix);
				stats.getDamageToMissiles().unmodifyMult(id + subfix);
				stats.getDamageToFrigates().unmodifyMult(id + subfix);
				stats.getDamageToDestroyers().unmodifyMult(id + subfix);
				stats.getDamageToCruisers().unmodifyMult(id + subfix);
				stats.getDamageToCapital().unmodifyMult(id + subfix);	

		}

		public String getEffectDescription(float level) {


			return aggressor1;
		
			
		}

		public String getEffectPerLevelDescription() {
			return null;
		}

		public LevelBasedEffect.ScopeDescription getScopeDescription() {
			return LevelBasedEffect.ScopeDescription.SHIP_FIGHTERS;
		}
	}
	

	public static class Level2 implements ShipSkillEffect {
		String subfix = "_lv2";
		public void apply(MutableShipStatsAPI stats, ShipAPI.HullSize hullSize, String id, float level) {

			// only hulls of this faction get the bonus
			if (stats.getVariant() != null && 
					stats.getVariant().getHullVariantId().contains("uaf_")) {
	
		    	// Doubles autofire aim accuracy and raises acceleration, deceleration, turn
		    	// acceleration and maximum turn rate by 30%, e.g. a turn rate of 20 degrees per
		    	// second becomes 26, again only for "uaf_" variants.
		    	stats.getAutofireAimAccuracy().modifyMult(id + subfix, 2f);
				stats.getAcceleration().modifyMult(id + subfix, 1.3f);
				stats.getDeceleration().modifyMult(id + subfix, 1.3f);
				stats.getTurnAcceleration().modifyMult(id + subfix, 1.3f);
			    stats.getMaxTurnRate().modifyMult(id + subfix, 1.3f);
			}

			

		}

		public void unapply(MutableShipStatsAPI stats, ShipAPI.HullSize hullSize, String id) {
		    	// Removes the same five stats under the "_lv2" key, so Level1's "_lv1" modifiers
		    	// on other stats are left untouched.
		    	stats.getAutofireAimAccuracy().unmodifyMult(id + subfix);		    	
				stats.getAcceleration().unmodifyMult(id + subfix);
				stats.getDeceleration().unmodifyMult(id + subfix);
				stats.getTurnAcceleration().unmodifyMult(id + subfix);
			    stats.getMaxTurnRate().unmodifyMult(id + subfix);		    	
		}

		public String getEffectDescription(float level) {

			return aggressor2;
	
		}

		public String getEffectPerLevelDescription() {
			return null;
		}

		public LevelBasedEffect.ScopeDescription getScopeDescription() {
			return LevelBasedEffect.ScopeDescription.SHIP_FIGHTERS;
		}
	}
}
