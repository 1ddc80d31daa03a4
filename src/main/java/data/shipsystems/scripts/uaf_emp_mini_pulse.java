package data.shipsystems.scripts;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.FluxTrackerAPI;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.impl.combat.BaseShipSystemScript;
import com.fs.starfarer.api.util.IntervalUtil;

import data.scripts.util.MagicRender;

import java.awt.Color;
import java.util.List;

import org.apache.log4j.Logger;
import org.lazywizard.lazylib.combat.CombatUtils;
import org.lwjgl.util.vector.Vector2f;

/**
 * Pulse system with a smaller visual than uaf_emp_pulse, spawned at a pulse generator mount if one
 * exists. Timing: the timer fires at 2.5 s, the wave is active until 4.5 s, then idle until the
 * next pulse at 5.0 s. So it is on 2 s out of every 2.5 s of unpaused time.
 */
public class uaf_emp_mini_pulse extends BaseShipSystemScript {
    SpriteAPI pulse = Global.getSettings().getSprite("emp", "uaf_eyeseau_pulse");
    SpriteAPI pulse2 = Global.getSettings().getSprite("emp", "uaf_secondary_pulse");
    boolean spawnable = true;
    private IntervalUtil timer = new IntervalUtil(2.5f, 2.5f);//the interval between pulses
    private IntervalUtil waveDuration = new IntervalUtil(2.0f, 2.0f);// basically how long the sprite moves and what is hit while it moves
    public static Logger log = Global.getLogger(uaf_emp_pulse.class);

    boolean waveHit = false;
    @Override
    public void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel) {
        CombatEngineAPI engine = Global.getCombatEngine();

        if (engine == null) {
            return;
        }

        float amount = 0;

        if (!engine.isPaused()) {
            amount = engine.getElapsedInLastFrame();
        }

        // While paused, amount is 0, so both timers hold still but the wave effects below are
        // still reapplied on each call.
        timer.advance(amount);

        List<ShipAPI> ships;
        List<MissileAPI> missiles;

        if (stats.getEntity() instanceof ShipAPI) {
            ShipAPI ship = (ShipAPI) stats.getEntity();
            // Pulse spawns at the ship's center unless it mounts a pulse generator.
            Vector2f spawnLocation = ship.getLocation();

            List<WeaponAPI> weaponList = ship.getAllWeapons();       // now to figure out where weapons are
            // If several pulse generators are mounted, the last one in getAllWeapons order wins.
            for (WeaponAPI weapon : weaponList) {
                if (weapon.getId().equals(("uaf_pulse_generator"))) {
                    spawnLocation = weapon.getLocation();
                }
            }

            if (timer.intervalElapsed()) {
                //This spawns the first sprite
                MagicRender.battlespace(pulse, spawnLocation, new Vector2f(0f, 0f), new Vector2f(250f, 250f),
                        new Vector2f(375f, 375f), 0f, 180f, new Color(238, 130, 238, 15), true, 0.1f, 0.3f, 1.6f);
                //This spawns the second sprite to the first
                MagicRender.battlespace(pulse2, spawnLocation, new Vector2f(0f, 0f), new Vector2f(375f, 375f),
                        new Vector2f(750f, 750f), 0f, 180f, new Color(238, 130, 238, 15), true, 0.1f, 0.3f, 1.6f);
                waveHit = true; //so it knows when to use the wave properties, otherwise it's there constantly killing stuff
            }

            // Runs every frame while the wave is active, so missiles keep getting TURN_RIGHT and
            // fighters stay forced into overload.
            if (waveHit) {
                waveDuration.advance(amount);
                missiles = CombatUtils.getMissilesWithinRange(ship.getLocation(), (3000f));   // this is what will disable the missiles as the ship casts the system
                for (MissileAPI m : missiles) {
                    ShipAPI msource = m.getSource();
                    log.info("ship: " + m.getProjectileSpecId() + " is " + (msource != null ? msource.getName() : null));
                    if (msource != null && msource != ship && msource.getOwner() != ship.getOwner()  //only missiles fired by the other side
                            && !msource.isHulk() && !msource.isShuttlePod()) {      // skip missiles from hulks and shuttle pods
                        m.giveCommand(ShipCommand.TURN_RIGHT);
                        m.setMinePrimed(false);
                        // These mine settings are applied to every qualifying missile, not only
                        // mines.
                        m.setUntilMineExplosion(3.0f);
                        m.setDamageAmount(1.0f);
                    }
                }

                ships = CombatUtils.getShipsWithinRange(ship.getLocation(), (1500f));   // this is what will disable the drones and such as the ship casts the system
                for (ShipAPI s : ships) {   //this will target all enemy ships within range
                    if (s != ship && s.getOwner() != ship.getOwner()     //only ships of the other side
                            && !s.isHulk() && !s.isShuttlePod()) {
                        // Only drones and fighters are hit: flameout, a 1-second overload, and
                        // flux set 50 above maximum.
                        if (s.isDrone() || s.isFighter()) {
                            s.getEngineController().forceFlameout();
                            FluxTrackerAPI shipflux = s.getFluxTracker();
                            shipflux.forceOverload(1f);
                            float maxflux = s.getMaxFlux();
                            shipflux.setCurrFlux(maxflux + 50f);
                        }
                    }
                }
            }
            // waveDuration only advances during a wave, so this can only fire at the end of one.
            if (waveDuration.intervalElapsed()) {
                waveHit = false;
            }
        }
        else {    //nothing to do when not used by a ship
            return;
        }
    }

    @Override
    public void unapply(MutableShipStatsAPI stats, String id) {
    }

    @Override
    public StatusData getStatusData(int index, State state, float effectLevel) {
        if (index == 0) {
            return new StatusData("Pulsing EMP", false);
        }
        return null;
    }
}
