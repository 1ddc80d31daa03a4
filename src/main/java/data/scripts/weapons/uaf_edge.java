/*
 * Replaces each shot fired while the ship's flux is above half its maximum with an "_overload"
 * variant that deals extra damage, and vents some flux in return. Below that threshold the
 * original shot is left untouched.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamageAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.FluxTrackerAPI;
import com.fs.starfarer.api.combat.OnFireEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;

import java.util.HashMap;
import java.util.Map;

public class uaf_edge implements OnFireEffectPlugin {

    /**
     * Compared with current over max flux using a strict greater-than, so flux at exactly half
     * does not trigger the overload path.
     */
    private final float TRESHOLD = 0.5F;
    private final float FLUX_REDUCTION_AMOUNT = 0.3F; // fraction of base damage removed from the ship's flux
    Map<String, Float> dict = new HashMap<>(); // damage bonus fraction per weapon id

    /**
     * Only these three weapon ids can take the overload path. Any other id makes dict.get return
     * null, and unboxing that null throws.
     */
    public uaf_edge() {
        dict.put("uaf_edge_type_i", 0.05f);
        dict.put("uaf_edge_type_ii", 0.07f);
        dict.put("uaf_edge_type_iii", 0.1f);
    }

    @Override
    public void onFire(DamagingProjectileAPI projectile, WeaponAPI weapon, CombatEngineAPI engine) {
        ShipAPI ship = weapon.getShip();

        float max_flux = ship.getMaxFlux();
        float curr_flux = ship.getCurrFlux();

        if( (curr_flux / max_flux) > TRESHOLD ) { // above the flux threshold, replace the shot with a stronger overload projectile

            // The variant's id is the weapon id plus "_overload". It launches from the original
            // shot's position at the weapon's current aim, with the ship's velocity.
            DamagingProjectileAPI new_projectile = (DamagingProjectileAPI) engine.spawnProjectile(ship, weapon, weapon.getId() + "_overload", projectile.getLocation(), weapon.getCurrAngle(), ship.getVelocity());

            DamageAPI new_damage_manager = new_projectile.getDamage();
            Float new_curr_damage = new_projectile.getDamageAmount();
            // For example, type ii with 200 damage becomes 200 + 200 × 0.07 = 214.
            Float new_damage = new_curr_damage + new_curr_damage * dict.get(weapon.getId()) ;
            new_damage_manager.setDamage(new_damage);



            FluxTrackerAPI flux_tracker = ship.getFluxTracker();

            DamageAPI damage_manager = projectile.getDamage();
            Float base_damage = damage_manager.getBaseDamage();

            // For example, an original base damage of 100 vents 30 flux.
            Float flux_reduction = (base_damage * FLUX_REDUCTION_AMOUNT);
            flux_tracker.decreaseFlux(flux_reduction);

            // The original shot is removed, so only the overload variant flies.
            engine.removeEntity(projectile);

        }



    }
}
