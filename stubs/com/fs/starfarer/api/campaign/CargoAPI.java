/*
 * Quantities are plain map sums with no cargo capacity, and removeItems handles only special
 * items, whereas the game's CargoAPI removes any item type.
 */
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.impl.campaign.ids.Commodities;
import com.fs.starfarer.api.util.MutableValue;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host game's CargoAPI: counts commodities, special items (by item id), fighter wings and credits. */
public class CargoAPI {
    private final Map<String, Float> commodities = new HashMap<>(), specials = new HashMap<>(), fighters = new HashMap<>();
    private final MutableValue credits = new MutableValue(0);

    public void addCommodity(String id, float quantity) { commodities.merge(id, quantity, Float::sum); }
    public float getCommodityQuantity(String id) { return commodities.getOrDefault(id, 0f); }
    public void addSupplies(float quantity) { addCommodity(Commodities.SUPPLIES, quantity); }
    public void addFuel(float quantity) { addCommodity(Commodities.FUEL, quantity); }
    public float getSupplies() { return getCommodityQuantity(Commodities.SUPPLIES); }
    public float getFuel() { return getCommodityQuantity(Commodities.FUEL); }
    public void addSpecial(SpecialItemData item, float quantity) { specials.merge(item.getId(), quantity, Float::sum); }
    public float getSpecialQuantity(String itemId) { return specials.getOrDefault(itemId, 0f); }
    /** The kind of cargo removeItems takes out. */
    public enum CargoItemType { SPECIAL }
    /** Removes special items (data: their SpecialItemData); never goes below zero. */
    public void removeItems(CargoItemType type, Object data, float quantity) { String id = ((SpecialItemData) data).getId(); specials.put(id, Math.max(0, getSpecialQuantity(id) - quantity)); }
    public void addFighters(String wingId, int count) { fighters.merge(wingId, (float) count, Float::sum); }
    public int getNumFighters(String wingId) { return fighters.getOrDefault(wingId, 0f).intValue(); }
    public MutableValue getCredits() { return credits; }
}
