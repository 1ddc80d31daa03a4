package com.fs.starfarer.api.impl.campaign.econ.impl;

import com.fs.starfarer.api.campaign.econ.CommodityOnMarketAPI;
import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.api.util.Pair;

/** Stand-in for the host game's BaseIndustry: supply and demand under the industry's modifier ids, deficits from what the market has available, and the build checks. apply(boolean) starts supply and demand afresh; unapply removes them. */
public abstract class BaseIndustry extends Industry {
    private boolean functional = true;

    public void apply(boolean withIncomeUpdate) {
        supply.clear();
        demand.clear();
    }

    @Override
    public void unapply() {
        supply.clear();
        demand.clear();
    }

    /** "ind_" + id; getModId(index) appends "_" + index. */
    public String getModId() { return "ind_" + id; }
    public String getModId(int index) { return getModId() + "_" + index; }

    public void supply(String commodityId, int quantity) { supply(commodityId, quantity, null); }
    public void supply(String commodityId, int quantity, String desc) { supply(getModId(), commodityId, quantity, desc); }
    public void demand(String commodityId, int quantity) { getDemand(commodityId).getQuantity().modifyFlat(getModId(), quantity); }

    /** The commodity with the largest shortfall of demand over what the market has available, and that shortfall; (null, 0) when none falls short. */
    public Pair<String, Integer> getMaxDeficit(String... commodityIds) {
        Pair<String, Integer> max = new Pair<>(null, 0);
        for (String c : commodityIds) {
            int deficit = (int) getDemand(c).getQuantity().getModifiedValue() - market.getCommodityData(c).getAvailable();
            if (deficit > max.two) max = new Pair<>(c, deficit);
        }
        return max;
    }

    /** Cuts each commodity's supply by the deficit, under getModId(index), never below zero. */
    public void applyDeficitToProduction(int index, Pair<String, Integer> deficit, String... commodityIds) {
        for (String c : commodityIds) {
            MutableStat q = getSupply(c).getQuantity();
            q.unmodifyFlat(getModId(index));
            q.modifyFlat(getModId(index), -Math.min(deficit.two, Math.max(0f, q.getModifiedValue())));
        }
    }

    public boolean isFunctional() { return functional; }
    public void setFunctional(boolean functional) { this.functional = functional; }
    /**
     * Always true here; the game's check turns false for commodities the market holds illegal.
     */
    public boolean isDemandLegal(CommodityOnMarketAPI com) { return true; }
    public boolean isSupplyLegal(CommodityOnMarketAPI com) { return true; }
    public boolean isAvailableToBuild() { return true; }
    public boolean showWhenUnavailable() { return true; }
    /** No reason while it can be built. */
    public String getUnavailableReason() { return null; }
}
