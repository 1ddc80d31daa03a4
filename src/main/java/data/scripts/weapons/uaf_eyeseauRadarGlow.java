/*
 * Fades a radar sprite in and spins it while the ship system is on, and fades it back out when the
 * system is off. It switches between animation frames 1 and 0 as it does so.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipSystemAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.util.IntervalUtil;

public class uaf_eyeseauRadarGlow implements EveryFrameWeaponEffectPlugin {
    private final IntervalUtil timer = new IntervalUtil(0.025f, 0.025f);
    boolean shouldGlow = false;
    float alpha = 0f;
    float alphaModifier = 0.02f;
    float spinnerModifier = 0.25f;
    boolean shouldGoDown = false;

    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        ShipAPI ship = weapon.getShip();
        ShipSystemAPI system = ship.getSystem();
        timer.advance(amount);


        if (system.isOn()) { // make the thing glow
            weapon.getAnimation().setAlphaMult(alpha);
            weapon.getAnimation().setFrame(1);
            weapon.getAnimation().setAlphaMult(alpha);
            // Adds 0.25 degrees on every call, independent of amount.
            weapon.setCurrAngle(weapon.getCurrAngle() + spinnerModifier);

            if (timer.intervalElapsed()) {
                SpriteAPI sprite = weapon.getSprite();
                // Sprite alpha is set before the increment, so it trails alpha by one step. Steps
                // of 0.02 every 0.025 s reach full in about 1.25 s.
                sprite.setAlphaMult(alpha);
                alpha += alphaModifier;

                if (alpha >= 1.0f) {
                    alpha = 1.0f;
                }
            }
        } else if (timer.intervalElapsed() && alpha != 0f) {
            alpha -= alphaModifier;
            if (alpha <= 0f) {
                weapon.getAnimation().setFrame(0);
                alpha = 0f;
            }
            weapon.getSprite().setAlphaMult(alpha);
        }
    }
}
