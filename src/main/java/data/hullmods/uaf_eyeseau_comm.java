/*
 * Combines fleet-level sensor perks, stat changes on the fitted ship, and an aura applied to
 * allies in combat. Before creation it changes the ship's own damage, corona, survey, CR, ECCM,
 * missile, EW and sensor stats and calls CompromisedStructure.modifyCost. After creation it walks
 * from the fleet member to the fleet's stats. Each combat frame it sets a command point bonus on
 * this ship, then writes recoil, range and missile modifiers onto every living ship on its side
 * under MOD_ID. It can only be fitted to hulls whose id starts with "uaf_".
 */
package data.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatFleetManagerAPI;
import com.fs.starfarer.api.combat.DeployedFleetMemberAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.fleet.MutableFleetStatsAPI;
import com.fs.starfarer.api.impl.campaign.ids.Stats;
import com.fs.starfarer.api.impl.hullmods.CompromisedStructure;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class uaf_eyeseau_comm extends BaseHullMod{

	public static float BONUS = 300f;
	public static float CAPITAL_BONUS = 340f;

	public static final float CORONA_EFFECT_REDUCTION = 0.25f;

	public static final float ENERGY_DAMAGE_REDUCTION = 0.8f;

	/**
	 * Flat survey cost reduction per hull size, used for both the heavy machinery and the supplies
	 * survey costs.
	 */
	private static Map surveyCostReduction = new HashMap();
	static {
		surveyCostReduction.put(ShipAPI.HullSize.FRIGATE, 5f);
		surveyCostReduction.put(ShipAPI.HullSize.DESTROYER, 10f);
		surveyCostReduction.put(ShipAPI.HullSize.CRUISER, 20f);
		surveyCostReduction.put(ShipAPI.HullSize.CAPITAL_SHIP, 30f);
	}


	/**
	 * Turned into a detected-range multiplier of 1 - 25 * 0.01 = 0.75.
	 */
	public static final float DETECTED_BONUS = 25f;
	public static final float GO_DARK_MULT = 0.5f;
	public static final float SENSOR_BONUS = 25f;
	public static final float SENSOR_BURST_PENALTY_MULT = 0.5f;

	public static final float EW_PENALTY_MULT = 0.5f;
	public static final float ECCM_CHANCE = 0.5f;
	public static final float GUIDANCE_IMPROVEMENT = 1f;

	private static final float MAINTENANCE_PERCENT = 50f;

	private static final float SUPPLY_USE_MULT = 2f;
	/**
	 * Flat electronic warfare contribution per hull size, from 2 for frigates up to 5 for
	 * capitals.
	 */
	private static Map electronicWarfareFlat = new HashMap();
	static {
		electronicWarfareFlat.put(HullSize.FRIGATE, 2f);
		electronicWarfareFlat.put(HullSize.DESTROYER, 3f);
		electronicWarfareFlat.put(HullSize.CRUISER, 4f);
		electronicWarfareFlat.put(HullSize.CAPITAL_SHIP, 5f);
	}
	
	public static final float RECOVERY_BONUS = 250f;
	/**
	 * Fixed key for the combat-time modifiers. Reusing it on every ship and every frame lets later
	 * writes overwrite earlier ones, and lets unmodify remove the command point bonus.
	 */
	public static final String MOD_ID = "uaf_eyeseau_comm";

	//combat stats
		
		
	//recoil effects
	public static final float RECOIL_BONUS = 50f;
	public static final float TARGET_LEADING_BONUS = 100f;
	//range bonus
	public static final float RANGE_BONUS = 15f;
	//missile speed
	public static final float MISSILE_SPEC_SPEED_BONUS = 25f;
	/**
	 * Multiplies missile range by 0.8, a 20% cut that comes with the speed and turn bonuses.
	 */
	public static final float MISSILE_SPEC_RANGE_MULT = 0.8f;
	public static final float MISSILE_SPEC_ACCEL_BONUS = 50f;
	public static final float MISSILE_TURN_RATE_BONUS=50f;
	public static final float MISSILE_TURN_ACCEL_BONUS=100f;

	public static final float MISSILE_SPEC_PERK_HEALTH_BONUS = 50f;
	public static final float MISSILE_SPEC_PERK_DAMAGE_BONUS = 25f;

	/**
	 * The chain from fleet member to fleet sits inside a try. If any link fails, the exception is
	 * swallowed and no fleet modifiers are applied.
	 */
	public void applyEffectsAfterShipCreation(ShipAPI ship, String id) {
		MutableFleetStatsAPI fleetstats = null;
		try {
			fleetstats = ship.getFleetMember().getFleetData().getFleet().getStats();
			if (fleetstats != null) {
				fleetstats.getDynamic().getMod("can_see_nascent_points").modifyFlat(id, 1f);
				// Detected range is multiplied by 0.75, go-dark effectiveness by 0.5, and sensor
				// range gains 25%.
				fleetstats.getDetectedRangeMod().modifyMult(id, 1f - DETECTED_BONUS * 0.01f, "Sensors skill");
				fleetstats.getDynamic().getStat("go_dark_effectiveness").modifyMult(id, GO_DARK_MULT);
				fleetstats.getSensorRangeMod().modifyPercent(id, SENSOR_BONUS, "Sensors skill");
			}
		} catch (Exception e) {
		}
	}

	public void applyEffectsBeforeShipCreation(ShipAPI.HullSize hullSize, MutableShipStatsAPI stats, String id) {
		// Energy damage taken is multiplied by 0.8 and corona effects by 0.25.
		stats.getEnergyDamageTakenMult().modifyMult(id, ENERGY_DAMAGE_REDUCTION);
		stats.getDynamic().getStat("corona_resistance").modifyMult(id, CORONA_EFFECT_REDUCTION);
		// A frigate takes 5 off each survey cost and a capital takes 30.
		stats.getDynamic().getMod(Stats.getSurveyCostReductionId("heavy_machinery")).modifyFlat(id, (float) surveyCostReduction.get(hullSize));
		stats.getDynamic().getMod(Stats.getSurveyCostReductionId("supplies")).modifyFlat(id, (float) surveyCostReduction.get(hullSize));
		// Slows daily CR recovery to three quarters of its base rate.
		stats.getBaseCRRecoveryRatePercentPerDay().modifyMult(id, 0.75f);
		stats.getEccmChance().modifyFlat(id, ECCM_CHANCE);
		stats.getMissileGuidance().modifyFlat(id, GUIDANCE_IMPROVEMENT);
		// These missile percent bonuses use the hook's id, not MOD_ID, so they are separate
		// entries from the missile bonuses set in combat.
		stats.getMissileMaxSpeedBonus().modifyPercent(id, 10f);
		stats.getMissileAccelerationBonus().modifyPercent(id, 100f);
		stats.getMissileMaxTurnRateBonus().modifyPercent(id, 10f);
		stats.getMissileTurnAccelerationBonus().modifyPercent(id, 50f);
		stats.getDynamic().getStat(Stats.ELECTRONIC_WARFARE_PENALTY_MULT).modifyMult(id, EW_PENALTY_MULT);
		// The flat EW amount is looked up by hull size, for example 4 for a cruiser.
		stats.getDynamic().getMod(Stats.ELECTRONIC_WARFARE_FLAT).modifyFlat(id, (float) electronicWarfareFlat.get(hullSize));
		stats.getSensorStrength().modifyFlat(id,350f);

		stats.getDynamic().getValue(Stats.DMOD_EFFECT_MULT);

		// Passes the same hull size, stats and id to CompromisedStructure's cost change.
		CompromisedStructure.modifyCost(hullSize, stats, id);

	}

	/**
	 * Does nothing unless the combat engine, the fleet manager for the original owner, and this
	 * ship's deployed member all exist.
	 */
	public void advanceInCombat(ShipAPI ship, float amount) {
		CombatEngineAPI engine = Global.getCombatEngine();
		if (engine == null) return;

		CombatFleetManagerAPI manager = engine.getFleetManager(ship.getOriginalOwner());
		if (manager == null) return;
		DeployedFleetMemberAPI member = manager.getDeployedFleetMember(ship);
		if (member == null) return;

		// extra command point recovery while this is the player's ship or the fleet commander's ship
		boolean apply = (ship == engine.getPlayerShip());

		PersonAPI commander = null;
		if (member.getMember() != null) {
			commander = member.getMember().getFleetCommander();
		}
		// The captain and the fleet commander are compared by reference.
		apply |= (commander != null && ship.getCaptain() == commander);
		
		// Adds 2.5 flat command point rate while the condition holds. The else branch removes it,
		// so the bonus is lost when the ship stops qualifying.
		if (apply) {
			ship.getMutableStats().getDynamic().getMod(Stats.COMMAND_POINT_RATE_FLAT).modifyFlat(MOD_ID, 2.5f);
		} else {
			ship.getMutableStats().getDynamic().getMod(Stats.COMMAND_POINT_RATE_FLAT).unmodify(MOD_ID);
		}
		List<ShipAPI> ships = engine.getShips();

		// Runs every frame over all living ships of this ship's side. Every modifier is
		// keyed to MOD_ID, so repeats and several ships with this hullmod overwrite one another
		// instead of stacking.
		for (ShipAPI s : ships) {
			// Dead ships and ships of another current owner are skipped. The manager lookup above
			// uses the original owner instead.
			if (!s.isAlive() || s.getOwner() != ship.getOwner()) continue;

			MutableShipStatsAPI st = s.getMutableStats();

			// 1 - 50 * 0.01 = 0.5 halves maximum recoil, per-shot recoil and recoil decay.
			st.getMaxRecoilMult().modifyMult(MOD_ID, (1f - RECOIL_BONUS * 0.01f));
			st.getRecoilPerShotMult().modifyMult(MOD_ID, (1f - RECOIL_BONUS * 0.01f));
			st.getRecoilDecayMult().modifyMult(MOD_ID, (1f - RECOIL_BONUS * 0.01f));

			// Autofire accuracy gains 1 flat, and ballistic and energy ranges each gain 15%.
			st.getAutofireAimAccuracy().modifyFlat(MOD_ID, 1f);
			st.getBallisticWeaponRangeBonus().modifyPercent(MOD_ID, RANGE_BONUS);
			st.getEnergyWeaponRangeBonus().modifyPercent(MOD_ID, RANGE_BONUS);

			//missilespeed
			st.getMissileMaxSpeedBonus().modifyPercent(MOD_ID, MISSILE_SPEC_SPEED_BONUS);
			// Missile range is cut by 20%, while speed gains 25%, acceleration 50%, turn rate 50%
			// and turn acceleration 100%.
			st.getMissileWeaponRangeBonus().modifyMult(MOD_ID, MISSILE_SPEC_RANGE_MULT);
			st.getMissileAccelerationBonus().modifyPercent(MOD_ID, MISSILE_SPEC_ACCEL_BONUS);
			st.getMissileMaxTurnRateBonus().modifyPercent(MOD_ID, MISSILE_TURN_RATE_BONUS);
			st.getMissileTurnAccelerationBonus().modifyPercent(MOD_ID, MISSILE_TURN_ACCEL_BONUS);

			// Missile health gains 50% and missile damage 25%.
			st.getMissileHealthBonus().modifyPercent(MOD_ID, MISSILE_SPEC_PERK_HEALTH_BONUS);
			st.getMissileWeaponDamageMult().modifyPercent(MOD_ID, MISSILE_SPEC_PERK_DAMAGE_BONUS);

		}
	}



	/**
	 * Accepts only hulls whose spec id starts with "uaf_".
	 */
	public boolean isApplicableToShip(ShipAPI ship) {
		
		if (ship.getHullSpec().getHullId().startsWith("uaf_")==true) {
			return true;
		}
		return false;
	}
}
