package com.fs.starfarer.api.loading;

import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.DamageType;
import java.awt.Color;

/**
 * Stand-in for the host game's DamagingExplosionSpec: an explosion's size, damage (maxDamage within
 * coreRadius, falling to minDamage at radius), type, particles, colours and sound.
 */
public class DamagingExplosionSpec implements Cloneable {
    public float duration, radius, coreRadius, maxDamage, minDamage, particleSizeMin, particleSizeRange, particleDuration;
    public int particleCount;
    public CollisionClass collisionClass, collisionClassByFighter;
    public Color particleColor, explosionColor;
    public DamageType damageType = DamageType.HIGH_EXPLOSIVE;
    public boolean showGraphic = true, useDetailedExplosion;
    public String soundSetId;

    public DamagingExplosionSpec(float duration, float radius, float coreRadius, float maxDamage, float minDamage,
            CollisionClass collisionClass, CollisionClass collisionClassByFighter, float particleSizeMin,
            float particleSizeRange, float particleDuration, int particleCount, Color particleColor, Color explosionColor) {
        this.duration = duration; this.radius = radius; this.coreRadius = coreRadius; this.maxDamage = maxDamage; this.minDamage = minDamage;
        this.collisionClass = collisionClass; this.collisionClassByFighter = collisionClassByFighter;
        this.particleSizeMin = particleSizeMin; this.particleSizeRange = particleSizeRange; this.particleDuration = particleDuration;
        this.particleCount = particleCount; this.particleColor = particleColor; this.explosionColor = explosionColor;
    }

    public void setExplosionColor(Color c) { explosionColor = c; }
    public void setMaxDamage(float d) { maxDamage = d; }
    public void setMinDamage(float d) { minDamage = d; }
    public void setRadius(float r) { radius = r; }
    public void setDamageType(DamageType t) { damageType = t; }
    public void setShowGraphic(boolean b) { showGraphic = b; }
    public void setUseDetailedExplosion(boolean b) { useDetailedExplosion = b; }
    public void setSoundSetId(String id) { soundSetId = id; }

    /** A copy, as the engine records it when the explosion is spawned. */
    public DamagingExplosionSpec copy() {
        try { return (DamagingExplosionSpec) clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); }
    }
}
