package com.fs.starfarer.api.impl.campaign.econ.impl;

import com.fs.starfarer.api.campaign.econ.Industry;

/** Stand-in for the host game's BoostIndustryInstallableItemEffect: an item effect that raises every supply and demand of its industry, under the item's id. */
public abstract class BoostIndustryInstallableItemEffect extends BaseInstallableItemEffect {
    protected int supplyIncrease, demandIncrease;

    public BoostIndustryInstallableItemEffect(String id, int supplyIncrease, int demandIncrease) {
        super(id);
        this.supplyIncrease = supplyIncrease;
        this.demandIncrease = demandIncrease;
    }

    public void apply(Industry industry) {
        for (Industry.CommodityQuantity supply : industry.getAllSupply()) supply.getQuantity().modifyFlat(id, supplyIncrease);
        for (Industry.CommodityQuantity demand : industry.getAllDemand()) demand.getQuantity().modifyFlat(id, demandIncrease);
    }

    public void unapply(Industry industry) {
        for (Industry.CommodityQuantity supply : industry.getAllSupply()) supply.getQuantity().unmodifyFlat(id);
        for (Industry.CommodityQuantity demand : industry.getAllDemand()) demand.getQuantity().unmodifyFlat(id);
    }
}
