package com.fs.starfarer.api.loading;

import java.awt.Color;

/**
 * Stand-in for the host game's ProjectileSpecAPI: what CombatEngineAPI.spawnProjectile makes for a
 * spec id (a missile or a plain shot, its speed and hitpoints) and the colours it is drawn in.
 */
public class ProjectileSpecAPI {
    public String id;
    public boolean missile;
    public float speed, hitpoints = 1;
    public Color glowColor, coreColor;

    public ProjectileSpecAPI(String id, boolean missile, float speed) { this.id = id; this.missile = missile; this.speed = speed; }

    public void setGlowColor(Color c) { glowColor = c; }
    public void setCoreColor(Color c) { coreColor = c; }
}
