/*
 * On any hit, shield hits included, builds a "minibreveNuke" order at the impact point and passes
 * it to uaf_mapField.addOrderNuke with the ship carrying the projectile's weapon. The blast itself
 * is produced outside this class.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;

import data.scripts.plugins.uaf_mapField;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;
import org.lwjgl.util.vector.Vector2f;

public class uaf_nukeHitMini  implements OnHitEffectPlugin {

    @Override
    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit, ApplyDamageResultAPI damageResult, CombatEngineAPI engine) {
                    // The order keeps the impact point vector itself rather than a copy.
                    Vector2f explosionEpicentrum = point;
                                
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("type", "minibreveNuke");
                        obj.put("epicentrum", explosionEpicentrum);
                    } catch (JSONException ex) {
                        // A failure to build the JSON is logged and the order is sent regardless.
                        Logger.getLogger(uaf_nuke.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // The projectile must carry a weapon, because the owning ship is looked up
                    // through it.
                    uaf_mapField.addOrderNuke(obj, projectile.getWeapon().getShip());
}
}
