package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.input.InputEventAPI;
import com.fs.starfarer.api.loading.DamagingExplosionSpec;
import com.fs.starfarer.api.loading.ProjectileSpecAPI;
import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.lwjgl.util.vector.Vector2f;

/**
 * Stand-in for the host game's CombatEngineAPI: the battle. It holds ships, missiles, projectiles
 * and every-frame plugins, spawns and removes them, applies damage plainly (shields take it as hard
 * flux; otherwise the armor cell under the hit absorbs what it can and the hull takes the rest) and
 * records effects. Each record list holds one Object[] per call: the call's arguments, in order.
 */
public class CombatEngineAPI {
    public List<ShipAPI> ships = new ArrayList<>();
    public List<MissileAPI> missiles = new ArrayList<>();
    /** Projectiles that are not missiles. */
    public List<DamagingProjectileAPI> projectiles = new ArrayList<>();
    public List<EveryFrameCombatPlugin> plugins = new ArrayList<>();
    /** Projectile specs by id, used by spawnProjectile; an unknown id makes a plain shot at the weapon's projectile speed. */
    public Map<String, ProjectileSpecAPI> projectileSpecs = new HashMap<>();
    public ShipAPI playerShip;
    public boolean paused;
    public float elapsedInLastFrame;
    public CombatFleetManagerAPI[] fleetManagers = {new CombatFleetManagerAPI(this, 0), new CombatFleetManagerAPI(this, 1)};
    /** {spec copy, source, location, canDamageSource}. */
    public List<Object[]> damagingExplosions = new ArrayList<>();
    /** {location, velocity, size, duration, color}. */
    public List<Object[]> explosions = new ArrayList<>();
    /** {kind "hit"/"smoke"/"smooth", location, velocity, size, brightness, duration, color}. */
    public List<Object[]> particles = new ArrayList<>();
    /** {source, point, anchor, target, type, damage, emp, maxRange, impactSoundId, thickness, fringe, core}. */
    public List<Object[]> arcs = new ArrayList<>();
    /** {location, text, size, color, attachedTo, flashDuration, duration}. */
    public List<Object[]> floatingTexts = new ArrayList<>();
    /** {target, point, damage, type, emp, bypassShields, dealsSoftFlux, source}. */
    public List<Object[]> damageApplied = new ArrayList<>();

    public void addShip(ShipAPI ship) { ships.add(ship); }

    /** Adds a plugin to the battle and initialises it. */
    public void addPlugin(EveryFrameCombatPlugin plugin) { plugins.add(plugin); plugin.init(this); }

    /**
     * One frame: moves and ages projectiles and missiles (fading once past their weapon's range),
     * runs missile AIs, counts down systems and overloads, then runs the plugins.
     */
    public void advance(float amount) {
        elapsedInLastFrame = amount;
        if (!paused) {
            List<DamagingProjectileAPI> all = new ArrayList<>(projectiles);
            all.addAll(missiles);
            // Shots and missiles only move here. Nothing collides with them, unlike the host game,
            // where a shot that meets a ship hits it.
            for (DamagingProjectileAPI p : all) {
                p.location.x += p.velocity.x * amount;
                p.location.y += p.velocity.y * amount;
                p.elapsed += amount;
                if (p.weapon != null && Vector2f.sub(p.location, p.spawnLocation, null).length() > p.weapon.range) p.fading = true;
                if (p instanceof MissileAPI && ((MissileAPI) p).missileAI != null) ((MissileAPI) p).missileAI.advance(amount);
            }
            // Ships do not move or turn here, unlike the host game.
            for (ShipAPI s : new ArrayList<>(ships)) {
                s.fluxTracker.advance(amount);
                if (s.system != null) s.system.advance(amount);
            }
        }
        for (EveryFrameCombatPlugin p : new ArrayList<>(plugins)) p.advance(amount, new ArrayList<InputEventAPI>());
    }

    public boolean isPaused() { return paused; }
    public float getElapsedInLastFrame() { return elapsedInLastFrame; }
    public ShipAPI getPlayerShip() { return playerShip; }
    public List<ShipAPI> getShips() { return ships; }
    public CombatFleetManagerAPI getFleetManager(int owner) { return fleetManagers[owner]; }

    public boolean isEntityInPlay(Object entity) { return ships.contains(entity) || missiles.contains(entity) || projectiles.contains(entity); }
    public void removeEntity(Object entity) { ships.remove(entity); missiles.remove(entity); projectiles.remove(entity); }
    public void removeObject(Object entity) { removeEntity(entity); }

    public CombatEntityAPI spawnProjectile(ShipAPI ship, WeaponAPI weapon, String weaponId, Vector2f loc, float angle, Vector2f shipVelocity) {
        return spawnProjectile(ship, weapon, weaponId, weaponId, loc, angle, shipVelocity);
    }

    /**
     * Makes a missile or a plain shot from the spec, flying along angle at the spec's speed plus
     * shipVelocity, with the weapon's damage and type; it belongs to the ship's side.
     */
    public CombatEntityAPI spawnProjectile(ShipAPI ship, WeaponAPI weapon, String weaponId, String projSpecId, Vector2f loc, float angle, Vector2f shipVelocity) {
        ProjectileSpecAPI spec = projectileSpecs.get(projSpecId);
        if (spec == null) projectileSpecs.put(projSpecId, spec = new ProjectileSpecAPI(projSpecId, false, weapon == null ? 0 : weapon.projectileSpeed));
        DamagingProjectileAPI p = spec.missile ? new MissileAPI() : new DamagingProjectileAPI();
        p.spec = spec;
        p.source = ship;
        p.weapon = weapon;
        p.owner = ship == null ? 0 : ship.owner;
        p.facing = angle;
        p.location.set(loc);
        p.spawnLocation.set(loc);
        double a = Math.toRadians(angle);
        p.velocity.set((float) Math.cos(a) * spec.speed, (float) Math.sin(a) * spec.speed);
        if (shipVelocity != null) Vector2f.add(p.velocity, shipVelocity, p.velocity);
        p.damage = weapon == null ? new DamageAPI(0, DamageType.ENERGY) : new DamageAPI(weapon.damage.damage, weapon.damage.type);
        p.hitpoints = p.maxHitpoints = spec.hitpoints;
        if (spec.missile) {
            p.collisionClass = CollisionClass.MISSILE_FF;
            missiles.add((MissileAPI) p);
        } else {
            p.collisionClass = CollisionClass.PROJECTILE_FF;
            projectiles.add(p);
        }
        return p;
    }

    public void spawnDamagingExplosion(DamagingExplosionSpec spec, ShipAPI source, Vector2f loc) { spawnDamagingExplosion(spec, source, loc, false); }

    /**
     * Damages every ship and missile whose centre lies within the radius (not the source unless
     * canDamageSource, nor hulks or entities that collide with nothing; not the source's side for MISSILE_NO_FF): maxDamage within the core radius,
     * falling linearly to minDamage at the edge, at the target's centre.
     */
    public void spawnDamagingExplosion(DamagingExplosionSpec spec, ShipAPI source, Vector2f loc, boolean canDamageSource) {
        damagingExplosions.add(new Object[] {spec.copy(), source, new Vector2f(loc), canDamageSource});
        List<CombatEntityAPI> targets = new ArrayList<CombatEntityAPI>(ships);
        targets.addAll(missiles);
        for (CombatEntityAPI t : targets) {
            float d = Vector2f.sub(t.location, loc, null).length();
            if (d > spec.radius || t == source && !canDamageSource || t.collisionClass == CollisionClass.NONE || t instanceof ShipAPI && ((ShipAPI) t).hulk) continue;
            if (spec.collisionClass == CollisionClass.MISSILE_NO_FF && source != null && t.owner == source.owner) continue;
            float f = d <= spec.coreRadius ? 0 : (d - spec.coreRadius) / (spec.radius - spec.coreRadius);
            applyDamage(t, t.location, spec.maxDamage + (spec.minDamage - spec.maxDamage) * f, spec.damageType, 0, false, false, source);
        }
    }

    /**
     * Plain damage. A ship with its shield on (unless bypassShields) takes it as hard flux and
     * overloads for 1 s past capacity. Otherwise the armor cell under the point absorbs up to its
     * value and the hull takes the rest; a ship at 0 hitpoints becomes a hulk. Missiles and shots
     * lose hitpoints and leave play at 0. EMP is only recorded.
     */
    public void applyDamage(CombatEntityAPI target, Vector2f point, float damage, DamageType type, float emp, boolean bypassShields, boolean dealsSoftFlux, Object source) {
        damageApplied.add(new Object[] {target, point == null ? null : new Vector2f(point), damage, type, emp, bypassShields, dealsSoftFlux, source});
        if (target instanceof ShipAPI) {
            ShipAPI s = (ShipAPI) target;
            // Shield hits ignore damage type and shield efficiency here. The host game scales the
            // flux by both.
            if (s.shieldOn && !bypassShields) {
                FluxTrackerAPI f = s.fluxTracker;
                f.currFlux += damage;
                f.hardFlux += damage;
                if (f.currFlux > f.maxFlux) f.forceOverload(1);
                return;
            }
            int[] c = point == null ? null : s.armorGrid.getCellAtLocation(point);
            if (c != null) {
                // Armor soaks damage point for point here and ignores damage type. The host game
                // scales armor damage by damage type.
                float absorbed = Math.min(damage, s.armorGrid.cells[c[0]][c[1]]);
                s.armorGrid.cells[c[0]][c[1]] -= absorbed;
                damage -= absorbed;
            }
        }
        target.hitpoints = Math.max(0, target.hitpoints - damage);
        if (target.hitpoints > 0) return;
        if (target instanceof ShipAPI) ((ShipAPI) target).hulk = true;
        else removeEntity(target);
    }

    /**
     * Draws an arc from point to the target; when the target lies within maxRange of the point and
     * the arc carries damage or EMP, applies them to the target at its centre.
     */
    public void spawnEmpArc(ShipAPI source, Vector2f point, CombatEntityAPI anchor, CombatEntityAPI target, DamageType type,
            float damage, float emp, float maxRange, String impactSoundId, float thickness, Color fringe, Color core) {
        arcs.add(new Object[] {source, new Vector2f(point), anchor, target, type, damage, emp, maxRange, impactSoundId, thickness, fringe, core});
        if ((damage > 0 || emp > 0) && Vector2f.sub(target.location, point, null).length() <= maxRange)
            applyDamage(target, target.location, damage, type, emp, false, false, source);
    }

    public void spawnExplosion(Vector2f loc, Vector2f vel, Color color, float size, float duration) {
        explosions.add(new Object[] {new Vector2f(loc), new Vector2f(vel), size, duration, color});
    }

    public void addHitParticle(Vector2f loc, Vector2f vel, float size, float brightness, float duration, Color color) { particle("hit", loc, vel, size, brightness, duration, color); }
    public void addSmokeParticle(Vector2f loc, Vector2f vel, float size, float brightness, float duration, Color color) { particle("smoke", loc, vel, size, brightness, duration, color); }
    public void addSmoothParticle(Vector2f loc, Vector2f vel, float size, float brightness, float duration, Color color) { particle("smooth", loc, vel, size, brightness, duration, color); }

    private void particle(String kind, Vector2f loc, Vector2f vel, float size, float brightness, float duration, Color color) {
        particles.add(new Object[] {kind, new Vector2f(loc), new Vector2f(vel), size, brightness, duration, color});
    }

    public void addFloatingText(Vector2f loc, String text, float size, Color color, CombatEntityAPI attachedTo, float flashDuration, float duration) {
        floatingTexts.add(new Object[] {new Vector2f(loc), text, size, color, attachedTo, flashDuration, duration});
    }
}
