/*
 * Adds the visual and bonus-damage side of a flak-style hit. Every hit leaves a grey smoke puff,
 * and most hits also get a white flash of random size. Hits that miss shields add two overlapping
 * puff sprites. When such a hit lands on a ship whose armor cell at the impact point is worn below
 * 1, a small fragmentation explosion is also spawned, owned by the projectile's source ship.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ArmorGridAPI;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.loading.DamagingExplosionSpec;

import data.scripts.util.MagicRender;

import java.awt.Color;

import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.util.vector.Vector2f;

public class uaf_penulisa_onhit implements OnHitEffectPlugin {


    /**
     * Used as both the maximum and the minimum damage of the bonus explosion, so the damage does
     * not fall off across its radius.
     */
    private final float EXTRA_DMG = 20f; // If we hit non-armor, add some bonus damage.
    /**
     * Serves as the smoke size, the core radius of the bonus explosion and half of its outer
     * radius (20 * 2 = 40).
     */
    private final float EXPLOSION_WIDTH = 20f;

    @Override
    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target,
                      Vector2f point, boolean shieldHit, ApplyDamageResultAPI damageResult,
                      CombatEngineAPI engine) {

        //SET EXPL SIZES
        int[] expl_size = {5, 6, 7, 8, 9, 10, 20, 25, 26, 28, 32, 35, 36};
        // LazyLib's integer range includes both ends, so the index runs from 0 to 12 and can reach
        // all 13 sizes; an index of 6, for example, picks a flash size of 20.
        int expl_size_idx = (MathUtils.getRandomNumberInRange(0, expl_size.length - 1));

        //EXPL PART/GRAPHICS?
        engine.addSmokeParticle(point, new Vector2f(0f, 0f), EXPLOSION_WIDTH, 0.1f, 0.5f, new Color(84, 84, 84, 75));
        // The roll gives 11 equally likely outcomes (0 to 10).
        int dice = MathUtils.getRandomNumberInRange(0, 10);
        // Only a roll of 10 skips the flash, so it shows on 10 of 11 hits, about 91%.
        if (dice != 10) {
            engine.spawnExplosion(point, new Vector2f(0f, 0f), new Color(255, 255, 255), expl_size[expl_size_idx], 0.05f);
        }
        // Shield hits stop here, with only the smoke and the flash.
        if (!shieldHit) {

            if (target instanceof ShipAPI) {
                ShipAPI ship = (ShipAPI) target;
                // Should always be destructible armor grids, but no harm checking again
                ArmorGridAPI grid = ship.getArmorGrid();
                // A point outside the armor grid yields null, which skips the bonus damage; the
                // lookup is then repeated to get the cell.
                if (grid.getCellAtLocation((point)) != null) {
                    int[] cell = grid.getCellAtLocation((point));
                    // The values are the cell's column and row in the ship's armor grid.
                    float armor_rating = grid.getArmorValue(cell[0], cell[1]);
                    //If we're close enough to being in a grid cell with destroyed armor, add bonus damage.
                    // (close enough, since we can't be sure to hit with the explosion where we actually are.)
                    if (armor_rating < 1) {
                        // Arguments in order: 1 second duration, 40 radius, 20 core radius, 20 max
                        // and 20 min damage, the two collision classes, then zeroed particle
                        // settings and black colors, since the graphic is hidden below.
                        DamagingExplosionSpec spec = new DamagingExplosionSpec(
                                1.0F,
                                EXPLOSION_WIDTH * 2F,
                                EXPLOSION_WIDTH,
                                EXTRA_DMG, // Extra damage.
                                EXTRA_DMG, // Minimum damage.
                                CollisionClass.PROJECTILE_FF,
                                CollisionClass.PROJECTILE_FIGHTER,
                                0f,
                                0f,
                                0f,
                                0,
                                Color.BLACK,
                                Color.BLACK
                        );
                        spec.setDamageType(DamageType.FRAGMENTATION);
                        spec.setShowGraphic(false);
                        // The explosion is owned by the firing ship, not by the projectile.
                        engine.spawnDamagingExplosion(spec, projectile.getSource(), point);
                    }
                }
            }

            float max = 360;
            float min = 0;
            // Math.random() * 361 truncated to an int gives a whole-degree angle from 0 to 360;
            // both sprites share it so they line up.
            float angle = (min + (int) (Math.random() * ((max - min) + 1)));

            float full = 1f;
            float fadein = 0.2f;
            float fadeout = 1f;

            Vector2f size = new Vector2f(50f, 50f);
            Vector2f growth = new Vector2f(18f, 18f);
            Vector2f size_core = new Vector2f(40f, 40f);
            Vector2f growth_core = new Vector2f(3f, 3f);
            Vector2f Velocity = new Vector2f(0f, 0f);

            SpriteAPI flaksprite_core = Global.getSettings().getSprite("flak_puff", "puff_sprite2");
            // The orange core starts at 40 units, grows by 3 per axis per second and is drawn
            // without additive blending. It fades in over 0.1 s, holds for 0.2 s and fades out
            // over 0.2 s, about half a second in all.
            MagicRender.battlespace(flaksprite_core, point, Velocity, size_core, growth_core, angle, 0f, new Color(254, 132, 84, 170), false, 0.1f, 0.2f, 0.2f);

            SpriteAPI flaksprite = Global.getSettings().getSprite("flak_puff", "puff_sprite1");
            // The dark outer puff starts larger at 50, grows faster at 18 per axis per second and
            // uses additive blending. It lasts about 2.2 s (0.2 fade-in, 1 full, 1 fade-out), so
            // it outlives the core.
            MagicRender.battlespace(flaksprite, point, Velocity, size, growth, angle, 0f, new Color(50, 50, 50, 250), true, fadein, full, fadeout);
        }
    }

}
