/*
 * A concrete subclass with public fields here, unlike the game, where DamagingProjectileAPI is an
 * interface extending CombatEntityAPI.
 */
package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.loading.ProjectileSpecAPI;
import org.lwjgl.util.vector.Vector2f;

/** Stand-in for the host game's DamagingProjectileAPI: a shot in flight, made by CombatEngineAPI.spawnProjectile. */
public class DamagingProjectileAPI extends CombatEntityAPI {
    public ShipAPI source;
    public WeaponAPI weapon;
    public ProjectileSpecAPI spec;
    public DamageAPI damage;
    public float empAmount, elapsed;
    public Vector2f spawnLocation = new Vector2f();
    public boolean didDamage, fading;

    public ShipAPI getSource() { return source; }
    public WeaponAPI getWeapon() { return weapon; }
    public ProjectileSpecAPI getProjectileSpec() { return spec; }
    public String getProjectileSpecId() { return spec.id; }
    public DamageAPI getDamage() { return damage; }
    public float getDamageAmount() { return damage.getDamage(); }
    public void setDamageAmount(float amount) { damage.setDamage(amount); }
    public float getBaseDamageAmount() { return damage.getBaseDamage(); }
    public float getEmpAmount() { return empAmount; }
    public float getElapsed() { return elapsed; }
    public Vector2f getSpawnLocation() { return spawnLocation; }
    public float getMoveSpeed() { return velocity.length(); }
    public boolean didDamage() { return didDamage; }
    public boolean isFading() { return fading; }
}
