/*
 * Flashes a two-frame light once per cycle; on the first call the weapon id sets a start delay and
 * picks the tick length. Lights on the 0.3-second timer show frame 1 for one tick and then stay
 * dark for eleven, a 3.6-second cycle. Lights on the 0.5-second timer flash every sixth tick, a
 * 3-second cycle. cooldown counts dark ticks, and the starting values stagger the lights so
 * numbered ids flash one after another.
 */
package data.scripts.weapons.blinkers;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.util.IntervalUtil;

import org.apache.log4j.Logger;

public class uaf_blinkers_forward implements EveryFrameWeaponEffectPlugin {

    private final IntervalUtil timer = new IntervalUtil(0.3f,0.3f);
    private final IntervalUtil timer2 = new IntervalUtil(0.5f, 0.5f);

    private boolean runOnce = false;
    private boolean lock = false;
    private int cooldown;
    private int blinks;
    private boolean blink = false;
    private boolean usesecondtimer = false;

    public static Logger log = Global.getLogger(uaf_blinkers.class);


    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        //Sad hardcoding
        if (!runOnce) {
            runOnce = true;
            String wepid = weapon.getId();
            if (wepid.equals("uaf_blinker_vertical_pink_1")){
                this.cooldown = 3;
            }
            if (wepid.equals("uaf_blinker_vertical_pink_2")) {
                this.cooldown = 5;
            }
            // The starting cooldown is a delay in ticks of the light's own timer: cooldown 2 keeps
            // the light dark for two 0.3-second ticks and flashes it on the third, 0.6 seconds
            // after an unlisted light.
            if (wepid.equals("uaf_blinker_left_forward_2") || wepid.equals("uaf_blinker_right_forward_2") || wepid.equals("uaf_blinker_forward_vertical_2")){
                this.cooldown = 2;
            }

            if (wepid.equals("uaf_blinker_left_forward_3") || wepid.equals("uaf_blinker_right_forward_3") || wepid.equals("uaf_blinker_forward_vertical_3")){
                this.cooldown = 3;
            }

            if (wepid.equals("uaf_blinker_left_forward_4") || wepid.equals("uaf_blinker_right_forward_4") || wepid.equals("uaf_blinker_forward_vertical_4")){
                this.cooldown = 4;
            }

            if (wepid.equals("uaf_blinker_left_forward_5") || wepid.equals("uaf_blinker_right_forward_5") || wepid.equals("uaf_blinker_forward_vertical_5")){
                this.cooldown = 5;
            }

            //these blink on the slower timer2
            if (wepid.equals("uaf_blinker_foremost_1")) {
                this.usesecondtimer = true;
            }
            if (wepid.equals("uaf_blinker_foremost_2")) {
                this.cooldown = 1;
                this.usesecondtimer = true;
            }
            if (wepid.equals("uaf_blinker_foremost_3")) {
                this.cooldown = 2;
                this.usesecondtimer = true;
            }
            if (wepid.equals("uaf_blinker_bottom_2")) {
                this.cooldown = 2;
                this.usesecondtimer = true;
            }
            if (wepid.equals("uaf_blinker_bottom_1")) {
                this.usesecondtimer = true;
            }
        }


        // Both timers advance every frame, but each light acts only on the one chosen by
        // usesecondtimer.
        timer.advance(amount);
        this.timer2.advance(amount);

        if (this.timer2.intervalElapsed() && this.usesecondtimer) {
            // cooldown is tested before it is decremented, so a value of n gives n dark ticks and
            // the light can act again on tick n+1.
            if (cooldown != 0) {
                this.cooldown--;
                this.lock = true;
            } else {
                this.lock = false;
                this.cooldown = 0;
            }
            if (this.lock) {
                weapon.getAnimation().setFrame(0);
                // This return leaves advance entirely; it skips nothing else, because the
                // 0.3-second branch below never runs when usesecondtimer is set.
                return;
            }
            if (!blink) {
                weapon.getAnimation().setFrame(1);
                // Adding 4 gives four countdown ticks plus one tick that turns the frame off, so
                // this light flashes every sixth 0.5-second tick.
                this.cooldown += 4;
                this.blink = true;
            } else {
                weapon.getAnimation().setFrame(0);
                this.blink = false;
            }
        }

        if (timer.intervalElapsed() && !this.usesecondtimer) {
            if (cooldown != 0) {
                this.cooldown--;
                this.lock = true;
            } else {
                this.lock = false;
                this.cooldown = 0;
            }
            if (this.lock) {
                weapon.getAnimation().setFrame(0);
                return;
            }
            if (!blink) {
                weapon.getAnimation().setFrame(1);
                // Adding 10 gives ten countdown ticks plus the tick that clears blink, so this
                // light flashes every twelfth 0.3-second tick.
                this.cooldown += 10;
                this.blink = true;
            } else {
                weapon.getAnimation().setFrame(0);
                this.blink = false;
            }
        }
    }
}
