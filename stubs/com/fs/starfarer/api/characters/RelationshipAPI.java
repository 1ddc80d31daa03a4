package com.fs.starfarer.api.characters;

import com.fs.starfarer.api.campaign.RepLevel;

/** Stand-in for the host game's RelationshipAPI: a relationship value from -1 to 1. */
public class RelationshipAPI {
    private float rel;

    public float getRel() { return rel; }

    /** Adds delta, but a fall stops at the limit's lower bound and a rise at its upper bound (never past where it already is). */
    public void adjustRelationship(float delta, RepLevel limit) {
        if (delta < 0) rel = Math.max(rel + delta, Math.min(rel, limit.getMin()));
        else rel = Math.min(rel + delta, Math.max(rel, limit.getMax()));
    }
}
