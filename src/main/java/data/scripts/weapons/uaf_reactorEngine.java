/*
 * Drives an engine-glow decoration weapon on ticks of 0.03 to 0.05 s. While the ship thrusts,
 * strafes or turns, the weapon's animation frame fades in; while it is idle, the frame fades out.
 * The weapon sprite is tinted violet when an active "uaf_melodyOvercharge" system is found on this
 * ship together with the "uaf_melodyEngine" hullmod on the ship or on one of its station modules.
 * It is also tinted when a nearby ally runs that system while this ship has the hullmod. The ship,
 * its engine controller and the sprite's original color are cached on the first call and reused
 * afterward.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipEngineControllerAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.util.IntervalUtil;

import java.awt.Color;
import java.util.List;

import org.apache.log4j.Logger;
import org.lazywizard.lazylib.combat.AIUtils;
import org.lazywizard.lazylib.combat.CombatUtils;
import org.lwjgl.util.vector.Vector2f;

public class uaf_reactorEngine implements EveryFrameWeaponEffectPlugin {
    private boolean animate = false;
    private float animTimer = 0f;
    private final int FPS = 30;
    /**
     * Produces a random interval between 0.03 and 0.05 s, so the checks below run about 20 to 33
     * times per second instead of every frame.
     */
    private final IntervalUtil timer = new IntervalUtil(0.03f, 0.05f);
    /**
     * Guards the one-time caching of the ship, the engine controller and the base color.
     */
    private boolean runOnce = false;
    private ShipEngineControllerAPI engines;
    /**
     * Rises by 0.1 per active tick while below 0.5, and falls by 0.1 per idle tick while above
     * 0.1. From 0.5, about four idle ticks bring it down to 0.1, at which point frame 0 is shown.
     */
    private float alphaMult = 0f;
    private ShipAPI ship;
    public static Logger log = Global.getLogger(uaf_reactorEngine.class);
    private boolean isOvercharging = false;
    /**
     * Replaced on the first call by the weapon sprite's own color, which is restored whenever no
     * overcharge applies.
     */
    private Color basecolor = Color.DARK_GRAY;

    /**
     * Sets the sprite's alpha and size, optionally switches it to additive blending, and draws it
     * centered on the weapon's location.
     */
    private void render(WeaponAPI weapon, SpriteAPI sprite, float width, float height, float offset, boolean additive, float alphamult) {
        sprite.setAlphaMult(alphamult);
        sprite.setSize(width, height);
        if (additive) {
            sprite.setAdditiveBlend();
        }
        Vector2f loc = weapon.getLocation();
        sprite.renderAtCenter(loc.x,loc.y);
    }

    public boolean isStationModuleHasIt(ShipAPI ship, String name){
        // Station modules are found by position: any ship within 600 units is a candidate, and
        // only those whose parent station is this ship are kept.
        List<ShipAPI> possibleModules = CombatUtils.getShipsWithinRange(ship.getLocation(), 600f);
        for(ShipAPI possibleModule: possibleModules){
            if (possibleModule.isFighter() || possibleModule.isDrone()){continue;}//normally can't happen as they're not modules.
            if (possibleModule.getParentStation() != ship){
                continue;
            }
            //is it on this one, too?
            if(possibleModule.getVariant().getHullMods().contains(name)){
                // Returns on the first module that carries the hullmod.
                return true;
                //found so no need to loop anymore.
            }
        }
        return false;
    }
    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        // A null engine means there is nothing to update, so the method returns before touching
        // any cached state.
        if (engine == null) {
            return;
        }
        if (!runOnce) {
            runOnce = true;
            engines = weapon.getShip().getEngineController();
            ship = weapon.getShip();
            basecolor = weapon.getSprite().getColor();
        }
        timer.advance(amount);
        //only update every 0.03-0.05 seconds to save on checks
        if (timer.intervalElapsed()) {
            // Any one of the six movement flags counts as activity; only when all are false does
            // the glow fade.
            if (!(engines.isAccelerating() ||
                    engines.isAcceleratingBackwards() ||
                    engines.isTurningLeft() || engines.isTurningRight() ||
                    engines.isStrafingLeft() || engines.isStrafingRight())) {
                //If not accelerating, the animation gets more and more transparent
                if (alphaMult > 0.1f) {
                    alphaMult -= 0.1f;
                    // Frame 1 stays visible while fading out, and its alpha tracks the lowered
                    // value.
                    weapon.getAnimation().setFrame(1);
                    weapon.getAnimation().setAlphaMult(alphaMult);
                }
                if (alphaMult <= 0.1f) {
                    // Once alpha is at or below 0.1, frame 0 is shown instead.
                    weapon.getAnimation().setFrame(0);
                }
            } else {
                // The ship's own check needs the hullmod, a non-null system with the overcharge
                // id, and that system to be active.
                if (ship.getVariant().getHullMods().contains("uaf_melodyEngine")
                        && ship.getSystem() != null
                        && "uaf_melodyOvercharge".equals(ship.getSystem().getId())
                        && ship.getSystem().isActive()) {
                    weapon.getSprite().setColor(new Color(238, 130, 238));
                    isOvercharging = true;
                } else if (isStationModuleHasIt(ship,"uaf_melodyEngine")
                        && ship.getSystem() != null
                        && "uaf_melodyOvercharge".equals(ship.getSystem().getId())
                        && ship.getSystem().isActive()) {
                    weapon.getSprite().setColor(new Color(238, 130, 238));
                    isOvercharging = true;
                } else {
                    isOvercharging = false;
                    weapon.getSprite().setColor(basecolor);
                }
                // Allies are only consulted when this ship is not overcharging itself; otherwise
                // the violet set above would be overwritten.
                if(!isOvercharging){
                    List<ShipAPI> nearby = AIUtils.getNearbyAllies(ship,1000f);
                    for (ShipAPI ally : nearby) {
                        // The first check depends only on this ship, so for a ship without the
                        // hullmod at most 3 checks can pass and no ally can tint it.
                        int checksPassed = 0;

                        //first, check that this ship has the engine hullmod.
                        if(ship.getVariant().getHullMods().contains("uaf_melodyEngine")){
                            checksPassed++;
                        }
                        //next, check for the ally's system.
                        if(ally.getSystem() != null ){
                           checksPassed++;
                        }
                        //next next, check that the system is actually the drive.
                        if(ally.getSystem() != null && "uaf_melodyOvercharge".equals(ally.getSystem().getId())){
                            checksPassed++;
                        }
                        //next next next, check that the system is even on.
                        if(ally.getSystem() != null && (ally.getSystem().isActive())){
                            checksPassed++;
                        }
                        //If all is checked, paint the engines.
                        if(checksPassed == 4){
                            weapon.getSprite().setColor(new Color(238, 130, 238));
                            break;
                        }
                        else{
                            weapon.getSprite().setColor(basecolor);
                        }
                    }
                }

                // The current alpha is applied before it is raised, so each increase shows up on
                // the next tick.
                weapon.getAnimation().setFrame(1);
                weapon.getAnimation().setAlphaMult(alphaMult);
                weapon.getSprite().setNormalBlend();
                if (alphaMult < 0.5f) {
                    // Growth stops once alpha reaches about 0.5, which caps the glow's brightness.
                    alphaMult += 0.1f;
                }
            }
        }

    }

}
