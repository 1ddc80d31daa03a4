/*
 * Plays the weapon's animation back and forth between frames 0 and 6, moving one frame each time
 * the 0.03–0.05 s timer elapses.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.util.IntervalUtil;

public class uaf_frequencyShield implements EveryFrameWeaponEffectPlugin{
    private int currframe = 0; // current animation frame
    private int limitframe = 6;
    private boolean asc = true;
    private final IntervalUtil timer = new IntervalUtil(0.03f, 0.05f);

    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {

        // grab ship from weapon
        weapon.getShip();

        timer.advance(amount);

        // step the animation frame back and forth between 0 and limitframe
        if (timer.intervalElapsed()) {
            // A weapon without an animation still steps the counter but shows nothing.
            if (weapon.getAnimation() != null) {
                weapon.getAnimation().setFrame(currframe);
            }
            // The frame is shown before stepping, and clamping repeats each end once: 0…6, 6, 5…0,
            // 0, 1…
            if (asc) {
                currframe++;
            } else {currframe--;}

            if (currframe > limitframe) {
                currframe = limitframe;
                asc = false;
            } else if (currframe < 0) {
                currframe = 0;
                asc = true;
            }
        }


    }




}
