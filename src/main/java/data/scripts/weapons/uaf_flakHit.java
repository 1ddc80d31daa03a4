/*
 * Marks each hit with a single stationary violet flash at the projectile's location. By the
 * engine's parameter order, the flash has size 50, brightness 20 and duration 10, and its zero
 * velocity keeps it fixed where the hit occurred.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;

import java.awt.Color;

import org.lwjgl.util.vector.Vector2f;

public class uaf_flakHit implements OnHitEffectPlugin {
    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit, ApplyDamageResultAPI damageResult, CombatEngineAPI engine) {

        Vector2f Location = projectile.getLocation();
        Vector2f Velocity  = new Vector2f(0f,0f);

        engine.addHitParticle(Location, Velocity, 50f, 20f,10f,  new Color(238, 130, 238, 180));
    }
}
