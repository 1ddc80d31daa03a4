package com.fs.starfarer.api.combat;

/** Stand-in for the host game's AmmoTrackerAPI: a weapon's ammo, magazine size and reload rate. */
public class AmmoTrackerAPI {
    public int ammo, maxAmmo;
    public float ammoPerSecond;

    public void setMaxAmmo(int max) { maxAmmo = max; }
    public void setAmmoPerSecond(float rate) { ammoPerSecond = rate; }
}
