package com.fs.starfarer.api.loading;

/** Stand-in for the host game's WeaponSlotAPI: a weapon mount, hardpoint, turret or hidden. */
public class WeaponSlotAPI {
    public String id;
    public boolean hardpoint, turret;

    public String getId() { return id; }
    public boolean isHardpoint() { return hardpoint; }
    public boolean isTurret() { return turret; }
}
