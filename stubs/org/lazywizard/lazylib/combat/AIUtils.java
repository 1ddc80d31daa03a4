package org.lazywizard.lazylib.combat;

import com.fs.starfarer.api.combat.ShipAPI;
import java.util.List;

/** Stand-in for the LazyLib library's AIUtils: nearby ships from Global's combat engine. */
public class AIUtils {
    /** Living ships of the same side within range (centre distance), other than the ship itself. */
    public static List<ShipAPI> getNearbyAllies(ShipAPI ship, float range) {
        List<ShipAPI> found = CombatUtils.getShipsWithinRange(ship.getLocation(), range);
        found.removeIf(s -> s == ship || s.owner != ship.owner || s.hulk);
        return found;
    }
}
