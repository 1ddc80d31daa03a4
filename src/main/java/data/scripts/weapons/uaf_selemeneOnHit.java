/*
 * Adds EMP arcs to a lance-style hit on a ship. Every ship hit draws a zero-damage arc from the
 * projectile's spawn location toward the target. When the hit lands on hull or armor instead of
 * shields, four more arcs strike at the impact point. Each of these deals the projectile's full
 * damage and a quarter of its EMP. Targets that are not ships get no arcs.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;

import java.awt.Color;

import org.lwjgl.util.vector.Vector2f;

public class uaf_selemeneOnHit implements OnHitEffectPlugin {

    @Override
    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target,
                      Vector2f point, boolean shieldHit, ApplyDamageResultAPI damageResult,
                      CombatEngineAPI engine) {

        if (target instanceof ShipAPI) {
            float emp=0;
            float dam=0;

            // dam and emp are still 0 here, so this arc only draws a line back toward where the
            // shot came from, with a 350 reach.
            engine.spawnEmpArc(projectile.getSource(), projectile.getSpawnLocation(), projectile.getSource(), target,
                    DamageType.ENERGY,
                    dam, // damage
                    emp, // emp
                    350f, // max range
                    "tachyon_lance_emp_impact",
                    60f, // thickness
                    new Color(25,100,155,255),
                    new Color(255,255,255,255)
            );
            if (!shieldHit) {
                // For example, a projectile with 400 damage and 200 EMP yields four arcs of 400
                // damage and 50 EMP each: 1600 extra damage on top of the normal hit, but only 200
                // EMP in total.
                emp = projectile.getEmpAmount();
                dam = projectile.getDamageAmount();
                for (int i = 0; i < 4; i++) {
                // The target is passed as both anchor and target, so each arc starts at the impact
                // point on that ship.
                engine.spawnEmpArc(projectile.getSource(), point, target, target,
                        DamageType.ENERGY,
                        dam, // damage
                        emp / 4, // emp
                        350f, // max range
                        "tachyon_lance_emp_impact",
                        60f, // thickness
                        new Color(25,100,155,255),
                        new Color(255,255,255,255)
                );
                }
            }
        }

    }
}
