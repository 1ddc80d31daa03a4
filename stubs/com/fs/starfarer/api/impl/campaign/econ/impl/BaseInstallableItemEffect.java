package com.fs.starfarer.api.impl.campaign.econ.impl;

import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.campaign.SpecialItemSpecAPI;
import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.InstallableIndustryItemPlugin.InstallableItemDescriptionMode;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

/** Stand-in for the host game's BaseInstallableItemEffect: an item effect with its item id and spec. */
public abstract class BaseInstallableItemEffect implements InstallableItemEffect {
    protected String id;
    protected SpecialItemSpecAPI spec;

    public BaseInstallableItemEffect(String id) {
        this.id = id;
        this.spec = new SpecialItemSpecAPI(id);
    }

    /** Writes the description with no prefix and a padding of 10. */
    public void addItemDescription(Industry industry, TooltipMakerAPI text, SpecialItemData data, InstallableItemDescriptionMode mode) {
        addItemDescriptionImpl(industry, text, data, mode, "", 10f);
    }

    protected void addItemDescriptionImpl(Industry industry, TooltipMakerAPI text, SpecialItemData data, InstallableItemDescriptionMode mode, String pre, float pad) {}
}
