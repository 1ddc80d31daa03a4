package com.fs.starfarer.api.campaign;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host game's FactionAPI: id and the ship variants its generated fleets use. */
public class FactionAPI {
    private final String id;
    private final List<String> variantIds = new ArrayList<>();

    public FactionAPI(String id) { this.id = id; }

    public String getId() { return id; }
    /** Variant ids FleetFactoryV3.createFleet picks from, in turn. */
    public List<String> getVariantIds() { return variantIds; }
}
