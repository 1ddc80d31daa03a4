package com.fs.starfarer.api.impl.campaign.ids;

/** Stand-in for the host game's Commodities: commodity ids. */
public class Commodities {
    public static final String CREW = "crew", DOMESTIC_GOODS = "domestic_goods", DRUGS = "drugs", FOOD = "food", FUEL = "fuel",
            HEAVY_MACHINERY = "heavy_machinery", METALS = "metals", RARE_METALS = "rare_metals", SUPPLIES = "supplies";
}
