package com.fs.starfarer.api.campaign.econ;

/** Stand-in for the host game's CommoditySpecAPI: id and name (no commodity data files, so the name is made from the id). */
public class CommoditySpecAPI {
    private final String id, name;

    public CommoditySpecAPI(String id) { this.id = id; this.name = nameOf(id); }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getLowerCaseName() { return name.toLowerCase(); }

    /** "heavy_machinery" gives "Heavy Machinery". */
    public static String nameOf(String id) {
        StringBuilder b = new StringBuilder();
        for (String w : id.split("_")) if (!w.isEmpty()) b.append(b.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        return b.toString();
    }
}
