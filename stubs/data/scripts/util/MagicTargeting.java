package data.scripts.util;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

/**
 * Stand-in for the MagicLib library's MagicTargeting: picks enemy ships and missiles from Global's
 * combat engine by range (centre distance), search cone and priority. Hulks and entities that
 * collide with nothing are never picked.
 */
public class MagicTargeting {
    /** NO_RANDOM: the highest priority wins, then the nearest. */
    public enum targetSeeking { NO_RANDOM }
    /** DAMAGE_PRIORITY: the missile dealing the most damage wins, then the nearest. */
    public enum missilePriority { DAMAGE_PRIORITY }

    static boolean valid(CombatEntityAPI e, int owner, Vector2f from, float facing, int cone, int range) {
        float off = Math.abs(((VectorUtils.getAngle(from, e.getLocation()) - facing) % 360 + 540) % 360 - 180);
        return e.getOwner() != owner && e.getCollisionClass() != CollisionClass.NONE && MathUtils.getDistance(from, e.getLocation()) <= range && off <= cone / 2f;
    }

    /**
     * An enemy ship of the missile for it to chase, within maxRange and the cone around its facing;
     * each hull size's priority (fighters to capitals; 0 skips that size) ranks them. With failsafe,
     * when none is found, the nearest enemy ship within range in any direction.
     */
    public static ShipAPI pickTarget(MissileAPI missile, targetSeeking seeking, int maxRange, int searchCone, int fighters, int frigates,
            int destroyers, int cruisers, int capitals, boolean failsafe) {
        int[] priority = {fighters, frigates, destroyers, cruisers, capitals};
        ShipAPI best = null, nearest = null;
        for (ShipAPI s : Global.getCombatEngine().getShips()) {
            if (s.isHulk() || !valid(s, missile.getOwner(), missile.getLocation(), 0, 360, maxRange)) continue;
            float d = MathUtils.getDistance(missile, s);
            if (nearest == null || d < MathUtils.getDistance(missile, nearest)) nearest = s;
            int p = priority[s.getHullSize().ordinal()];
            if (p <= 0 || !valid(s, missile.getOwner(), missile.getLocation(), missile.getFacing(), searchCone, maxRange)) continue;
            int bp = best == null ? 0 : priority[best.getHullSize().ordinal()];
            if (p > bp || p == bp && d < MathUtils.getDistance(missile, best)) best = s;
        }
        return best != null || !failsafe ? best : nearest;
    }

    /** An enemy missile of the source within maxRange of lookAround and the cone around direction. */
    public static MissileAPI randomMissile(ShipAPI source, missilePriority priority, Vector2f lookAround, float direction, int searchCone, int maxRange) {
        MissileAPI best = null;
        for (MissileAPI m : Global.getCombatEngine().missiles) {
            if (!valid(m, source.getOwner(), lookAround, direction, searchCone, maxRange)) continue;
            if (best == null || m.getDamageAmount() > best.getDamageAmount() || m.getDamageAmount() == best.getDamageAmount()
                    && MathUtils.getDistance(lookAround, m.getLocation()) < MathUtils.getDistance(lookAround, best.getLocation())) best = m;
        }
        return best;
    }
}
