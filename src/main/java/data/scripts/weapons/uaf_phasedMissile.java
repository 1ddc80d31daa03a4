/*
 * Finds this weapon's "uaf_phased_missile" missiles just after firing and keeps them intangible
 * and tinted violet while they fly. Tracked missiles live in an instance list that is checked
 * every frame. A missile still in play is switched to collision class NONE once, with a phase
 * sound, and has its engines and sprite recolored on each frame. Missiles that have left play are
 * collected in a second list and dropped from the tracked list after the loop.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EngineSlotAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipEngineControllerAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.lazywizard.lazylib.combat.CombatUtils;

public class uaf_phasedMissile implements EveryFrameWeaponEffectPlugin {


    /**
     * The contains check before adding keeps this list free of duplicates, because the nearby
     * search repeats on every frame the weapon is at full charge and firing.
     */
    List<MissileAPI> missiles = new ArrayList<>();
    /**
     * Missiles no longer in play; after the main loop, each of them is removed from the tracked
     * list.
     */
    List<MissileAPI> trash_missile = new ArrayList<>();
    public static Logger log = Global.getLogger(uaf_phasedMissile.class);
    /**
     * Stepped down by 30 per tracked missile per frame while above 100, and clamped to the range
     * 50 to 250. Starting at 270, it goes 240, 210, 180, 150, 120, 90 and then stays at 90.
     */
    float alphaing = 270;

    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {


        //getting projectiles fired by this weapon near its location
        if (weapon.getChargeLevel() == 1 && weapon.isFiring()) {
            log.info("weapon fired");
            // A 100-unit radius around the weapon catches missiles that have only just spawned at
            // the barrel.
            for (MissileAPI projectile : CombatUtils.getMissilesWithinRange(weapon.getLocation(), 100f)) {
                log.info("projectile " + projectile.getProjectileSpecId());
                log.info(projectile.getWeapon() == weapon);
                log.info(!missiles.contains(projectile));
                log.info(projectile.getProjectileSpecId().equals("uaf_phased_missile"));
                // The missile must have come from this weapon instance (a reference comparison),
                // must not be tracked yet, and must have the phased spec id.
                if (projectile.getWeapon() == weapon && !missiles.contains(projectile)
                        && projectile.getProjectileSpecId().equals("uaf_phased_missile")) {
                    log.info("missile found");
                    missiles.add(projectile);
                }
            }
        }

        for (MissileAPI missile : missiles) {
            log.info("missiles: " + missiles.size());
            // A missile that has exploded, split or otherwise been removed is no longer in play
            // and goes to the else branch.
            if (engine.isEntityInPlay(missile)) {
                //makes missile intangible
                if (missile.getCollisionClass() != CollisionClass.NONE) {
                    // Because the class is NONE from now on, the sound and this switch happen only
                    // on the missile's first tracked frame.
                    missile.setCollisionClass(CollisionClass.NONE);
                    Global.getSoundPlayer().playSound("system_phase_cloak_activate", 1f, 1f,
                            missile.getLocation(), missile.getVelocity());
                    log.info("entity " + missile.getProjectileSpecId() + " has collision of" +
                            missile.getCollisionClass());
                }
                //makes missile violet and translucent.
                if (missile.getCollisionClass() == CollisionClass.NONE) {
                    SpriteAPI missilesprite = missile.getSpriteAPI();
                    if (alphaing > 100) {
                        alphaing -= 30;
                    }
                    if (alphaing < 50) {
                        alphaing = 50;
                    }
                    if (alphaing > 250) {
                        alphaing = 250;
                    }
                    // Reapplied on every frame, which keeps the engine flame violet at 100 alpha
                    // with a gray contrail for as long as the missile is tracked.
                    missile.getEngineController().fadeToOtherColor(missile, new Color(238, 130, 238, 100),
                            Color.GRAY, 1f, 1f);
                    List<ShipEngineControllerAPI.ShipEngineAPI> engines = missile.getEngineController().getShipEngines();
                    for (ShipEngineControllerAPI.ShipEngineAPI single_engine : engines) {
                        EngineSlotAPI es = single_engine.getEngineSlot();
                        // Enlarges the glow of every engine slot on the missile to five times its
                        // size.
                        es.setGlowSizeMult(5f);
                    }
                    // Tints the missile's body with the same translucent violet used for its
                    // engines.
                    missilesprite.setColor(new Color(238, 130, 238, 100));
                    log.info("lowering");
                }
                log.info("entity still at play");
            } else {
                trash_missile.add(missile);
                log.info("mirv happened");
            }
        }
        //removes trash missiles here. You can't remove from a list while iterating over it,
        //so targets to be removed are collected in another list.
        for (MissileAPI missile : trash_missile) {
            // Removing a missile that was already dropped has no effect.
            missiles.remove(missile);
        }
    }
}
