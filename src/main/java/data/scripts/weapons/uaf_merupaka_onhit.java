/*
 * Every hit, including shield hits, spawns a 10-damage fragmentation explosion at the impact point
 * with no graphic, credited to the projectile's source. When the target is a fighter, a drone or a
 * missile, a second 50-damage explosion follows from the same spec object.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;
import com.fs.starfarer.api.loading.DamagingExplosionSpec;

import java.awt.Color;

import org.lwjgl.util.vector.Vector2f;

public class uaf_merupaka_onhit implements OnHitEffectPlugin {

    /**
     * Base damage for every hit; because minimum equals maximum, the damage does not vary across
     * the radius.
     */
    private final float MIN_DMG = 10f;
    private final float MAX_DMG = 10f;
    /**
     * Damage used only for the second explosion against fighters, drones and missiles.
     */
    private final float MIN_DMG_F = 50f;
    private final float MAX_DMG_F = 50f;
    private final float EXPLOSION_WIDTH = 20f;

    @Override
    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit, ApplyDamageResultAPI damageResult, CombatEngineAPI engine) {

            // The spec is built once and reused for the second explosion, so its 40 radius, 20
            // core, damage type and hidden graphic carry over.
            DamagingExplosionSpec spec = new DamagingExplosionSpec(
                    1f, // duration
                    40f, // radius
                    EXPLOSION_WIDTH, // coreRadius
                    MAX_DMG, // maxDamage
                    MIN_DMG, // minDamage
                    CollisionClass.PROJECTILE_FF, //collisionClass
                    CollisionClass.PROJECTILE_FIGHTER, // collisionClassByFighter
                    0f, // particleSizeMin
                    0f, // particleSizeRange
                    0f, // particleDuration
                    0, // particleCount
                    Color.BLACK, // particleColor
                    Color.BLACK // explosionColor
            );
            spec.setDamageType(DamageType.FRAGMENTATION);
            // No explosion graphic is drawn; with zero particles, the hit shows no visual of its
            // own.
            spec.setShowGraphic(false);
            engine.spawnDamagingExplosion(spec, projectile.getSource(), point);

            // extra explosion against fighters, drones and missiles
            if (target instanceof ShipAPI) {
                ShipAPI ship = (ShipAPI) target;

                if (ship.isFighter() == true || ship.isDrone() == true) {

                    // The damage values are changed on the spec after the first spawn call, then a
                    // second explosion is spawned with them.
                    spec.setMinDamage(MIN_DMG_F);
                    spec.setMaxDamage(MAX_DMG_F);
                    engine.spawnDamagingExplosion(spec, projectile.getSource(), point);
                }
            } else if (target instanceof MissileAPI) {

                // A missile target always gets the second explosion; targets that are neither
                // ships nor missiles get only the base one.
                spec.setMinDamage(MIN_DMG_F);
                spec.setMaxDamage(MAX_DMG_F);
                engine.spawnDamagingExplosion(spec, projectile.getSource(), point);
            }
        }
    }
