/*
 * Each combat frame, the ship carrying this hull mod finds its deployed fleet member. It sets or
 * removes a flat command point rate bonus of 2.5, depending on whether it is the player's ship or
 * is captained by its fleet commander. It then writes recoil, autofire, range and missile
 * modifiers, under one fixed id, onto every living ship on its side. Because the id is fixed,
 * several carriers write the same values instead of stacking them. Ships can take it only if their
 * hull id starts with uaf_.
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

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Runs each frame. The player's ship or the fleet commander's ship gets extra command point rate.
 * All living ships of this ship's side get weapon and missile bonuses.
 */
public class uaf_centralizedCommunication extends BaseHullMod {
    public static final float RECOVERY_BONUS = 250f;
    
    public static final String MOD_ID =  "uaf_centralizedCommunication";

    public static final float RECOIL_BONUS = 50f;
    public static final float TARGET_LEADING_BONUS = 100f;
    public static final float RANGE_BONUS = 15f;
    
    public static final float MISSILE_SPEC_SPEED_BONUS = 25f;
    /**
     * This is a multiplier, not a percentage: missile range becomes 0.8 times its value.
     */
    public static final float MISSILE_SPEC_RANGE_MULT = .8f;
    public static final float MISSILE_SPEC_ACCEL_BONUS = 50f;
    public static final float MISSILE_TURN_RATE_BONUS = 50f;
    public static final float MISSILE_TURN_ACCEL_BONUS = 100f;
    
    public static final float MISSILE_SPEC_PERK_HEALTH_BONUS = 50f;
    public static final float MISSILE_SPEC_PERK_DAMAGE_BONUS = 25f;
    
    
    public static Logger log = Global.getLogger(uaf_centralizedCommunication.class);

	@Override
	public void applyEffectsBeforeShipCreation(HullSize hullSize, MutableShipStatsAPI stats, String id) {

	}
	
    public void advanceInCombat(ShipAPI ship, float amount) {
    	
        CombatEngineAPI engine = Global.getCombatEngine();
        // Outside combat, or when the ship's side has no manager or no deployed entry for this
        // ship, nothing is changed this frame.
        if (engine == null) return;
        
        CombatFleetManagerAPI manager = engine.getFleetManager(ship.getOriginalOwner());
        if (manager == null) return;
        DeployedFleetMemberAPI member = manager.getDeployedFleetMember(ship);
        if (member == null) return;
        
        boolean apply = ship == engine.getPlayerShip();
        PersonAPI commander = null;
        if (member.getMember() != null) {
        	commander = member.getMember().getFleetCommander();
        }
        
        // The bonus applies when either test holds; a null commander leaves only the player-ship
        // test.
        apply |= commander != null && ship.getCaptain() == commander;
        
        if (apply) {
	    	ship.getMutableStats().getDynamic().getMod("command_point_rate_flat").modifyFlat(MOD_ID, 2.5f);
        } else {
			// Removing the modifier by id means the bonus goes away on a later frame once the ship
			// stops qualifying, for example when the player pilots another ship.
			ship.getMutableStats().getDynamic().getMod("command_point_rate_flat").unmodify(MOD_ID);
        }
        
        // Recoil reduction, Targeting, range bonus
        List<ShipAPI> ships = engine.getShips();
        for (ShipAPI s:ships) {
            // The side is matched with getOwner here, while the fleet manager above is looked up
            // by getOriginalOwner.
            if (s.isAlive() && s.getOwner() == ship.getOwner()) {
                    MutableShipStatsAPI st = s.getMutableStats();
                  
                    // 1 - 50 * 0.01 = 0.5, so maximum recoil, recoil per shot and the recoil decay
                    // multiplier are all halved.
                    st.getMaxRecoilMult().modifyMult(MOD_ID, 1f - RECOIL_BONUS * 0.01f);
                    st.getRecoilPerShotMult().modifyMult(MOD_ID, 1f - RECOIL_BONUS * 0.01f);
                    st.getRecoilDecayMult().modifyMult(MOD_ID, 1f - RECOIL_BONUS * 0.01f);
                    
	    			// 100 * 0.01 adds a flat 1 to autofire aim accuracy.
	    			st.getAutofireAimAccuracy().modifyFlat(MOD_ID, TARGET_LEADING_BONUS * 0.01f);
	    			
	    			// Ballistic and energy range get +15%, while missile range is instead cut by
	    			// the 0.8 multiplier below.
	    			st.getBallisticWeaponRangeBonus().modifyPercent(MOD_ID, RANGE_BONUS);
                    st.getEnergyWeaponRangeBonus().modifyPercent(MOD_ID, RANGE_BONUS);
                    
                    // missile enhancements - speed, range, acceleration, turning, health, damage
	    			st.getMissileMaxSpeedBonus().modifyPercent(MOD_ID, MISSILE_SPEC_SPEED_BONUS);
	    			st.getMissileWeaponRangeBonus().modifyMult(MOD_ID, MISSILE_SPEC_RANGE_MULT);
	    			st.getMissileAccelerationBonus().modifyPercent(MOD_ID, MISSILE_SPEC_ACCEL_BONUS);
	    			st.getMissileMaxTurnRateBonus().modifyPercent(MOD_ID, MISSILE_TURN_RATE_BONUS);
	    			st.getMissileTurnAccelerationBonus().modifyPercent(MOD_ID, MISSILE_TURN_ACCEL_BONUS);
	    			
	    			st.getMissileHealthBonus().modifyPercent(MOD_ID, MISSILE_SPEC_PERK_HEALTH_BONUS);
	    			st.getMissileWeaponDamageMult().modifyPercent(MOD_ID, MISSILE_SPEC_PERK_DAMAGE_BONUS);
            }
        }
    }

    public boolean isApplicableToShip(ShipAPI ship) {
        if (ship.getHullSpec().getHullId().startsWith("uaf_")) return true;

        return false;
    }
}
