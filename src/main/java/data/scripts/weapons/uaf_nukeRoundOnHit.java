package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;

import data.scripts.plugins.uaf_mapField;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;
import org.lwjgl.util.vector.Vector2f;

/**
 * A round tagged by uaf_nukeRoundOnFire queues a nuke rounds order at the impact point. An
 * untagged round that strikes a ship's hull goes on through it as a new round of the same weapon.
 */
public class uaf_nukeRoundOnHit implements OnHitEffectPlugin {

    @Override
    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit, ApplyDamageResultAPI damageResult, CombatEngineAPI engine) {
        WeaponAPI weapon = projectile.getWeapon();
        if (projectile.getCustomData().containsKey("IsUAFNukeRound")) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "phenexNukeRounds");
                // point is copied, so the order keeps the impact spot even if the caller's vector
                // changes.
                obj.put("epicentrum", new Vector2f(point.x, point.y));
            } catch (JSONException ex) {
                // If a put fails, the order is still queued, with only the keys that were put.
                Logger.getLogger(uaf_nukeRoundOnHit.class.getName()).log(Level.SEVERE, null, ex);
            }
            // The order is credited to the ship carrying the firing weapon.
            uaf_mapField.addOrderNuke(obj, weapon.getShip());
            // The return means a tagged round never also pierces.
            return;
        }
        // Piercing: only hull hits on ships go on through.
        if (shieldHit || !(target instanceof ShipAPI)) return;
        ShipAPI ship = (ShipAPI) target;
        // The new round starts at the impact point with the old round's facing and no added
        // velocity, fired in the name of the weapon's ship.
        DamagingProjectileAPI pierce = (DamagingProjectileAPI) engine.spawnProjectile(weapon.getShip(), weapon, weapon.getId(), new Vector2f(point.x, point.y), projectile.getFacing(), new Vector2f(0f, 0f));
        pierce.setCustomData("target", ship);
        // The struck ship's own location: the round has left the ship once it is farther from it
        // than the ship's collision radius.
        pierce.setCustomData("exitLocation", ship.getLocation());
        // The spawn point of the round that hit is copied and handed on with the weapon's range.
        pierce.setCustomData("originalSpawnLocation", new Vector2f(projectile.getSpawnLocation()));
        pierce.setCustomData("originalRange", weapon.getRange());
        uaf_mapField.addPenetratingProjectile(pierce);
    }
}
