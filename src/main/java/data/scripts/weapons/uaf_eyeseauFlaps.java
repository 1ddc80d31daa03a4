/*
 * Swings a flap weapon open while the ship system is on and back to rest when it is off, stepping
 * its angle by a fixed amount on a short timer. currentAngle records the offset from rest,
 * separate from the weapon's actual angle. Travel stops at 70 degrees out or at exactly 0.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipSystemAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.util.IntervalUtil;

public class uaf_eyeseauFlaps implements EveryFrameWeaponEffectPlugin {
    boolean shouldExtend = false;
    private final IntervalUtil timer = new IntervalUtil(0.025f, 0.03f);
    /**
     * Steps of 0.5 are exact in binary floating point, so repeated steps land exactly on 70 and on
     * 0, which the stop test relies on. 140 steps at 0.025–0.03 s take roughly 3.5–4.2 s.
     */
    float extremities = 70f;
    float currentAngle = 0f;
    float modifier = 0.5f;

    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        ShipAPI ship = weapon.getShip();
        ShipSystemAPI system = ship.getSystem();

        if (system.isOn()) {
            shouldExtend = true;
        } else {
            shouldExtend = false;
        }
        moveFlaps(amount, weapon);
    }

    public void moveFlaps(float amount, WeaponAPI weapon) {
        // Once the target end is reached, nothing runs and the timer does not advance.
        if ((Math.abs(currentAngle) >= extremities && shouldExtend) || (Math.abs(currentAngle) == 0f && !shouldExtend)) {
            return;
        }

        timer.advance(amount);

        if (timer.intervalElapsed()) {
            String weaponId = weapon.getId();
            float finalAngle = weapon.getCurrAngle();

            // While extending, left flaps turn toward negative angles and right flaps toward
            // positive ones, so the two mirror each other. An id matching neither name is never
            // moved.
            if (weaponId.contains("uaf_eyeseau_flaps_l")) {
                if (shouldExtend) {
                    currentAngle -= modifier;
                    finalAngle -= modifier;
                } else {
                    currentAngle += modifier;
                    finalAngle += modifier;
                }
                weapon.setCurrAngle(finalAngle);
            } else if (weaponId.contains("uaf_eyeseau_flaps_r")) {
                if (shouldExtend) {
                    currentAngle += modifier;
                    finalAngle += modifier;
                } else {
                    currentAngle -= modifier;
                    finalAngle -= modifier;
                }
                weapon.setCurrAngle(finalAngle);
            }
        }
    }
}
