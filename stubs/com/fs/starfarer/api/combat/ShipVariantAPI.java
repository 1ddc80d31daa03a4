package com.fs.starfarer.api.combat;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Stand-in for the host game's ShipVariantAPI: variant id, hull spec, display name, hull mods and weapon ids by slot. */
public class ShipVariantAPI {
    private final String hullVariantId;
    private final ShipHullSpecAPI hullSpec;
    private String displayName;
    private final Set<String> hullMods = new LinkedHashSet<>();
    private final Map<String, String> weapons = new LinkedHashMap<>();

    public ShipVariantAPI(String hullVariantId, ShipHullSpecAPI hullSpec) {
        // The display name is always the variant id here and nothing changes it, unlike the game,
        // where it comes from the variant's data.
        this.hullVariantId = hullVariantId; this.hullSpec = hullSpec; this.displayName = hullVariantId;
        if (hullSpec != null) hullMods.addAll(hullSpec.getBuiltInMods());
    }
    public String getHullVariantId() { return hullVariantId; }
    public ShipHullSpecAPI getHullSpec() { return hullSpec; }
    public String getDisplayName() { return displayName; }
    public Set<String> getHullMods() { return hullMods; }
    public void addMod(String id) { hullMods.add(id); }
    public void removeMod(String id) { hullMods.remove(id); }
    public void clearSlot(String slotId) { weapons.remove(slotId); }
    public void addWeapon(String slotId, String weaponId) { weapons.put(slotId, weaponId); }
    public String getWeaponId(String slotId) { return weapons.get(slotId); }
}
