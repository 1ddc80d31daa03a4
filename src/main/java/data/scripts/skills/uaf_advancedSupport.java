/*
 * Defines three stat effects for another combat skill, using the same apply/unapply pattern. apply
 * adds multipliers under the caller's id plus a per-class suffix, and unapply removes exactly
 * those keys. None of these effects checks the variant, so every ship in scope gets them. The
 * level argument is ignored, and descriptions come from strings read once from settings when the
 * class is initialized.
 */
package data.scripts.skills;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.characters.LevelBasedEffect;
import com.fs.starfarer.api.characters.ShipSkillEffect;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;

public class uaf_advancedSupport {

	public static String advSupport1 = Global.getSettings().getString("uaf_strings", "uaf_advancedSupportLv1");
	public static String advSupport1_ship = Global.getSettings().getString("uaf_strings", "uaf_advancedSupportLv1_ship");	
	public static String advSupport2 = Global.getSettings().getString("uaf_strings", "uaf_advancedSupportLv2");
	
	
	/**
	 * Multiplies fighter refit time by 1.2 on the piloted ship, so a 10-second refit takes 12
	 * before other modifiers; a value above 1 lengthens refits.
	 */
	public static class Level1Ship implements ShipSkillEffect {
		String subfix = "_lv1S";

		public void apply(MutableShipStatsAPI stats, ShipAPI.HullSize hullSize, String id, float level) {
				stats.getFighterRefitTimeMult().modifyMult(id + subfix, 1.2f);
		}

		public void unapply(MutableShipStatsAPI stats, ShipAPI.HullSize hullSize, String id) {
			stats.getFighterRefitTimeMult().unmodifyMult(id + subfix);
		}

		public String getEffectDescription(float level) {

			return (advSupport1_ship);
	
		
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

				// Fighters and missiles take 1.3x damage (100 becomes 130) and each ship size
				// 1.05x (100 becomes 105), for every hull in scope.
				stats.getDamageToFighters().modifyMult(id + subfix, 1.3f);
				stats.getDamageToMissiles().modifyMult(id + subfix, 1.3f);
				stats.getDamageToFrigates().modifyMult(id + subfix, 1.05f);
				stats.getDamageToDestroyers().modifyMult(id + subfix, 1.05f);
				stats.getDamageToCruisers().modifyMult(id + subfix, 1.05f);
				stats.getDamageToCapital().modifyMult(id + subfix, 1.05f);				

		}

		public void unapply(MutableShipStatsAPI stats, ShipAPI.HullSize hullSize, String id) {

				// Keys must equal apply's id + subfix; changing the suffix in only one of the two
				// methods would leave the multipliers in place after removal.
				stats.getDamageToFighters().unmodifyMult(id + subfix);
				stats.getDamageToMissiles().unmodifyMult(id + subfix);
				stats.getDamageToFrigates().unmodifyMult(id + subfix);
				stats.getDamageToDestroyers().unmodifyMult(id + subfix);
				stats.getDamageToCruisers().unmodifyMult(id + subfix);
				stats.getDamageToCapital().unmodifyMult(id + subfix);	

		}

		public String getEffectDescription(float level) {

			return advSupport1;
	
		}

		public String getEffectPerLevelDescription() {
			return null;
		}

		public LevelBasedEffect.ScopeDescription getScopeDescription() {
			return LevelBasedEffect.ScopeDescription.SHIP_FIGHTERS;
		}
	}
	

	public static class Level2 implements ShipSkillEffect {
		
		/**
		 * A separate suffix from Level1's "_lv1" keeps these keys distinct even when both classes
		 * receive the same id.
		 */
		String subfix = "_lv2";
		
		public void apply(MutableShipStatsAPI stats, ShipAPI.HullSize hullSize, String id, float level) {
			
			// Fragmentation damage taken drops to 85% (100 becomes 85) and top speed rises by 30%
			// (200 becomes 260).
			stats.getFragmentationDamageTakenMult().modifyMult(id+subfix, 0.85f);
			stats.getMaxSpeed().modifyMult(id + subfix, 1.3f);
				

		}

		public void unapply(MutableShipStatsAPI stats, ShipAPI.HullSize hullSize, String id) {

			stats.getFragmentationDamageTakenMult().unmodifyMult(id + subfix);
			stats.getMaxSpeed().unmodifyMult(id + subfix);			    	

		}

		public String getEffectDescription(float level) {

			return advSupport2;
	
		}

		public String getEffectPerLevelDescription() {
			return null;
		}

		public LevelBasedEffect.ScopeDescription getScopeDescription() {
			return LevelBasedEffect.ScopeDescription.SHIP_FIGHTERS;
		}
	}
}
