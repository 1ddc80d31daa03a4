/*
 * Pairs each "uaf_exoscar_torp_shield" torpedo fired by this weapon with a spawned
 * "uaf_shield_generator_s" ship that follows it. The escort is destroyed once the torpedo has done
 * damage, is fading or fizzling, or has left play. Pairs are kept in a static map, so every
 * instance of this class moves and tears down all pairs, including ones spawned by other weapons.
 * Each frame new torpedoes are paired, existing pairs are moved and checked, and then the queued
 * entries are torn down and the trash bin is cleared.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatFleetManagerAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;
import com.fs.starfarer.api.mission.FleetSide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.lazywizard.lazylib.combat.CombatUtils;

public class uaf_shieldedTorpedo implements EveryFrameWeaponEffectPlugin {

    /**
     * Removing from the map while iterating over its key set would throw, so finished missiles are
     * queued here and handled after the loop.
     */
    ArrayList<MissileAPI> trashbin = new ArrayList<>();//missiles to remove after iterating over the map
    /**
     * Being static, this map outlives any single weapon or instance and is shared among them.
     */
    private static Map<MissileAPI, ShipAPI> shieldGenerators = new HashMap<>();
    boolean isShieldGeneratorSpawned = false;
    /**
     * Holds the most recently spawned escort; the map is what tracks every pair.
     */
    ShipAPI shield;
    public static Logger log = Global.getLogger(uaf_shieldedTorpedo.class);

    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        CombatFleetManagerAPI fm = engine.getFleetManager(weapon.getShip().getOwner());
        // Full charge while firing marks the frames when new torpedoes appear near the weapon.
        if (weapon.getChargeLevel() == 1 && weapon.isFiring()) {
            for (MissileAPI projectile : CombatUtils.getMissilesWithinRange(weapon.getLocation(), 100f)) {
                if (projectile.getWeapon() == weapon && projectile.getProjectileSpecId().equals("uaf_exoscar_torp_shield")) {
                    boolean needstobeadded = true;
                    // Keys are compared by reference, so each torpedo gets exactly one escort
                    // however many frames it stays within range.
                    if (!shieldGenerators.isEmpty()){
                        for (MissileAPI singmis : shieldGenerators.keySet()) {
                            //getting to check if the missile is on the list already or not.
                            if (singmis == projectile){
                                //already had it in the list
                                needstobeadded = false;
                                break;
                            }
                        }
                    }
                    if (needstobeadded){
                        // Deployment messages are suppressed only around the spawn, so the escort
                        // appears without an announcement. Owner 0 maps to the player side; any
                        // other owner maps to the enemy side.
                        fm.setSuppressDeploymentMessages(true);
                        shield = CombatUtils.spawnShipOrWingDirectly("uaf_shield_generator_s", FleetMemberType.SHIP, weapon.getShip().getOwner() == 0 ? FleetSide.PLAYER : FleetSide.ENEMY, 1f, projectile.getLocation(), projectile.getFacing());
                        fm.setSuppressDeploymentMessages(false);
                        // FIGHTER collision gives the escort a collision class of its own instead
                        // of the spawned ship's usual one.
                        shield.setCollisionClass(CollisionClass.FIGHTER);
                        shieldGenerators.put(projectile,shield);
                    }
                }
            }
        }
        if (!shieldGenerators.isEmpty()){
            for (MissileAPI singmis : shieldGenerators.keySet()) {
                ShipAPI singship = shieldGenerators.get(singmis);
                singship.setFacing(singmis.getFacing());
                // The escort's location vector is overwritten in place to match the torpedo's, and
                // its facing is matched too, so it sticks to the torpedo each frame.
                singship.getLocation().x = singmis.getLocation().x;
                singship.getLocation().y = singmis.getLocation().y;
                // Any one of these four conditions ends the pair.
                if (singmis.didDamage() || singmis.isFading() || singmis.isFizzling() || !engine.isEntityInPlay(singmis)){
                    //to be removed.
                    trashbin.add(singmis);
                }
            }
        }
    for (MissileAPI remove_missile : trashbin){
        ShipAPI pseudoshield = shieldGenerators.get(remove_missile);
        // Clears every modifier on the hull and armor damage-taken multipliers, so the damage
        // below is not reduced by them.
        pseudoshield.getMutableStats().getHullDamageTakenMult().unmodify();
        pseudoshield.getMutableStats().getArmorDamageTakenMult().unmodify();
        pseudoshield.setHitpoints(1f);
        int[] cell = pseudoshield.getArmorGrid().getCellAtLocation(pseudoshield.getLocation());
        // With 1 hitpoint and no armor in the central cell, the 500000 OTHER damage applied next
        // is certain to kill the escort before it is removed.
        pseudoshield.getArmorGrid().setArmorValue(cell[0], cell[1], 0f);
        Global.getCombatEngine().applyDamage(pseudoshield,pseudoshield.getLocation(),500000f,DamageType.OTHER,500000f,true,false,null);
        engine.removeEntity(pseudoshield);
        log.info("removing shield and missile");
        // The map entry is removed after the escort, so the lookup above still finds it.
        shieldGenerators.remove(remove_missile);
        }
    // Emptying the bin prevents the same missiles from being torn down again on later frames.
    trashbin.clear();
    }
}
