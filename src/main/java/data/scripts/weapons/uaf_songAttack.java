/*
 * When the weapon reaches full charge while no effect is running, plays the "swan_hibiki" sound at
 * the ship and starts a timed effect. While the effect runs, every ship within 1000 units with a
 * different owner is overloaded and has its flux set above maximum on every frame. The effect ends
 * after six timer intervals of 0.75 to 1 s each, about 4.5 to 6 s in total. Only then can the next
 * full charge start it again.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.FluxTrackerAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.util.IntervalUtil;

import java.util.List;

import org.lazywizard.lazylib.combat.CombatUtils;

public class uaf_songAttack implements EveryFrameWeaponEffectPlugin {
    String songtoplay;
    /**
     * Together with songavailable, this forms a cycle: available, then playing, then available
     * again once the counter runs out.
     */
    Boolean songeffect = false;
    Boolean songavailable = true;
    private final IntervalUtil timer = new IntervalUtil(0.75f, 1f);
    /**
     * Counts the timer intervals that have elapsed since the effect started.
     */
    int lengthen = 0;
    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        //playing sound
        if(weapon.getChargeLevel() == 1 && songavailable){
            ShipAPI ship = weapon.getShip();
                songtoplay = "swan_hibiki";
                //playsound
                Global.getSoundPlayer().playSound(songtoplay, 1f, 1f, ship.getLocation(), ship.getVelocity());
                songeffect = true;
                songavailable = false;
        }
        //applying effect
        if (songeffect){

            ShipAPI ship = weapon.getShip();
            //first, check for ships near it.

            List<ShipAPI> nearbyShips = CombatUtils.getShipsWithinRange(ship.getLocation(),1000f);
            for (ShipAPI single : nearbyShips) {
                //skip allied ships
                if (single.getOwner() != ship.getOwner()){
                    FluxTrackerAPI shipflux = single.getFluxTracker();
                    //force overload and next
                    shipflux.forceOverload(1f);
                    //apply guaranteed massive flux damage
                    float maxflux = shipflux.getMaxFlux();

                    // Flux is pushed 50 above the ship's maximum each frame.
                    shipflux.setCurrFlux(maxflux + 50f);
                }
            }
            // The timer advances only while the effect runs, so its intervals measure the effect's
            // own length.
            timer.advance(amount);
            if (timer.intervalElapsed()) {
                lengthen++;
                //allow next song
                if (lengthen > 5){
                    lengthen = 0;
                    songeffect = false;
                    songavailable = true;
                }
            }
        }
    }
}
