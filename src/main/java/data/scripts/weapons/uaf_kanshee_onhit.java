/*
 * On a hit that did not strike a shield, spawns a high-explosive damaging explosion at the impact
 * point, credited to the projectile's source; shield hits produce nothing extra.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;
import com.fs.starfarer.api.loading.DamagingExplosionSpec;

import java.awt.Color;

import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.util.vector.Vector2f;

public class uaf_kanshee_onhit implements OnHitEffectPlugin {

    /**
     * Minimum and maximum are both 150, so the explosion's damage does not vary between core and
     * rim.
     */
    private final float MIN_DMG = 150f;
    private final float MAX_DMG = 150f;
    private final float EXPLOSION_WIDTH = 20f;

    @Override
    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit, ApplyDamageResultAPI damageResult, CombatEngineAPI engine) {
        // With shieldHit true this branch is skipped, so the explosion only follows hits that did
        // not strike a shield.
        if (!shieldHit) {

            MathUtils.getRandomNumberInRange(1f, 10f);

                // Radius 40 with a 20-unit core from EXPLOSION_WIDTH; particle count and sizes are
                // zero, so no particles are emitted.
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
                // The damage type is set after construction because the constructor takes no
                // damage type argument.
                spec.setDamageType(DamageType.HIGH_EXPLOSIVE);
                // The source passed here is the projectile's source, so the explosion's damage is
                // credited to the firing ship.
                engine.spawnDamagingExplosion(spec, projectile.getSource(), point);

            }
        }
    }
