package com.fs.starfarer.api.campaign;

/** Stand-in for the host game's SpecialItemData: a special item's id and extra data. */
public class SpecialItemData {
    private final String id, data;

    public SpecialItemData(String id, String data) { this.id = id; this.data = data; }

    public String getId() { return id; }
}
