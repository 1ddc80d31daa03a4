/*
 * Fires a one-time salvo of six missiles from fixed hull points each time the weapon reaches full
 * charge, then forces the ship into overload with flux above its maximum. advance runs every
 * frame, and the missileNum latch allows one salvo per charge cycle. The latch is cleared only
 * when the charge level drops back to 0.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.FluxTrackerAPI;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.util.IntervalUtil;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

public class uaf_crescendoBurst implements EveryFrameWeaponEffectPlugin {
    public class weaponLocation{
        Vector2f location;
        float angle;
        weaponLocation(Vector2f loc, float angle){
            this.location = loc;
            this.angle = angle;
        }
    }

    private static boolean runOnce = false;
    private List<weaponLocation> weaponLoc = new ArrayList<weaponLocation>();

    /**
     * Salvo latch: 0 means ready, 1 means this charge cycle has already fired.
     */
    private int missileNum = 0;

    private final IntervalUtil timer = new IntervalUtil(0.75f, 1f);

    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
        if (engine.isPaused()) {
            return;
        }
        if (!runOnce) {
            runOnce = true;
        }

        timer.advance(amount);

        // Rebuilt empty every frame, so the offsets below exist only during the frame that fires.
        weaponLoc = new ArrayList<weaponLocation>();
        // Charge is compared exactly with 1, so this fires only at full charge, and the latch
        // holds it to one salvo per charge-up.
        if (weapon.getChargeLevel() == 1 && missileNum < 1){
            missileNum++;

            // Offsets are in ship-local units with x along the facing. Each pair mirrors y and the
            // launch angle, giving three symmetric pairs angled 45 degrees out from the facing.
            weaponLoc.add(new weaponLocation(new Vector2f(-12.5f,16), 45));
            weaponLoc.add(new weaponLocation(new Vector2f(-12.5f,-16), -45));

            weaponLoc.add(new weaponLocation(new Vector2f(9.5f,23), 45));
            weaponLoc.add(new weaponLocation(new Vector2f(9.5f,-23), -45));

            weaponLoc.add(new weaponLocation(new Vector2f(50.5f,11.5f), 45));
            weaponLoc.add(new weaponLocation(new Vector2f(50.5f,-11.5f), -45));

            ShipAPI ship = weapon.getShip();
            String weaponId = "uaf_yum9_missile";
            String projSpecId = "uaf_yum_mssl";

            for (weaponLocation loc : weaponLoc){
                Vector2f shipLocation = ship.getLocation();
                float shipAngle = ship.getFacing();
                // Adds the offset to the ship centre, then uses LazyLib to rotate the point about
                // that centre by the facing. For example, facing 90 turns offset (-12.5, 16) into
                // (-16, -12.5) from the centre.
                Vector2f spawnLocation = VectorUtils.rotateAroundPivot(new Vector2f(shipLocation.x + loc.location.x, shipLocation.y + loc.location.y), shipLocation, shipAngle);

                // Each missile takes the ship's velocity and launches at the facing plus its
                // slot's ±45 degrees.
                MissileAPI missile = (MissileAPI) engine.spawnProjectile(ship, weapon, weaponId, projSpecId, spawnLocation, shipAngle + loc.angle, ship.getVelocity());
                engine.addFloatingText(ship.getLocation(), "Crescendo Activated", 14f, Color.GREEN, ship, 2f, 5f);
                FluxTrackerAPI shipflux = ship.getFluxTracker();
                // Forces an overload and sets current flux to 50 above the ship's maximum, so
                // firing the salvo leaves the ship overloaded at over-full flux.
                shipflux.forceOverload(1);
                float maxflux = shipflux.getMaxFlux();
                shipflux.setCurrFlux(maxflux+50);
            }
        } else if (weapon.getChargeLevel() == 0) {
            // Resets the latch once the weapon has fully discharged, which arms the next salvo.
            missileNum = 0;
        }
    }
}
