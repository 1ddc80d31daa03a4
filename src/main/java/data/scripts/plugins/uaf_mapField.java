/*
 * Runs every combat frame and drives three kinds of scripted weapon effects through static state
 * that the public static entry points fill. Nuke orders queued by addOrderNuke are played out by
 * nukeProcessing, either in a single frame or over a four-second sequence of damage pulses and
 * layered sprites, and are purged on a later frame. Ships registered for the angel system release
 * paired projectiles on a timer. Projectiles passed to addPenetratingProjectile fly without
 * collision until they clear the struck ship, and are dropped once they run out of range, leave
 * play or deal damage. init empties every static queue at battle start, and advance skips all work
 * while the engine is missing or paused.
 */
package data.scripts.plugins;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseEveryFrameCombatPlugin;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.input.InputEventAPI;
import com.fs.starfarer.api.loading.DamagingExplosionSpec;
import com.fs.starfarer.api.util.IntervalUtil;

import data.scripts.util.MagicRender;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;
import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lazywizard.lazylib.combat.CombatUtils;
import org.lwjgl.util.vector.Vector2f;

/**
 * nukeSource and the angel timers belong to each plugin object, while every queue below is static
 * and shared.
 */
public class uaf_mapField extends BaseEveryFrameCombatPlugin {
    
    /**
     * Holds the ship from the latest damageEverybody call; each call overwrites it and uses it as
     * the explosion's source.
     */
    ShipAPI nukeSource;
    
    
    /**
     * Holds the active nuke orders in the order they were added. nukeProcessing walks this list
     * each frame, and orders leave it only through trashbin at the start of a later frame.
     */
    private static List<JSONObject> drawOrder = new ArrayList<>();
    /**
     * True for each order while it still has effects to fire. The same call that puts an order in
     * trashbin sets this to false, so the order is skipped if it is reached again before the
     * purge.
     */
    private static Map<JSONObject, Boolean> shouldDraw = new HashMap<>();
    /**
     * Holds the step clock for each order; each elapse moves the order one step forward.
     */
    private static Map<JSONObject, IntervalUtil> drawTimer = new HashMap<>();
    /**
     * Holds the step counter for each order. renderNuke reads it each frame and writes it back
     * when the clock elapses; steps 0, 2 and 4 fire effects, and steps 1 and 3 are pauses.
     */
    private static Map<JSONObject, Integer> timerStep = new HashMap<>();
    /**
     * Collects the orders finished during this frame. Removing them from drawOrder inside the loop
     * that walks it would throw ConcurrentModificationException, so removal waits until the next
     * nukeProcessing call.
     */
    private static List<JSONObject> trashbin = new ArrayList<>();
    private static List<ShipAPI> shipbin = new ArrayList<>();
    /**
     * The orders whose current step has fired. It stops a step's damage and effects from firing
     * again on later frames of the same interval. An order leaves it when its interval elapses.
     */
    private static Set<JSONObject> locked = new HashSet<>();
    
    /**
     * Holds the ship that queued each order, which is passed on as the explosion source.
     */
    private static Map<JSONObject, ShipAPI> source = new HashMap<>();
    
    //Penetrating projectile system!
    private static List<DamagingProjectileAPI> st_proj = new ArrayList<DamagingProjectileAPI>();
    /**
     * Collects projectiles to stop tracking during the loop; they are removed after it, for the
     * same iteration reason as trashbin.
     */
    private static List<DamagingProjectileAPI> st_proj_trash = new ArrayList<DamagingProjectileAPI>();
    
    /**
     * Turns off the projectile's collision so it passes through what it meets, and starts tracking
     * it. Before the next frame its custom data needs "target", "exitLocation",
     * "originalSpawnLocation" and "originalRange" stored as a Float, because the cast unboxes that
     * value and a missing entry throws.
     */
    public static void addPenetratingProjectile(DamagingProjectileAPI proj) {
        proj.setCollisionClass(CollisionClass.NONE);
        st_proj.add(proj);
    }
    
    /**
     * Runs once per frame over every tracked projectile. From the data stored with each one it
     * decides whether collisions come back, whether the projectile has flown out of range, and
     * whether to stop tracking it.
     */
    private void handlePenetratingProjectile(CombatEngineAPI engine) {
        for (DamagingProjectileAPI proj : st_proj) {
            Map customData =  proj.getCustomData();
            ShipAPI struckShip = (ShipAPI) customData.get("target");
            Vector2f exitLocation = (Vector2f) customData.get("exitLocation");
            Vector2f originalSpawn = (Vector2f) customData.get("originalSpawnLocation");
            float maxRange = (float) customData.get("originalRange");
            
            // Restore collisions once the projectile has left the struck ship
            if ((struckShip == null || MathUtils.getDistance(proj.getLocation(), exitLocation) > struckShip.getCollisionRadius())
                    && proj.getCollisionClass() != CollisionClass.PROJECTILE_FF) {
                // The check against the current class means this is set only once rather than on
                // every frame.
                proj.setCollisionClass(CollisionClass.PROJECTILE_FF);
            }
            
            // Range is measured in a straight line from the first spawn point, not along the path
            // flown. With originalRange 1000 and a spawn at (0,0), a round at (1001,0) is removed
            // this frame.
            float distance = MathUtils.getDistance(originalSpawn, proj.getLocation());
            if (distance > maxRange) {
                engine.removeEntity(proj);
                st_proj_trash.add(proj);
            }
            
            // A round is kept only while it is in play and has not dealt damage; one that hit
            // something or was removed above falls through and is dropped.
            if (engine.isEntityInPlay(proj) && !proj.didDamage()) continue;
            st_proj_trash.add(proj);
        }
        
        // Removal runs after the loop so that st_proj does not change while it is being iterated.
        for (DamagingProjectileAPI proj : st_proj_trash)
            st_proj.remove(proj);
        st_proj_trash.clear();
    }
    
    /**
     * A null order is ignored. The order must carry a "type" string and a Vector2f under
     * "epicentrum". Each order gets a fixed 1 second step timer starting at step 0, unlocked, so
     * step 0 fires on the next frame.
     */
    public static void addOrderNuke(JSONObject order, ShipAPI ship) {
        if (order == null) return;
        drawOrder.add(order);
        shouldDraw.put(order, true);
        source.put(order, ship);
        drawTimer.put(order, new IntervalUtil(1f, 1f));
        timerStep.put(order, 0);
    }
  
    /**
     * Reshapes the caller's explosion spec for the given nuke kind and step, then spawns it at
     * epicentrum. Ticks 0, 2 and 4 each set their own color, damage type and damage range. Any
     * other tick changes only the color and keeps what the caller built. The spec is edited in
     * place, so its final values depend on both the caller and the tick.
     */
    public void damageEverybody(String nukeType, CombatEngineAPI engine, DamagingExplosionSpec nukeData, ShipAPI ship, Vector2f epicentrum, int tick) {
        nukeSource = ship;
        // For the semibreve kinds the damage falls across the sequence: tick 0 is energy at 5000
        // to 8000, tick 2 is energy at 1000 to 1500, and tick 4 is fragmentation at 1000 to 1500.
        // The radius stays as the caller built it.
        if (nukeType == "uaf_semibreveNuke" || nukeType == "uaf_semibreveRounds") {
            switch (tick) {
                case 0:
                     nukeData.setExplosionColor(new Color(27,160,255,255));
                     nukeData.setDamageType(DamageType.ENERGY);
                     nukeData.setMinDamage(5000f);
                     nukeData.setMaxDamage(8000f);
                     break;
                case 2:
                     nukeData.setExplosionColor(new Color(255,112,38,255));
                     nukeData.setDamageType(DamageType.ENERGY);
                     nukeData.setMinDamage(1000f);
                     nukeData.setMaxDamage(1500f);
                     break;
                case 4:
                     nukeData.setExplosionColor(new Color(166,70,141,255));
                     nukeData.setDamageType(DamageType.FRAGMENTATION);
                     nukeData.setMinDamage(1000f);
                     nukeData.setMaxDamage(1500f);
                     break;
                default: nukeData.setExplosionColor(new Color(100,100,255,255));
            }    
        }
        // The mini kind also sets the radius, 200 at tick 0 and 150 at ticks 2 and 4, and uses
        // much lower damage ranges.
        if (nukeType == "uaf_miniBreveNuke") {
            switch (tick) {
                case 0:
                     nukeData.setExplosionColor(new Color(27,160,255,255));
                     nukeData.setRadius(200f);
                     nukeData.setDamageType(DamageType.ENERGY);
                     nukeData.setMinDamage(1750f);
                     nukeData.setMaxDamage(3500f);
                     break;
                case 2:
                     nukeData.setExplosionColor(new Color(255,112,38,255));
                     nukeData.setRadius(150f);
                     nukeData.setDamageType(DamageType.ENERGY);
                     nukeData.setMinDamage(150f);
                     nukeData.setMaxDamage(300f);
                     
                     break;
                case 4:
                     nukeData.setExplosionColor(new Color(166,70,141,255));
                     nukeData.setRadius(150f);
                     nukeData.setDamageType(DamageType.FRAGMENTATION);
                     nukeData.setMinDamage(250f);
                     nukeData.setMaxDamage(500f);
                     break;
                default: nukeData.setExplosionColor(new Color(100,100,255,255));
            }
        }
        // nukeSource was set to ship at the top of this method, so the caller's ship is given as
        // the explosion's source.
        engine.spawnDamagingExplosion(nukeData, nukeSource, epicentrum, true);
    }
    
    
    /**
     * Plays the whole mini nuke in one frame: a single tick-0 pulse, the first sound, and one set
     * of radiation, particle, shockwave and smoke sprites, then marks the order done. Here size
     * scales only the sprite size vectors, not the fade times. With size 0.7 the shockwave's
     * vectors become 175 and 1050.
     */
    private void renderMinibreveNuke(JSONObject order, Vector2f epicentrum, ShipAPI ship, CombatEngineAPI engine, DamagingExplosionSpec nukeData,  float size, String sfx, String sfxSecond) {
        Global.getSettings().getSprite("emp", "uaf_eyeseau_pulse");
        Global.getSettings().getSprite("uaf_nuke", "explosion_1");
        Global.getSettings().getSprite("uaf_nuke", "explosion_2");
        Global.getSettings().getSprite("uaf_nuke", "shockwave_1");
        SpriteAPI shockwave_2 = Global.getSettings().getSprite("uaf_nuke", "shockwave_1");
        SpriteAPI radiation_1 = Global.getSettings().getSprite("uaf_nuke", "shockwave_2");
        SpriteAPI radiation_2 = Global.getSettings().getSprite("uaf_nuke", "shockwave_3");
        Global.getSettings().getSprite("uaf_nuke", "shockwave_2");
        Global.getSettings().getSprite("uaf_nuke", "shockwave_3");
        SpriteAPI particle_1 = Global.getSettings().getSprite("uaf_nuke", "particle_1");
        SpriteAPI particle_2 = Global.getSettings().getSprite("uaf_nuke", "particle_2");
        Global.getSettings().getSprite("uaf_nuke", "glow_1");
        Global.getSettings().getSprite("uaf_nuke", "glow_2");
        Global.getSettings().getSprite("uaf_nuke", "glow_3");
        SpriteAPI smoke_1 = Global.getSettings().getSprite("uaf_nuke", "aftermath_1");
        SpriteAPI smoke_2 = Global.getSettings().getSprite("uaf_nuke", "aftermath_2");
        
        // Tick 0 sets the mini radius to 200 and the damage to 1750 to 3500 energy, overriding the
        // values the spec was built with.
        damageEverybody("uaf_miniBreveNuke", engine, nukeData, ship, epicentrum, 0);
        Global.getSoundPlayer().playSound(sfx, 1f, 3f, epicentrum, new Vector2f(0f, 0f));
        MagicRender.battlespace(radiation_1, epicentrum, new Vector2f(0,0), new Vector2f(85f*size, 85f*size), new Vector2f(175f*size, 175f*size), MathUtils.getRandomNumberInRange(0, 360), 0, new Color(1f, 0.682f, 0.286f, 0.5f), true, 0.1f, 2f, 1.6f);
        MagicRender.battlespace(radiation_2, epicentrum, new Vector2f(0,0), new Vector2f(85f*size, 85f*size), new Vector2f(175f*size, 175f*size), MathUtils.getRandomNumberInRange(0, 360), 0, new Color(1f, 0.682f, 0.286f, 0.5f), true, 0.1f, 2f, 1.6f);
        MagicRender.battlespace(particle_1, epicentrum, new Vector2f(0,0), new Vector2f(250f*size, 250f*size), new Vector2f(150f*size, 150f*size), MathUtils.getRandomNumberInRange(0, 360), 0, new Color(1f, 0.682f, 0.286f, 0.8f), true, 0.1f, 3f, 1.6f);
        MagicRender.battlespace(particle_2, epicentrum, new Vector2f(0,0), new Vector2f(250f*size, 250f*size), new Vector2f(150f*size, 150f*size), MathUtils.getRandomNumberInRange(0, 360), 0, new Color(1f, 0.682f, 0.286f, 0.8f), true, 0.1f, 3f, 1.6f);
        MagicRender.battlespace(shockwave_2, epicentrum, new Vector2f(0,0), new Vector2f(250f*size, 250f*size), new Vector2f(1500f*size, 1500f*size), 0, 0, new Color(1f, 0.682f, 0.286f, 0.3f), true, 0.1f, 0.3f, 0.2f);
        MagicRender.battlespace(smoke_1, epicentrum, new Vector2f(0,0), new Vector2f(550f*size, 550f*size), new Vector2f(70f*size, 70f*size), 0, 0, new Color(0.466f, 0.501f, 0.447f, 0.8f), true, 0.1f, 0.4f, 4f);
        MagicRender.battlespace(smoke_2, epicentrum, new Vector2f(0,0), new Vector2f(550f*size, 550f*size), new Vector2f(100f*size, 100f*size), 0, 0, new Color(0, 0, 0, 0.8f), true, 0.1f, 0.6f, 5f);
        // Because the order finishes in this call, it is purged at the start of the next frame and
        // its step timer is never advanced.
        shouldDraw.put(order, false);
        trashbin.add(order);
    }
    
    /**
     * Follows the same one-frame pattern as the mini nuke, but fires only the tick-4 pulse of the
     * semibreve table. The rounds therefore deal fragmentation damage at 1000 to 1500 within the
     * radius they were built with, and the second sound plays instead of the first.
     */
    private void renderNukeRounds(JSONObject order, Vector2f epicentrum, ShipAPI ship, CombatEngineAPI engine, DamagingExplosionSpec nukeData,  float size, String sfx, String sfxSecond) {
        Global.getSettings().getSprite("emp", "uaf_eyeseau_pulse");
        Global.getSettings().getSprite("uaf_nuke", "explosion_1");
        Global.getSettings().getSprite("uaf_nuke", "explosion_2");
        Global.getSettings().getSprite("uaf_nuke", "shockwave_1");
        SpriteAPI shockwave_2 = Global.getSettings().getSprite("uaf_nuke", "shockwave_1");
        SpriteAPI radiation_1 = Global.getSettings().getSprite("uaf_nuke", "shockwave_2");
        SpriteAPI radiation_2 = Global.getSettings().getSprite("uaf_nuke", "shockwave_3");
        Global.getSettings().getSprite("uaf_nuke", "shockwave_2");
        Global.getSettings().getSprite("uaf_nuke", "shockwave_3");
        SpriteAPI particle_1 = Global.getSettings().getSprite("uaf_nuke", "particle_1");
        SpriteAPI particle_2 = Global.getSettings().getSprite("uaf_nuke", "particle_2");
        Global.getSettings().getSprite("uaf_nuke", "glow_1");
        Global.getSettings().getSprite("uaf_nuke", "glow_2");
        Global.getSettings().getSprite("uaf_nuke", "glow_3");
        SpriteAPI smoke_1 = Global.getSettings().getSprite("uaf_nuke", "aftermath_1");
        SpriteAPI smoke_2 = Global.getSettings().getSprite("uaf_nuke", "aftermath_2");
        
        damageEverybody("uaf_semibreveRounds", engine, nukeData, ship, epicentrum, 4);
        Global.getSoundPlayer().playSound(sfxSecond, 1f, 5f, epicentrum, new Vector2f(0f, 0f));
        MagicRender.battlespace(radiation_1, epicentrum, new Vector2f(0,0), new Vector2f(125f*size, 125f*size), new Vector2f(215f*size, 215f*size), MathUtils.getRandomNumberInRange(0, 360), 0, new Color(1f, 0.682f, 0.286f, 0.8f), true, 0.1f, 2f, 1.6f);
        MagicRender.battlespace(radiation_2, epicentrum, new Vector2f(0,0), new Vector2f(125f*size, 125f*size), new Vector2f(215f*size, 215f*size), MathUtils.getRandomNumberInRange(0, 360), 0, new Color(1f, 0.682f, 0.286f, 0.8f), true, 0.1f, 2f, 1.6f);
        MagicRender.battlespace(particle_1, epicentrum, new Vector2f(0,0), new Vector2f(250f*size, 250f*size), new Vector2f(150f*size, 150f*size), MathUtils.getRandomNumberInRange(0, 360), 0, new Color(1f, 0.682f, 0.286f, 0.8f), true, 0.1f, 3f, 1.6f);
        MagicRender.battlespace(particle_2, epicentrum, new Vector2f(0,0), new Vector2f(250f*size, 250f*size), new Vector2f(150f*size, 150f*size), MathUtils.getRandomNumberInRange(0, 360), 0, new Color(1f, 0.682f, 0.286f, 0.8f), true, 0.1f, 3f, 1.6f);
        MagicRender.battlespace(shockwave_2, epicentrum, new Vector2f(0,0), new Vector2f(250f*size, 250f*size), new Vector2f(1500f*size, 1500f*size), 0, 0, new Color(1f, 0.682f, 0.286f, 0.3f), true, 0.1f, 0.3f, 0.2f);
        MagicRender.battlespace(smoke_1, epicentrum, new Vector2f(0,0), new Vector2f(550f*size, 550f*size), new Vector2f(70f*size, 70f*size), 0, 0, new Color(0.466f, 0.501f, 0.447f, 0.8f), true, 0.1f, 0.4f, 4f);
        MagicRender.battlespace(smoke_2, epicentrum, new Vector2f(0,0), new Vector2f(550f*size, 550f*size), new Vector2f(100f*size, 100f*size), 0, 0, new Color(0, 0, 0, 0.8f), true, 0.1f, 0.6f, 5f);
        shouldDraw.put(order, false);
        trashbin.add(order);
    }
    
    
    
    /**
     * Drives the multi-step nuke. It is called every frame for an active order with that order's
     * stored step, advances the order's one-second clock, and fires the effects for the step
     * reached. Steps 0 and 2 check locked so each fires once, even though a step lasts about a
     * second of frames. For a fresh order, step 0 fires on the first frame, step 2 about two
     * seconds later, and step 4 at about four seconds.
     */
    private void renderNuke(String nukeType, JSONObject order, Vector2f epicentrum, ShipAPI ship, CombatEngineAPI engine, DamagingExplosionSpec nukeData, float amount, IntervalUtil time, int steps,  float size, String sfx, String sfxSecond) {
        Global.getSettings().getSprite("emp", "uaf_eyeseau_pulse");
        SpriteAPI explosion_1 = Global.getSettings().getSprite("uaf_nuke", "explosion_1");
        SpriteAPI explosion_2 = Global.getSettings().getSprite("uaf_nuke", "explosion_2");
        SpriteAPI shockwave_1 = Global.getSettings().getSprite("uaf_nuke", "shockwave_1");
        SpriteAPI shockwave_2 = Global.getSettings().getSprite("uaf_nuke", "shockwave_1");
        SpriteAPI radiation_1 = Global.getSettings().getSprite("uaf_nuke", "shockwave_2");
        SpriteAPI radiation_2 = Global.getSettings().getSprite("uaf_nuke", "shockwave_3");
        SpriteAPI radiation_3 = Global.getSettings().getSprite("uaf_nuke", "shockwave_2");
        SpriteAPI radiation_4 = Global.getSettings().getSprite("uaf_nuke", "shockwave_3");
        SpriteAPI particle_1 = Global.getSettings().getSprite("uaf_nuke", "particle_1");
        SpriteAPI particle_2 = Global.getSettings().getSprite("uaf_nuke", "particle_2");
        SpriteAPI glow_1 = Global.getSettings().getSprite("uaf_nuke", "glow_1");
        SpriteAPI glow_2 = Global.getSettings().getSprite("uaf_nuke", "glow_2");
        SpriteAPI glow_3 = Global.getSettings().getSprite("uaf_nuke", "glow_3");
        SpriteAPI smoke_1 = Global.getSettings().getSprite("uaf_nuke", "aftermath_1");
        SpriteAPI smoke_2 = Global.getSettings().getSprite("uaf_nuke", "aftermath_2");
        
        // The clock advances before the step checks, so a step reached in this frame fires in this
        // same frame.
        time.advance(amount);
        
        if (time.intervalElapsed()) {   
            // steps is a local copy, so the new value is written to timerStep for later frames.
            // Removing the lock lets the new step fire once.
            steps ++;
            locked.remove(order);
            timerStep.put(order, steps);
        }
        CombatUtils.getShipsWithinRange(epicentrum, 500f);
        
        // The lock is added right after the damage so that later frames of step 0 skip this block.
        // Unlike the one-frame versions, every fade time here is multiplied by size as well as the
        // sprite sizes.
        if (steps == 0 && !locked.contains(order)) {
            damageEverybody(nukeType, engine, nukeData, ship, epicentrum, steps);
            Global.getSoundPlayer().playSound(sfx, 1f, 3f, epicentrum, new Vector2f(0f, 0f));
            locked.add(order);
            //Glow layer
            MagicRender.battlespace(glow_3, epicentrum, new Vector2f(0,0), new Vector2f(650f*size, 650f*size), new Vector2f(5f*size, 5f*size), 0, 0, new Color(1f, 0.682f, 0.286f, 0.9f), true, 2f*size, 1f*size, 3f*size);
            //Explosion layer 1
            MagicRender.battlespace(explosion_1, epicentrum, new Vector2f(0,0), new Vector2f(500f*size, 500f*size), new Vector2f(-15f*size, -15f*size), 0, 0, new Color(1f, 1f, 1f, 0.9f), true, 0.1f* size, 1.5f* size, 1.6f* size);
            //Radiation layer 1
            MagicRender.battlespace(radiation_3, epicentrum, new Vector2f(0,0), new Vector2f(350f*size, 350f*size), new Vector2f(200f*size, 200f*size), MathUtils.getRandomNumberInRange(0, 360), 0, new Color(1f, 0.271f, 0f, 0.8f), true, 0.1f* size, 1f* size, 2.6f* size);
            MagicRender.battlespace(radiation_4, epicentrum, new Vector2f(0,0), new Vector2f(350f*size, 350f*size), new Vector2f(200f*size, 200f*size), MathUtils.getRandomNumberInRange(0, 360), 0, new Color(1f, 0.271f, 0f, 0.8f), true, 0.1f* size, 1f* size, 2.6f* size);
            //Particle layer
            MagicRender.battlespace(particle_1, epicentrum, new Vector2f(0,0), new Vector2f(250f*size, 250f*size), new Vector2f(150f*size, 150f*size), MathUtils.getRandomNumberInRange(0, 360), 0, new Color(1f, 0.682f, 0.286f, 0.8f), true, 0.1f* size, 3f* size, 4f* size);
            MagicRender.battlespace(particle_2, epicentrum, new Vector2f(0,0), new Vector2f(250f*size, 250f*size), new Vector2f(150f*size, 150f*size), MathUtils.getRandomNumberInRange(0, 360), 0, new Color(1f, 0.682f, 0.286f, 0.8f), true, 0.1f* size, 3f* size, 4f* size);
            //Shockwave Outer
            MagicRender.battlespace(shockwave_1, epicentrum, new Vector2f(0,0), new Vector2f(250f*size, 250f*size), new Vector2f(1000f*size, 1000f*size), 0, 0, new Color(1f, 0.682f, 0.286f, 0.1f), true, 0.1f* size, 0.3f* size, 0.1f* size);
        }
        // Step 2 plays the second sound along with the weaker energy pulse. Steps 1 and 3 match no
        // block and serve as the pauses between pulses.
        if (steps == 2 && !locked.contains(order)) {
            damageEverybody(nukeType, engine, nukeData, ship, epicentrum, steps);
            Global.getSoundPlayer().playSound(sfxSecond, 1f, 5f, epicentrum, new Vector2f(0f, 0f));
            locked.add(order);
            
            //Explosion layer 2
            MagicRender.battlespace(explosion_2, epicentrum, new Vector2f(0,0), new Vector2f(250f*size, 250f*size), new Vector2f(250f*size, 250f*size), 0, 0, new Color(1f, 0.682f, 0.286f, 0.7f), true, 0.1f* size, 1.5f* size, 1.6f* size);
            //Glow layer
            MagicRender.battlespace(glow_2, epicentrum, new Vector2f(0,0), new Vector2f(550f*size, 550f*size), new Vector2f(25f*size, 25f*size), MathUtils.getRandomNumberInRange(0, 360), 0, new Color(1f, 0.682f, 0.286f, 0.7f), true, 0.1f* size, 2f* size, 2.6f* size);
            MagicRender.battlespace(glow_1, epicentrum, new Vector2f(0,0), new Vector2f(250f*size, 250f*size), new Vector2f(55f*size, 55f*size), MathUtils.getRandomNumberInRange(0, 360), 0, new Color(1f, 0.682f, 0.286f, 0.7f), true, 0.1f* size, 2f* size, 1.6f* size);
            //Radiation layer 1
            MagicRender.battlespace(radiation_1, epicentrum, new Vector2f(0,0), new Vector2f(125f*size, 125f*size), new Vector2f(215f*size, 215f*size), MathUtils.getRandomNumberInRange(0, 360), 0, new Color(1f, 0.682f, 0.286f, 0.8f), true, 0.1f* size, 2f* size, 1.6f* size);
            MagicRender.battlespace(radiation_2, epicentrum, new Vector2f(0,0), new Vector2f(125f*size, 125f*size), new Vector2f(215f*size, 215f*size), MathUtils.getRandomNumberInRange(0, 360), 0, new Color(1f, 0.682f, 0.286f, 0.8f), true, 0.1f* size, 2f* size, 1.6f* size);
            //Particle layer
            MagicRender.battlespace(particle_1, epicentrum, new Vector2f(0,0), new Vector2f(250f*size, 250f*size), new Vector2f(150f*size, 150f*size), MathUtils.getRandomNumberInRange(0, 360), 0, new Color(1f, 0.682f, 0.286f, 0.8f), true, 0.1f* size, 3f* size, 1.6f* size);
            MagicRender.battlespace(particle_2, epicentrum, new Vector2f(0,0), new Vector2f(250f*size, 250f*size), new Vector2f(150f*size, 150f*size), MathUtils.getRandomNumberInRange(0, 360), 0, new Color(1f, 0.682f, 0.286f, 0.8f), true, 0.1f* size, 3f* size, 1.6f* size);
            //Shockwave Inner
            MagicRender.battlespace(shockwave_2, epicentrum, new Vector2f(0,0), new Vector2f(250f*size, 250f*size), new Vector2f(1500f*size, 1500f*size), 0, 0, new Color(1f, 0.682f, 0.286f, 0.3f), true, 0.1f* size, 0.3f* size, 0.2f* size);
        }
        // This block checks no lock because the same call clears shouldDraw and puts the order in
        // trashbin, so the order is not processed again before the purge.
        if (steps == 4) {
            damageEverybody(nukeType, engine, nukeData, ship, epicentrum, steps);
            //Atmosphere phase
            MagicRender.battlespace(smoke_1, epicentrum, new Vector2f(0,0), new Vector2f(550f*size, 550f*size), new Vector2f(70f*size, 70f*size), 0, 0, new Color(0.466f, 0.501f, 0.447f, 0.8f), true, 0.1f* size, 0.4f* size, 4f* size);
            MagicRender.battlespace(smoke_2, epicentrum, new Vector2f(0,0), new Vector2f(550f*size, 550f*size), new Vector2f(100f*size, 100f*size), 0, 0, new Color(0, 0, 0, 0.8f), true, 0.1f* size, 0.6f* size, 5f* size);
            shouldDraw.put(order, false);
            trashbin.add(order);
        }
    }
    
    
    /**
     * First purges the orders finished last frame from every per-order map and the lock set. It
     * then walks the live orders and, for each known type, builds a fresh explosion spec and hands
     * it to the matching render method. A new spec is needed each frame because damageEverybody
     * edits it in place.
     */
    private void nukeProcessing(float amount, CombatEngineAPI engine) {
        if (!trashbin.isEmpty()) {
            for (JSONObject trash : trashbin) {
                drawOrder.remove(trash);
                shouldDraw.remove(trash);
                timerStep.remove(trash);
                locked.remove(trash);
                drawTimer.remove(trash);
                source.remove(trash);
            }
        }
        trashbin.clear();
        
        if (!drawOrder.isEmpty()) {
            for (JSONObject order : drawOrder) {
                // This unboxes the flag, so every order in drawOrder needs an entry here, which
                // addOrderNuke provides.
                if (!shouldDraw.get(order)) {
                    continue;
                }
                // If "type" is missing, the error is logged and the order matches no branch. It
                // then stays in drawOrder, is retried every frame and never finishes.
                String type = null;
                try {
                    type = order.getString("type");
                } catch (JSONException ex) {
                    Logger.getLogger(uaf_mapField.class.getName()).log(Level.SEVERE, null, ex);
                }
                if (type != null) {
                    if (type == "minibreveNuke") {
                        Vector2f epicentrum = null;
                        DamagingExplosionSpec explosionSpec = null;
                        ShipAPI ship = null;
                        IntervalUtil time = null;
                        // steps starts at -1 but is replaced by the stored step; only the
                        // semibreve branch passes it on.
                        Integer steps = -1;
                        try {
                            time = drawTimer.get(order);
                            steps = timerStep.get(order);
                            // The "epicentrum" entry must hold a Vector2f object. Any other value
                            // fails this cast with a ClassCastException, which the JSONException
                            // handler does not catch.
                            epicentrum = (Vector2f) order.get("epicentrum");
                            ship = source.get(order);
                        } catch (JSONException ex) {
                            Logger.getLogger(uaf_mapField.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        if (shouldDraw.get(order)) {
                            DamagingExplosionSpec nukeData = new DamagingExplosionSpec(1.5f,
                                250f,
                                100f,
                                1750f,
                                3500f,
                                CollisionClass.PROJECTILE_FF,
                                CollisionClass.PROJECTILE_FIGHTER,
                                10f,
                                5f,
                                6.5f,
                                5,
                                new Color(255,155,155,255),
                                new Color(100,100,255,255)
                        );
                        nukeData.setDamageType(DamageType.HIGH_EXPLOSIVE);
                        nukeData.setUseDetailedExplosion(true);
                        nukeData.setSoundSetId("uaf_nuke_fake");
                        // Mini nukes finish in this one call at size 0.7, so their clock and step
                        // are read but never advanced.
                        renderMinibreveNuke(order, epicentrum, ship, engine, nukeData, 0.7f, "uaf_nuke_minibreve", "");
                        }
                    }
                    if (type == "semibreveNuke") {
                        Vector2f epicentrum = null;
                        DamagingExplosionSpec explosionSpec = null;
                        ShipAPI ship = null;
                        IntervalUtil time = null;
                        Integer steps = -1;
                        try {
                            time = drawTimer.get(order);
                            steps = timerStep.get(order);
                            epicentrum = (Vector2f) order.get("epicentrum");
                            ship = source.get(order);
                        } catch (JSONException ex) {
                            Logger.getLogger(uaf_mapField.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        if (shouldDraw.get(order)) {
                            // This spec is built with the high-explosive type, but damageEverybody
                            // replaces the damage type and range at each pulse step.
                            DamagingExplosionSpec nukeData = new DamagingExplosionSpec(3f,
                                550f,
                                300f,
                                7000f,
                                4000f,
                                CollisionClass.PROJECTILE_FF,
                                CollisionClass.PROJECTILE_FIGHTER,
                                10f,
                                5f,
                                6.5f,
                                5,
                                new Color(255,155,155,255),
                                new Color(100,100,255,255)
                        );
                        nukeData.setDamageType(DamageType.HIGH_EXPLOSIVE);
                        nukeData.setUseDetailedExplosion(true);
                        nukeData.setSoundSetId("uaf_nuke_fake");
                        // Size 1 keeps the sprite sizes as written; time and steps are the stored
                        // clock and step that renderNuke advances.
                        renderNuke("uaf_semibreveNuke", order, epicentrum, ship, engine, nukeData, amount, time, steps, 1f, "uaf_nuke_semibreve", "uaf_nuke_semibreve_second");
                        }
                    }
                    if (type == "phenexNukeRounds") {
                        Vector2f epicentrum = null;
                        DamagingExplosionSpec explosionSpec = null;
                        ShipAPI ship = null;
                        IntervalUtil time = null;
                        Integer steps = -1;
                        try {
                            time = drawTimer.get(order);
                            steps = timerStep.get(order);
                            epicentrum = (Vector2f) order.get("epicentrum");
                            ship = source.get(order);
                        } catch (JSONException ex) {
                            Logger.getLogger(uaf_mapField.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        if (shouldDraw.get(order)) {
                            DamagingExplosionSpec nukeData = new DamagingExplosionSpec(1.5f,
                                275f,
                                150f,
                                1750f,
                                1000f,
                                CollisionClass.PROJECTILE_FF,
                                CollisionClass.PROJECTILE_FIGHTER,
                                5f,
                                2.5f,
                                3.25f,
                                3,
                                new Color(255,155,155,255),
                                new Color(100,100,255,255)
                        );
                        nukeData.setDamageType(DamageType.HIGH_EXPLOSIVE);
                        nukeData.setUseDetailedExplosion(true);
                        nukeData.setSoundSetId("uaf_nuke_rounds_small");
                        // Rounds render at size 0.95 with their own pair of sounds and finish in
                        // this one call.
                        renderNukeRounds(order, epicentrum, ship, engine, nukeData, 0.95f, "uaf_nuke_rounds_small", "uaf_nuke_rounds_small_second");
                        }
                    }
                }
            }
        }
    }
    
    //Angel system!
    private final boolean angelSystem = false;
    /**
     * Holds the ships registered through activateAngelSystem. Because the list is static, callers
     * can register ships without a reference to the plugin.
     */
    private static final List<ShipAPI> activatedAngelSystem = new ArrayList<>();
    /**
     * Triggers the release check every 0.5 seconds of unpaused time.
     */
    private final IntervalUtil bombTimer = new IntervalUtil(0.5f, 0.5f);
    /**
     * Advances only while hasDeployed is true, so it measures the cooldown after a release.
     */
    private final IntervalUtil delayTimer = new IntervalUtil(0.5f, 0.5f);
    /**
     * Set after any ship releases; while it is true, none of the registered ships releases.
     */
    private boolean hasDeployed = false; 
    
    /**
     * ArrayList allows duplicates, so a ship added twice is processed twice per release. Each
     * deactivateAngelSystem call removes one entry.
     */
    public static void activateAngelSystem(ShipAPI ship) {
        activatedAngelSystem.add(ship);
    }
    
    public static void deactivateAngelSystem(ShipAPI ship) {
        activatedAngelSystem.remove(ship);
    }
    
    /**
     * Every 0.5 seconds, unless a release is still cooling down, goes through the registered
     * ships. Each ship that carries a weapon with id uaf_angel_system spawns two projectiles of
     * that id from that weapon, aimed 135 degrees to either side of its facing. For example, a
     * facing of 90 gives 225 on the left and -45 on the right.
     */
    private void angelProcessing(float amount, CombatEngineAPI engine) {
        bombTimer.advance(amount);
        if (hasDeployed)
        delayTimer.advance(amount);
        
        // This runs before the release check, so if a cooldown ends on the same frame that the
        // bomb interval elapses, a release can happen on that frame.
        if (delayTimer.intervalElapsed())
        hasDeployed = false;
        
        if (bombTimer.intervalElapsed() && !hasDeployed) {
            boolean continueProcessingAngels = false;
            for (ShipAPI ship : activatedAngelSystem) {
                List<WeaponAPI> weapons = ship.getAllWeapons();
                WeaponAPI angelSystem = null;
                for (WeaponAPI weapon : weapons) {
                    if (weapon.getId().equals("uaf_angel_system")) {
                        angelSystem = weapon;
                        continueProcessingAngels = true;
                    }
                }
                if (!continueProcessingAngels)
                    continue;
                float facing = ship.getFacing();
                ship.getVelocity();
                float leftFacing = facing +135;
                float rightFacing = facing -135;
                Vector2f shipLocation = ship.getLocation();
                Vector2f newLocation = new Vector2f(shipLocation.x, shipLocation.y);
                Vector2f leftLocation = VectorUtils.rotateAroundPivot(newLocation, shipLocation, leftFacing);
                Vector2f rightLocation = VectorUtils.rotateAroundPivot(newLocation, shipLocation, rightFacing);
                // Ships without the weapon still have angelSystem set to null and are skipped
                // here.
                if (angelSystem == null)
                    continue;
                engine.spawnProjectile(ship, angelSystem, "uaf_angel_system", leftLocation, leftFacing, new Vector2f(0f, 0f));
                engine.spawnProjectile(ship, angelSystem, "uaf_angel_system", rightLocation, rightFacing, new Vector2f(0f, 0f));
                // The flag is set inside the loop, but the loop does not check it, so every
                // qualifying ship in this pass still releases.
                hasDeployed = true;
            }
        }
    }
    
    
    /**
     * Clears the nuke queues, the angel system list and the penetrating rounds when a battle
     * starts, so nothing from an earlier battle carries over through the static fields.
     */
    @Override
    public void init(CombatEngineAPI engine) {
        drawOrder.clear();
        shouldDraw.clear();
        timerStep.clear();
        trashbin.clear();
        locked.clear();
        drawTimer.clear();
        source.clear();
        activatedAngelSystem.clear();
        st_proj.clear();
        st_proj_trash.clear();
                
    } 
    
    /**
     * Reads the engine from Global on every frame. Returning while paused means no timer advances,
     * since amount is never passed on.
     */
    @Override
    public void advance(float amount, List<InputEventAPI> events) {
        

        CombatEngineAPI engine = Global.getCombatEngine();
        if (engine == null) {
            return;
        }
        if (engine.isPaused()) {
            return;
        }

        // Runs nuke orders first, then angel releases, then penetrating projectiles; the three
        // share no state with each other.
        nukeProcessing(amount, engine);
        angelProcessing(amount, engine);
        handlePenetratingProjectile(engine);
    }
}
