/*
 * Flashes two-frame lights with the same countdown cycle as the forward blinkers, using this
 * ship's own ids. On the first call the weapon id sets a starting cooldown and whether the light
 * ticks every 0.3 or every 0.5 seconds. After that, each tick either counts cooldown down with the
 * light dark, turns a lit frame off, or flashes frame 1 and refills cooldown. Left and right
 * lights with the same number share a delay, so each pair flashes together.
 */
package data.scripts.weapons.blinkers;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.util.IntervalUtil;

import org.apache.log4j.Logger;

public class uaf_rillaru_blinkers implements EveryFrameWeaponEffectPlugin {

    private final IntervalUtil timer = new IntervalUtil(0.3f,0.3f);
    private final IntervalUtil timer2 = new IntervalUtil(0.5f, 0.5f);

    private boolean runOnce = false;
    private boolean lock = false;
    private int cooldown;
    private boolean blink = false;
    private boolean usesecondtimer = false;

    public static Logger log = Global.getLogger(uaf_blinkers.class);


    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        //Sad hardcoding
        if (!runOnce) {
            runOnce = true;
            String wepid = weapon.getId();
            // Delays of 3 to 6 ticks at 0.3 seconds make pair 1 flash first, on the fourth tick,
            // and each higher pair one tick (0.3 seconds) later.
            if (wepid.equals("uaf_rillaru_blinker_forward_left_1") || wepid.equals("uaf_rillaru_blinker_forward_right_1")){
                this.cooldown = 3;
            }
            if (wepid.equals("uaf_rillaru_blinker_forward_left_2") || wepid.equals("uaf_rillaru_blinker_forward_right_2")) {
                this.cooldown = 4;
            }
            if (wepid.equals("uaf_rillaru_blinker_forward_left_3") || wepid.equals("uaf_rillaru_blinker_forward_right_3")){
                this.cooldown = 5;
            }

            if (wepid.equals("uaf_rillaru_blinker_forward_left_4") || wepid.equals("uaf_rillaru_blinker_forward_right_4")){
                this.cooldown = 6;
            }

            //these blink on the slower timer2
            if (wepid.equals("uaf_capital_blinker_foremost_1")) {
                this.usesecondtimer = true;
            }
            if (wepid.equals("uaf_capital_blinker_foremost_2")) {
                this.cooldown = 1;
                this.usesecondtimer = true;
            }
            if (wepid.equals("uaf_capital_blinker_foremost_3")) {
                this.cooldown = 2;
                this.usesecondtimer = true;
            }
            if (wepid.equals("uaf_capital_blinker_bottom_2")) {
                this.cooldown = 2;
                this.usesecondtimer = true;
            }
            if (wepid.equals("uaf_capital_blinker_bottom_1")) {
                this.usesecondtimer = true;
            }
        }


        timer.advance(amount);
        this.timer2.advance(amount);

        if (this.timer2.intervalElapsed() && this.usesecondtimer) {
            // With cooldown 2 the light stays dark for two ticks, because the value is tested
            // before the decrement, and flashes on the third.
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
                // Four countdown ticks plus the tick that turns the frame off make a six-tick,
                // 3-second cycle on this timer.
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
                // Ten countdown ticks plus the tick that turns the frame off make a twelve-tick,
                // 3.6-second cycle.
                this.cooldown += 10;
                this.blink = true;
            } else {
                weapon.getAnimation().setFrame(0);
                this.blink = false;
            }
        }
    }
}
