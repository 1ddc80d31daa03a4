package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.econ.CommoditySpecAPI;

/** Stand-in for the host game's special item spec: id and name (no item data files, so the name is made from the id). */
public class SpecialItemSpecAPI {
    private final String id, name;

    public SpecialItemSpecAPI(String id) { this.id = id; this.name = CommoditySpecAPI.nameOf(id); }

    public String getId() { return id; }
    public String getName() { return name; }
}
