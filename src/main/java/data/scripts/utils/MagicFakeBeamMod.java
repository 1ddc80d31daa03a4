package data.scripts.utils;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;

import data.scripts.util.MagicRender;

import java.awt.Color;

import org.lwjgl.util.vector.Vector2f;

/**
 * Draws a beam that is not a weapon beam: two sprites (fringe and core) stretched from a point along
 * an angle. The beam stops at the first ship in its way, other than its source.
 */
public class MagicFakeBeamMod {

    /**
     * Draws the beam from "from" along "angle", out to "range" or to the edge of the first ship in
     * its way, whichever is nearer. The fringe is "width" wide and the core half that; both stay
     * "full" seconds and then fade over "fading" seconds.
     */
    public static void spawnFakeBeam(CombatEngineAPI engine, Vector2f from, float range, float angle, float width, float full, float fading, float impactSize, Color core, Color fringe, float normalDamage, DamageType type, float emp, ShipAPI source)
    {
        // Unit direction of the beam
        Vector2f dir = new Vector2f((float) Math.cos(Math.toRadians(angle)), (float) Math.sin(Math.toRadians(angle)));

        // Find the first ship whose collision circle the beam enters. Ships that are already dead or
        // that collide with nothing let the beam through.
        float length = range;
        for (ShipAPI ship : engine.getShips())
        {
            if (ship == source || !ship.isAlive() || ship.getCollisionClass() == CollisionClass.NONE)
            {
                continue;
            }
            Vector2f toShip = Vector2f.sub(ship.getLocation(), from, null);
            // Distance along the beam to the point closest to the ship's centre, and how far the
            // centre lies off the beam line
            float along = Vector2f.dot(toShip, dir);
            // Example: with the centre 100 along the beam and 40 off it, toShip squared is 11600
            // and offSquared is 11600 - 10000 = 1600. With a radius of 50, half is sqrt(2500 -
            // 1600) = 30 and the entry is 70.
            float offSquared = toShip.lengthSquared() - along * along;
            float radius = ship.getCollisionRadius();
            if (offSquared > radius * radius)
            {
                continue;
            }
            // Where the beam enters and leaves the circle; a ship wholly behind the start is
            // skipped, and a start inside the ship counts as 0
            float half = (float) Math.sqrt(radius * radius - offSquared);
            float entry = Math.max(0f, along - half);
            if (along + half >= 0f && entry < length)
            {
                // length only ever shrinks, so the nearest entry wins whatever order
                // engine.getShips() returns the ships in.
                length = entry;
            }
        }

        Vector2f end = new Vector2f(from.x + dir.x * length, from.y + dir.y * length);
        // Each sprite is centred on the middle with length as its height, so it spans from the
        // start to end.
        Vector2f middle = new Vector2f((from.x + end.x) / 2f, (from.y + end.y) / 2f);

        // The sprites stand upright, so they are turned by angle - 90 to lie along the beam
        SpriteAPI fringeSprite = Global.getSettings().getSprite("fx", "beamfringe");
        SpriteAPI coreSprite = Global.getSettings().getSprite("fx", "beamcore");
        MagicRender.battlespace(fringeSprite, middle, new Vector2f(0f, 0f), new Vector2f(width, length), new Vector2f(0f, 0f), angle - 90f, 0f, fringe, true, 0f, full, fading);
        MagicRender.battlespace(coreSprite, middle, new Vector2f(0f, 0f), new Vector2f(width / 2f, length), new Vector2f(0f, 0f), angle - 90f, 0f, core, true, 0f, full, fading);
    }
}
