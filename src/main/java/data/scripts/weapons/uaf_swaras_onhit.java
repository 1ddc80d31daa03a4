/*
 * Adds a small high-explosive damaging explosion at each hit point for two rocket launchers. The
 * damage is looked up by the firing weapon's id in a map that the constructor fills. The explosion
 * uses the same radius for either weapon and is credited to the projectile's source ship.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;
import com.fs.starfarer.api.loading.DamagingExplosionSpec;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.util.vector.Vector2f;

public class uaf_swaras_onhit implements OnHitEffectPlugin {
    /**
     * Maps each weapon id to its explosion damage; every instance builds its own copy.
     */
    Map<String, Float> dict = new HashMap<>();

    public uaf_swaras_onhit(){
        //explosion damage per weapon id
        dict.put("uaf_swaras_m_mlrs", 10f);
        // The large launcher's explosion deals twice the medium one's: 20 against 10.
        dict.put("uaf_swaras_l_mlrs", 20f);
    }

    private final float EXPLOSION_WIDTH = 20f;

    @Override
    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target,
                      Vector2f point, boolean shieldHit, ApplyDamageResultAPI damageResult,
                      CombatEngineAPI engine) {

        // The id comes from the weapon that fired the projectile, and selects the damage entry.
        String weap_id = projectile.getWeapon().getId();
        // Duration 1, radius 40 and core 20. The same mapped value is used for max and min damage,
        // so a large-launcher hit deals 20 anywhere inside the radius.
        DamagingExplosionSpec spec = new DamagingExplosionSpec(
                1.0F,
                EXPLOSION_WIDTH * 2f,
                EXPLOSION_WIDTH,
                dict.get(weap_id),
                dict.get(weap_id),
                CollisionClass.PROJECTILE_FF,
                CollisionClass.PROJECTILE_FIGHTER,
                0f,
                0f,
                0f,
                0,
                Color.BLACK,
                Color.BLACK
        );
        // High-explosive damage is set for the explosion.
        spec.setDamageType(DamageType.HIGH_EXPLOSIVE);

        // Spawned at the hit point and owned by the ship that fired the projectile.
        engine.spawnDamagingExplosion(spec, projectile.getSource(), point);



    }

}
