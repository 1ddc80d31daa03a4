package com.fs.starfarer.api.combat;

/** Stand-in for the host game's DamageAPI: a shot's damage, its base value and type. */
public class DamageAPI {
    public float damage, baseDamage;
    public DamageType type;

    public DamageAPI(float damage, DamageType type) { this.damage = baseDamage = damage; this.type = type; }

    public float getDamage() { return damage; }
    public float getBaseDamage() { return baseDamage; }
    public void setDamage(float damage) { this.damage = damage; }
}
