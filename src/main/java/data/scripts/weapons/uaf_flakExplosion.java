/*
 * Turns this weapon's shots into flak. Each shot it launches is tracked and detonated into
 * MagicRender smoke and glow puffs, plus fragmentation explosions, once a fuse time passes or the
 * shot hits, stalls or leaves weapon range. advance collects new shots on firing frames and checks
 * every tracked shot; flak_explode renders the burst and queues the shot in trashbin. Removal from
 * projs waits until after the check loop, because changing an ArrayList during for-each iteration
 * throws ConcurrentModificationException.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.loading.DamagingExplosionSpec;

import data.scripts.util.MagicRender;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.combat.CombatUtils;
import org.lwjgl.util.vector.Vector2f;

public class uaf_flakExplosion implements EveryFrameWeaponEffectPlugin {
    /**
     * Shots still waiting to detonate. Each is removed in the same frame it explodes, so it bursts
     * only once.
     */
    ArrayList<DamagingProjectileAPI> projs = new ArrayList<>();
    ArrayList<DamagingProjectileAPI> trashbin = new ArrayList<>();

    public static Logger log = Global.getLogger(uaf_WeissLarge.class);

    /**
     * One spec is shared by every detonation. Its min and max damage start at 0 and are
     * overwritten from the current shot just before each explosion is spawned.
     */
    DamagingExplosionSpec extra_damage = new DamagingExplosionSpec(
            0.05f, // duration
            0.1f, // radius
            0.1f,
            0f, // max dmg
            0f, // min dmg
            CollisionClass.PROJECTILE_FF,
            CollisionClass.PROJECTILE_FIGHTER,
            0.1f,
            0.1f,
            0.05f,
            1,
            new Color(215, 215, 200,170 ),
            new Color(215, 150, 75, 55)
    );

    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {

        // Charge level 1 while firing marks release frames. Shots within 100 units of the weapon
        // that belong to it and are not yet listed get tracked.
        if (weapon.getChargeLevel()==1 && weapon.isFiring()) {
            Vector2f location = weapon.getLocation();
            float range = 100f;
            for (DamagingProjectileAPI projectile : CombatUtils.getProjectilesWithinRange(location, range)) {
                if (projectile.getWeapon() == weapon && !projs.contains(projectile)) {
                    projs.add(projectile);
                }
            }
        }
        // Fuse time in seconds is range over speed, rounded up. For example, 700 / 600 = 1.17
        // becomes 2, so a shot that reaches its range before then is caught by the range check
        // instead.
        double minsec = Math.ceil(weapon.getRange()/weapon.getProjectileSpeed());
        for (DamagingProjectileAPI proj: projs) {
            if (proj.getElapsed() >= minsec) {
                flak_explode(proj, amount, engine, weapon);
            } else if (proj.didDamage() || proj.getMoveSpeed() < 1 || !isStillAround(weapon, proj)) {
                flak_explode(proj, amount, engine, weapon);
            }
        }
        // Drops the shots that flak_explode queued during this frame.
        for (DamagingProjectileAPI proj: trashbin) {
            projs.remove(proj);
        }
        trashbin.clear();

    }

    /**
     * Looks for proj by identity among projectiles within weapon range of the weapon's current
     * location. Returns false once the shot is beyond that radius or no longer appears in the
     * engine's projectile search.
     */
    public boolean isStillAround(WeaponAPI weapon, DamagingProjectileAPI proj) {
        Vector2f location = weapon.getLocation();
        float range = weapon.getRange();
        for (DamagingProjectileAPI projectile : CombatUtils.getProjectilesWithinRange(location, range)) {
            if (projectile.getWeapon() == weapon && projectile == proj) {
                return true;
            }
        }
        return false;
    }

    public void flak_explode(DamagingProjectileAPI proj, float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        Vector2f Velocity = new Vector2f(0,0);
        Vector2f Location = proj.getLocation();

        SpriteAPI flaksprite = Global.getSettings().getSprite("flak_puff","puff_sprite1");
        float max = 360f;
        float min = 0f;
        float range = max - min + 1f;
        // (int)(random × 361) gives a whole-number angle from 0 to 360, used for both sprites.
        float angle = min + (int)(Math.random() * range);
        float full = 1f;
        float fadein = 0.2f;
        float fadeout = 1f;

        boolean mediumsize = false;
        boolean smallsize = false;

        Vector2f size = new Vector2f(0f,0f);
        Vector2f growth = new Vector2f(0f,0f);

        // Large keeps this core size 100 with growth 10, while medium and small shrink it. full is
        // passed as the smoke puff's full-opacity time.
        Vector2f size_core = new Vector2f(100f,100f);
        Vector2f growth_core = new Vector2f(10f,10f);

        if (weapon.getSize() == WeaponAPI.WeaponSize.LARGE) {
            size = new Vector2f(150f,150f);
            growth = new Vector2f(45f,45f);
            full = 1f;
        } else if (weapon.getSize() == WeaponAPI.WeaponSize.MEDIUM) {
            size = new Vector2f(50f,50f);
            growth = new Vector2f(18f,18f);

            size_core = new Vector2f(40f,40f);
            growth_core = new Vector2f(3f,3f);
            full = 0.5f;
            mediumsize = true;
        } else {
            size = new Vector2f(37f,37f);
            growth = new Vector2f(10f,10f);

            size_core = new Vector2f(27f,27f);
            growth_core = new Vector2f(2f,2f);
            full = 0.2f;
            smallsize = true;
        }

        MagicRender.battlespace(
                flaksprite,
                Location,
                Velocity,
                size,
                growth,
                angle,
                0,
                new Color(50, 50, 50, 250), //color
                true, //add2blend
                fadein, //fadein
                full, //full
                fadeout); //fadeout

        SpriteAPI flaksprite_core = Global.getSettings().getSprite("flak_puff","puff_sprite2");
        MagicRender.battlespace(
                flaksprite_core,
                Location,
                Velocity,
                size_core,
                growth_core,
                angle,
                0,
                new Color(254, 132, 84, 170), //color
                false,
                0.1f,
                0.2f,
                0.2f);

        // skip marks shots from the listed ids. They get one central explosion and no extra puffs,
        // whatever the weapon size.
        boolean skip = false;

        List<String> skipList = new ArrayList<>();
        skipList.add("uaf_decor_mg");
        skipList.add("uaf_deco_mg");

        if (skipList.contains(proj.getWeapon().getId())) {
            // Explosion damage runs from a fifth to a third of the shot's damage. For example, 60
            // gives 12 to 20 fragmentation damage.
            extra_damage.setMinDamage(proj.getDamage().getDamage()/5);
            extra_damage.setMaxDamage(proj.getDamage().getDamage()/3);
            extra_damage.setDamageType(DamageType.FRAGMENTATION);
            engine.spawnDamagingExplosion(extra_damage,weapon.getShip(),Location,false);
            skip = true;
        }

        // Large shots outside the skip list get only the two sprites, with no damage explosion.
        if ((mediumsize || smallsize) && !skip) {
            // Medium gives a central explosion plus 2 extra puffs within 100 units; small gives 1
            // extra puff within 50. Each extra puff spawns the same explosion as well as both
            // sprites.
            float puffnumber = 2f; // how many extra puffs
            float radiusextra = 100f;
            if (smallsize) {
                puffnumber = 1f;
                radiusextra = 50f;
            }

            extra_damage.setMinDamage(proj.getDamage().getDamage()/5);
            extra_damage.setMaxDamage(proj.getDamage().getDamage()/3);
            extra_damage.setDamageType(DamageType.FRAGMENTATION);
            engine.spawnDamagingExplosion(extra_damage,weapon.getShip(),Location,false);

            for (int i = 0; i < puffnumber; i++) {
                Vector2f puffLocation = MathUtils.getRandomPointInCircle(Location, radiusextra);
                engine.spawnDamagingExplosion(extra_damage,weapon.getShip(),puffLocation,false);
                MagicRender.battlespace(
                        flaksprite,
                        puffLocation,
                        Velocity,
                        size,
                        growth,
                        angle,
                        0,
                        new Color(50, 50, 50, 250), //color
                        true, //add2blend
                        fadein, //fadein
                        full, //full
                        fadeout); //fadeout


                MagicRender.battlespace(
                        flaksprite_core,
                        puffLocation,
                        Velocity,
                        size_core,
                        growth_core,
                        angle,
                        0,
                        new Color(254, 132, 84, 170), //color
                        false,
                        0.1f,
                        0.2f,
                        0.2f);
            }
        }


        // Queues the shot for removal from projs after the check loop. Without this the shot would
        // detonate again on the next frame.
        trashbin.add(proj);
    }
}
