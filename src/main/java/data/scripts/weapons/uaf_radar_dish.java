package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

/**
 * Turns the dish toward the ship's mouse target by a fixed 0.5 degrees per frame. The step is not
 * scaled by frame time.
 */
public class uaf_radar_dish implements EveryFrameWeaponEffectPlugin {
    float angle = 0f, targetangle = 0f;

    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        // Paused frames return early, so the dish does not turn while the game is paused.
        if (engine.isPaused()) {
            return;
        }

        ShipAPI ship = weapon.getShip();
        if (!ship.isAlive()) {
            return;
        }

        Vector2f weaponLoc = weapon.getLocation(); //where the weapon is
        Vector2f shipMouse = ship.getMouseTarget(); //where the ship's mouse target is

        //we are getting the base angle where shooting towards, but rotating the dish appropriately for visuals.
        angle = weapon.getCurrAngle();
        // The angle from the weapon to the mouse point, in degrees.
        targetangle = VectorUtils.getAngle(weaponLoc, shipMouse);

        // Turns the short way round, and lands on the target once it is within a step.
        if (angle != targetangle) {
            float rotation = MathUtils.getShortestRotation(angle, targetangle);
            if (Math.abs(rotation) <= 0.5f) {
                angle = targetangle;
            }
            else if (rotation > 0) {
                angle += 0.5f;
            }
            else {
                angle -= 0.5f;
            }
            weapon.setCurrAngle(angle);
        }
    }
}
