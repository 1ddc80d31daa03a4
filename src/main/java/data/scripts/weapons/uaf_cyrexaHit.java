/*
 * Spawns violet particle effects where a projectile hits. A shield hit gets a random scatter of
 * smooth and hit particles; any other hit gets a spray thrown back against the projectile's
 * direction of travel. Only visuals are added, and no damage or target state is changed.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;

import java.awt.Color;

import org.lwjgl.util.vector.Vector2f;

public class uaf_cyrexaHit implements OnHitEffectPlugin {
    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit, ApplyDamageResultAPI damageResult, CombatEngineAPI engine) {
        float a;
        float b;
        float c;

        Vector2f Location = projectile.getLocation();
        Vector2f Velocity  = projectile.getVelocity();

        // normalise writes the unit vector into the same object. That object is then reused as the
        // working velocity for every particle, while x and y keep the unit heading read before the
        // loops overwrite it.
        Velocity = Velocity.normalise(Velocity);

        float x = Velocity.getX();
        float y = Velocity.getY();

        // Loop bounds are inclusive, so the shield branch makes 11 smooth and 21 hit particles,
        // and the hull branch makes 31.
        if (shieldHit) {
            for (int i = 0; i <= 10 ; i++) {
                // Each velocity component is uniform in [-40, 40), so shield particles drift
                // randomly with no link to the projectile's heading.
                a = (float) Math.random() * 80f - 40f;
                b = (float) Math.random() * 80f - 40f;
                c = (float) Math.random() * .1f;

                Velocity.setX(a);
                Velocity.setY(b);

                engine.addSmoothParticle(
                        Location, //loc
                        Velocity, // vel
                        30f, // size
                        1, // brightness
                        2, // duration
                        new Color(238, 130, 238, 30)); // color
            }

            for (int i = 0; i <= 20 ; i++) {
                a = (float) Math.random() * 80f - 40f;
                b = (float) Math.random() * 80f - 40f;
                c = (float) Math.random() * .1f;

                Velocity.setX(a);
                Velocity.setY(b);

                engine.addHitParticle(
                        Location, //loc
                        Velocity, // vel
                        10f, // size
                        1f, // brightness
                        3f, //duration
                        new Color(238, 130, 238, 30)); // color
            }
        }else {//If Not ShieldHit
            for(int i = 0; i <= 30 ; i++){
                // o falls in (0, 90). a and b each add a spread of [-20, 30) to it, so each factor
                // lies in (-20, 120).
                float o = (float) Math.random() * 80f - (float) Math.random() * 10f + 10f;

                a = o + (float) Math.random() * 50f - 20f;
                b = o + (float) Math.random() * 50f - 20f;
                c = (float) Math.random() * 25 + 5f;
                // Negating the heading throws particles back toward where the shot came from. For
                // example, heading (1, 0) with a = 50 gives velocity (-50, 0), and drawing a and b
                // separately skews each particle's direction.
                Velocity.setX(-x * a);
                Velocity.setY(-y * b);

                engine.addSmoothParticle(
                        Location, //loc
                        Velocity, // vel
                        30, // size
                        .8f, // brightness
                        3, // duration
                        new Color(238, 130, 238, 150)); // color
            }
        }
    }
}
