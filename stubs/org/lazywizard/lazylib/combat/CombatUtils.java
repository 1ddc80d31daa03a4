package org.lazywizard.lazylib.combat;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;
import com.fs.starfarer.api.mission.FleetSide;
import java.util.ArrayList;
import java.util.List;
import org.lwjgl.util.vector.Vector2f;

/** Stand-in for the LazyLib library's CombatUtils: queries over Global's combat engine (by centre distance) and spawning ships. */
public class CombatUtils {
    static <T extends CombatEntityAPI> List<T> within(List<T> all, Vector2f loc, float range) {
        List<T> found = new ArrayList<>();
        for (T e : all) if (Vector2f.sub(e.getLocation(), loc, null).length() <= range) found.add(e);
        return found;
    }

    public static List<ShipAPI> getShipsWithinRange(Vector2f loc, float range) { return within(Global.getCombatEngine().ships, loc, range); }
    public static List<MissileAPI> getMissilesWithinRange(Vector2f loc, float range) { return within(Global.getCombatEngine().missiles, loc, range); }
    /** Projectiles other than missiles. */
    public static List<DamagingProjectileAPI> getProjectilesWithinRange(Vector2f loc, float range) { return within(Global.getCombatEngine().projectiles, loc, range); }

    /** Puts a new frigate of that variant id into the battle on that side, with 1000 hitpoints and no armor. */
    public static ShipAPI spawnShipOrWingDirectly(String variantId, FleetMemberType type, FleetSide side, float combatReadiness, Vector2f loc, float facing) {
        // Variant type and combat readiness are ignored here, unlike LazyLib, which spawns the
        // variant's own hull at that readiness.
        ShipAPI ship = new ShipAPI(variantId, ShipAPI.HullSize.FRIGATE, 1000, 0);
        ship.owner = ship.originalOwner = side.ordinal();
        ship.location.set(loc);
        ship.facing = facing;
        Global.getCombatEngine().addShip(ship);
        return ship;
    }
}
