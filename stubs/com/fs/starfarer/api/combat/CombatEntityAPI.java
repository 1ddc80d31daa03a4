/*
 * A concrete class with public fields in this stub, unlike the game, where CombatEntityAPI is an
 * interface.
 */
package com.fs.starfarer.api.combat;

import java.util.HashMap;
import java.util.Map;
import org.lwjgl.util.vector.Vector2f;

/** Stand-in for the host game's CombatEntityAPI: anything in a battle, with position, motion, owner and hitpoints. */
public class CombatEntityAPI {
    public Vector2f location = new Vector2f(), velocity = new Vector2f();
    public float facing, collisionRadius, hitpoints, maxHitpoints;
    /** 0 is the player's side, 1 the enemy's. */
    public int owner;
    public CollisionClass collisionClass = CollisionClass.NONE;
    public Map<String, Object> customData = new HashMap<>();

    public Vector2f getLocation() { return location; }
    public Vector2f getVelocity() { return velocity; }
    public float getFacing() { return facing; }
    public void setFacing(float facing) { this.facing = facing; }
    public float getCollisionRadius() { return collisionRadius; }
    public int getOwner() { return owner; }
    public CollisionClass getCollisionClass() { return collisionClass; }
    public void setCollisionClass(CollisionClass c) { collisionClass = c; }
    public float getHitpoints() { return hitpoints; }
    public void setHitpoints(float hp) { hitpoints = hp; }
    public float getMaxHitpoints() { return maxHitpoints; }
    public Map<String, Object> getCustomData() { return customData; }
    public void setCustomData(String key, Object value) { customData.put(key, value); }
}
