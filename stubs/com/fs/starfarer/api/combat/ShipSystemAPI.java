package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.plugins.ShipSystemStatsScript.State;

/** Stand-in for the host game's ShipSystemAPI: a ship system's state, cooldown and charges (ammo below 0 means unlimited). */
public class ShipSystemAPI {
    public String id;
    public State state = State.IDLE;
    public float cooldown, cooldownRemaining;
    public int ammo = -1;

    public ShipSystemAPI(String id, float cooldown) { this.id = id; this.cooldown = cooldown; }

    public String getId() { return id; }
    public boolean isOn() { return state == State.IN || state == State.ACTIVE || state == State.OUT; }
    public boolean isActive() { return isOn(); }
    public float getCooldownRemaining() { return cooldownRemaining; }

    /** Turns the system on if it is idle and has a charge left. */
    public void activate() {
        if (state != State.IDLE || ammo == 0) return;
        state = State.ACTIVE;
        if (ammo > 0) ammo--;
    }

    /** Turns the system off and starts its cooldown. */
    public void deactivate() {
        if (!isOn()) return;
        cooldownRemaining = cooldown;
        state = cooldown > 0 ? State.COOLDOWN : State.IDLE;
    }

    /** Counts the cooldown down; the system is idle again when it runs out. */
    public void advance(float amount) {
        if (state != State.COOLDOWN) return;
        cooldownRemaining = Math.max(0, cooldownRemaining - amount);
        if (cooldownRemaining == 0) state = State.IDLE;
    }
}
