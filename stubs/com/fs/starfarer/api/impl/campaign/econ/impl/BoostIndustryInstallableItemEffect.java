package com.fs.starfarer.api.impl.campaign.econ.impl;

/** Stand-in for the host game's BoostIndustryInstallableItemEffect: an item effect that carries a supply and demand increase. */
public abstract class BoostIndustryInstallableItemEffect extends BaseInstallableItemEffect {
    protected int supplyIncrease, demandIncrease;

    public BoostIndustryInstallableItemEffect(String id, int supplyIncrease, int demandIncrease) {
        super(id);
        this.supplyIncrease = supplyIncrease;
        this.demandIncrease = demandIncrease;
    }
}
