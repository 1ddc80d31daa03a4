package com.fs.starfarer.api.loading;

import java.util.Set;

/** Stand-in for the host game's HullModSpecAPI: a row of data/hullmods/hull_mods.csv (id, name, tags, script class). */
public class HullModSpecAPI {
    private final String id, name, effectClass;
    private final Set<String> tags;

    public HullModSpecAPI(String id, String name, Set<String> tags, String effectClass) {
        this.id = id; this.name = name; this.tags = tags; this.effectClass = effectClass;
    }
    public String getId() { return id; }
    public String getName() { return name; }
    public String getEffectClass() { return effectClass; }
    public boolean hasTag(String tag) { return tags.contains(tag); }
}
