package com.fs.starfarer.api.campaign.econ;

/** Stand-in for the host game's InstallableIndustryItemPlugin: holds the modes an item description is shown in. */
public class InstallableIndustryItemPlugin {
    public enum InstallableItemDescriptionMode { INDUSTRY_TOOLTIP, MANAGE_ITEM_DIALOG_LIST }
}
