package com.fs.starfarer.api.campaign;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the host game's FactionAPI: id, relationships with other factions, and the ship variants its generated fleets use. */
public class FactionAPI {
    private final String id;
    private final Map<String, Float> relationships = new HashMap<>();
    private final List<String> variantIds = new ArrayList<>();

    public FactionAPI(String id) { this.id = id; }

    public String getId() { return id; }
    /** 1 with itself, 0 with a faction never set. */
    public float getRelationship(String factionId) { return id.equals(factionId) ? 1f : relationships.getOrDefault(factionId, 0f); }
    public void setRelationship(String factionId, float rel) { relationships.put(factionId, rel); }
    /** Variant ids FleetFactoryV3.createFleet picks from, in turn. */
    public List<String> getVariantIds() { return variantIds; }
}
