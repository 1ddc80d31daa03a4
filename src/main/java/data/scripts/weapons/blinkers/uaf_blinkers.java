/*
 * Drives a two-frame light as a double flash followed by a dark pause. Every 0.05 seconds it
 * toggles between frame 1 and frame 0, adding 10 to cooldown per flash. After the second flash,
 * cooldown counts down one per tick with the light held dark, and then the blink counter resets
 * and the pattern repeats.
 */
package data.scripts.weapons.blinkers;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.util.IntervalUtil;

import org.apache.log4j.Logger;

public class uaf_blinkers implements EveryFrameWeaponEffectPlugin {

    private final IntervalUtil timer = new IntervalUtil(0.05f,0.05f);
    private final IntervalUtil timer5 = new IntervalUtil(0.5f, 0.5f);

    private boolean blink = false;
    private boolean lock = false;
    private int blinks = 0;
    private int cooldown = 0;

    private boolean runOnce = false;

    public static Logger log = Global.getLogger(uaf_blinkers.class);


    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        //Sad hardcoding
        if (!runOnce) {
            // The sirene_2 light starts as if it had just flashed twice, with 8 ticks left, so its
            // first flash comes on the ninth tick, 0.4 seconds after lights that start from zero.
            if (weapon.getId().equals("uaf_blinker_sirene_2")) {
                this.blinks = 2;
                this.cooldown = 8;
                this.lock = true;
            }
            runOnce = true;
        }


        timer.advance(amount);
        timer5.advance(amount);

        if (timer.intervalElapsed()) {
            // Traced from zero: flashes at tick 1 (cooldown 10) and tick 3 (cooldown 20), then 20
            // dark countdown ticks and one more dark tick that clears the state, so the next flash
            // comes at tick 25.
            if (blinks == 2) {
                if (this.cooldown != 0) {
                    this.cooldown--;
                    this.lock = true;
                } else {
                    this.lock = false;
                    this.blinks = 0;
                    this.cooldown = 0;
                }


            }
            if (this.lock) {
                weapon.getAnimation().setFrame(0);
                return;
            }
            if (!blink) {
                weapon.getAnimation().setFrame(1);
                this.blink = true;
                this.blinks++;
                this.cooldown += 10;
            } else {
                weapon.getAnimation().setFrame(0);
                this.blink = false;
            }
        }

        if (timer5.intervalElapsed()) {
        }
    }
}
