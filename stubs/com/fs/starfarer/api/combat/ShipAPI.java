package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import java.awt.Color;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import org.lwjgl.util.vector.Vector2f;

/**
 * Stand-in for the host game's ShipAPI: a ship in battle with hull size, hitpoints, armor grid,
 * flux, stats, variant, weapons, system, engines, owner and alive/hulk state. Set a scene up
 * through the constructor and the public fields; CombatEngineAPI.applyDamage lowers armor and
 * hitpoints.
 */
public class ShipAPI extends CombatEntityAPI {
    public enum HullSize { FIGHTER, FRIGATE, DESTROYER, CRUISER, CAPITAL_SHIP }

    public String id, name;
    public HullSize hullSize;
    public MutableShipStatsAPI stats = new MutableShipStatsAPI();
    public PersonAPI captain;
    public List<WeaponAPI> weapons = new ArrayList<>();
    public ShipSystemAPI system;
    public FluxTrackerAPI fluxTracker = new FluxTrackerAPI();
    public ArmorGridAPI armorGrid;
    public ShipEngineControllerAPI engineController = new ShipEngineControllerAPI();
    public FighterWingAPI wing;
    public ShipAPI droneSource, parentStation;
    public Vector2f mouseTarget = new Vector2f();
    public int originalOwner;
    public boolean ally, drone, shuttlePod, hulk, phased, shieldOn;
    /** Last setWeaponGlow and setJitterUnder calls: {glow, color, types} and {source, color, intensity, copies, range, rangeMax}. */
    public Object[] weaponGlow, jitterUnder;

    /** A ship with full hitpoints, a variant and hull spec named after the id, collision radius 50 and a 4x4 armor grid holding armorPerCell in each cell. */
    public ShipAPI(String id, HullSize hullSize, float maxHitpoints, float armorPerCell) {
        this.id = name = id;
        this.hullSize = hullSize;
        hitpoints = this.maxHitpoints = maxHitpoints;
        collisionRadius = 50;
        collisionClass = hullSize == HullSize.FIGHTER ? CollisionClass.FIGHTER : CollisionClass.SHIP;
        armorGrid = new ArmorGridAPI(this, 4, armorPerCell);
        stats.setEntity(this);
        stats.setVariant(new ShipVariantAPI(id, new ShipHullSpecAPI(id, hullSize, maxHitpoints)));
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public HullSize getHullSize() { return hullSize; }
    public boolean isCapital() { return hullSize == HullSize.CAPITAL_SHIP; }
    public boolean isFighter() { return hullSize == HullSize.FIGHTER; }
    public MutableShipStatsAPI getMutableStats() { return stats; }
    /** The variant and fleet member are the stats' (set them there); the hull spec is the variant's. */
    public ShipVariantAPI getVariant() { return stats.getVariant(); }
    public ShipHullSpecAPI getHullSpec() { return getVariant().getHullSpec(); }
    public FleetMemberAPI getFleetMember() { return stats.getFleetMember(); }
    public PersonAPI getCaptain() { return captain; }
    public List<WeaponAPI> getAllWeapons() { return weapons; }
    public ShipSystemAPI getSystem() { return system; }
    public void useSystem() { if (system != null) system.activate(); }
    public FluxTrackerAPI getFluxTracker() { return fluxTracker; }
    public float getCurrFlux() { return fluxTracker.currFlux; }
    public float getMaxFlux() { return fluxTracker.maxFlux; }
    /** The hard flux, below which the flux cannot be vented. */
    public float getMinFlux() { return fluxTracker.hardFlux; }
    public ArmorGridAPI getArmorGrid() { return armorGrid; }
    public ShipEngineControllerAPI getEngineController() { return engineController; }
    public FighterWingAPI getWing() { return wing; }
    public ShipAPI getDroneSource() { return droneSource; }
    public ShipAPI getParentStation() { return parentStation; }
    public Vector2f getMouseTarget() { return mouseTarget; }
    public int getOriginalOwner() { return originalOwner; }
    public boolean isAlly() { return ally; }
    public boolean isDrone() { return drone; }
    public boolean isShuttlePod() { return shuttlePod; }
    public boolean isHulk() { return hulk; }
    public boolean isAlive() { return !hulk; }
    public boolean isPhased() { return phased; }
    public boolean hasLaunchBays() { return getHullSpec() != null && getHullSpec().getFighterBays() > 0; }
    /**
     * These two only record the last call; the game draws the glow and the jitter.
     */
    public void setWeaponGlow(float glow, Color color, EnumSet<WeaponAPI.WeaponType> types) { weaponGlow = new Object[] {glow, color, types}; }
    public void setJitterUnder(Object source, Color color, float intensity, int copies, float range, float rangeMax) {
        jitterUnder = new Object[] {source, color, intensity, copies, range, rangeMax};
    }
}
