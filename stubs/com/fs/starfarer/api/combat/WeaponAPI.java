package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.loading.WeaponSlotAPI;
import com.fs.starfarer.api.loading.WeaponSpecAPI;
import org.lwjgl.util.vector.Vector2f;

/** Stand-in for the host game's WeaponAPI: a mounted weapon with its slot, spec, ammo, cooldown, charge, facing and animation. */
public class WeaponAPI {
    public enum WeaponSize { SMALL, MEDIUM, LARGE }
    public enum WeaponType { BALLISTIC, ENERGY, MISSILE }

    public String id;
    public ShipAPI ship;
    public WeaponSlotAPI slot = new WeaponSlotAPI();
    public WeaponSpecAPI spec = new WeaponSpecAPI();
    public WeaponSize size = WeaponSize.SMALL;
    public DamageAPI damage = new DamageAPI(0, DamageType.ENERGY);
    public AmmoTrackerAPI ammoTracker = new AmmoTrackerAPI();
    public AnimationAPI animation = new AnimationAPI();
    public SpriteAPI sprite = new SpriteAPI(null, null);
    public Vector2f location = new Vector2f();
    public float range, projectileSpeed, turnRate, cooldown, cooldownRemaining, chargeLevel, currAngle;
    public boolean firing;

    /** A weapon on the ship (and in its weapon list). */
    public WeaponAPI(String id, ShipAPI ship) {
        this.id = id;
        this.ship = ship;
        if (ship != null) ship.weapons.add(this);
    }

    public String getId() { return id; }
    public ShipAPI getShip() { return ship; }
    public WeaponSlotAPI getSlot() { return slot; }
    public WeaponSpecAPI getSpec() { return spec; }
    public WeaponSize getSize() { return size; }
    public DamageAPI getDamage() { return damage; }
    public Vector2f getLocation() { return location; }
    public float getRange() { return range; }
    public float getProjectileSpeed() { return projectileSpeed; }
    public float getTurnRate() { return turnRate; }
    public float getCooldown() { return cooldown; }
    /**
     * Only stores the value; nothing in this stub counts it down, whereas the game lowers a
     * weapon's remaining cooldown as combat advances.
     */
    public void setRemainingCooldownTo(float seconds) { cooldownRemaining = seconds; }
    public float getChargeLevel() { return chargeLevel; }
    public boolean isFiring() { return firing; }
    public float getCurrAngle() { return currAngle; }
    public void setCurrAngle(float angle) { currAngle = angle; }
    public AmmoTrackerAPI getAmmoTracker() { return ammoTracker; }
    public int getAmmo() { return ammoTracker.ammo; }
    public void setAmmo(int ammo) { ammoTracker.ammo = ammo; }
    public int getMaxAmmo() { return ammoTracker.maxAmmo; }
    public float getAmmoPerSecond() { return ammoTracker.ammoPerSecond; }
    public AnimationAPI getAnimation() { return animation; }
    public SpriteAPI getSprite() { return sprite; }
}
