/*
 * Defines installable-item effects for three special items and merges them into the game's shared
 * item-effect registry. Each effect is an anonymous subclass keyed by its item ID. Its apply adds
 * modifiers to the industry or its market, and its unapply removes them by the same source key.
 * Its addItemDescriptionImpl writes the tooltip lines. The entries live only in this class's map
 * until addItemEffectsToVanillaRepo copies them into the shared registry.
 */
package com.fs.starfarer.api.impl.campaign.econ.impl;

import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.InstallableIndustryItemPlugin;
import com.fs.starfarer.api.impl.campaign.ids.Commodities;
import com.fs.starfarer.api.impl.campaign.ids.Conditions;
import com.fs.starfarer.api.impl.campaign.ids.Stats;
import com.fs.starfarer.api.impl.campaign.ids.uaf_items;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.util.HashMap;
import java.util.Map;

public class uaf_specialItemEffectsRepo {
    public static final int dimen_nanoforge_bonus = 2; //Production bonus for the nanoforge's industry
	/**
	 * Flat amount added to the market's production quality modifier while the nanoforge is
	 * installed; the tooltip prints a fixed "50", so both must be changed together.
	 */
	public static final float dimen_nanoforge_qual = 0.5f;
    /**
     * Flat units of fuel added to the industry's supply while the servo pump is installed.
     */
    public static final int servosync_pump_bonus = 2;
    /**
     * Flat units added to both metals and rare metals supply while the modular purifier is
     * installed.
     */
    public static final int modular_purifier_bonus = 2;

    public static void addItemEffectsToVanillaRepo() {
        // putAll replaces any entry in the shared map that already has one of these IDs, and
        // calling this again just writes the same entries a second time.
        ItemEffectsRepo.ITEM_EFFECTS.putAll(ITEM_EFFECTS);
    }

    /**
     * Filled by an instance initializer of an anonymous HashMap subclass, so all three entries
     * exist as soon as the class is initialised.
     */
    public static Map<String, InstallableItemEffect> ITEM_EFFECTS = new HashMap<String, InstallableItemEffect>() {{
    // The production bonus and 0 go to the base boost effect, which handles the quantity increase;
    // this subclass adds the quality modifier and pollution removal on top.
    put(uaf_items.Dimen_Nanoforge, new BoostIndustryInstallableItemEffect(uaf_items.Dimen_Nanoforge, dimen_nanoforge_bonus, 0) {
				@Override
                public void apply(Industry industry) {	
    				super.apply(industry);
					// The source key id_0 ties this flat quality modifier to the item, and unapply
					// removes it with the same key, so the two strings must stay identical.
					industry.getMarket().getStats().getDynamic().getMod(Stats.PRODUCTION_QUALITY_MOD).modifyFlat(id + "_" + 0, dimen_nanoforge_qual, Misc.ucFirst(spec.getName().toLowerCase()));	
    				// The pollution condition is removed from the market each time the effect is
    				// applied.
    				industry.getMarket().removeCondition(Conditions.POLLUTION);
			    }

    			public void unapply(Industry industry) {		
    				super.unapply(industry);
    				industry.getMarket().getStats().getDynamic().getMod(Stats.PRODUCTION_QUALITY_MOD).unmodifyFlat(id + "_" + 0);
    			}
				
				@Override
	            protected void addItemDescriptionImpl(Industry industry, TooltipMakerAPI text, SpecialItemData data, InstallableIndustryItemPlugin.InstallableItemDescriptionMode mode, String pre, float pad) {
					String heavyIndustry = "Heavy Industry ";
					// In the manage-item list the industry prefix is dropped, giving "Increases
					// Production Quantity by 2 units." instead of "Increases Heavy Industry
					// Production Quantity by 2 units."
					if (mode == InstallableIndustryItemPlugin.InstallableItemDescriptionMode.MANAGE_ITEM_DIALOG_LIST) {
						heavyIndustry = "";
					}
					
					text.addPara(pre + "Increases Production Quality by %s%%", pad, Misc.getHighlightColor(), new String[]{"50"});
					text.addPara(pre + "Increases " + heavyIndustry + "Production Quantity by %s units.", pad, Misc.getHighlightColor(), dimen_nanoforge_bonus + "");
				}
			});			
		put(uaf_items.Servo_Pump, new BaseInstallableItemEffect(uaf_items.Servo_Pump){
				@Override
			    public void apply(Industry industry) {	
				    // Adds 2 fuel under key id_0, labelled with the item name lowercased and then
				    // given a capital first letter; unapply removes the flat mod under that same
				    // key.
				    industry.supply(id + "_" + 0, Commodities.FUEL, servosync_pump_bonus, Misc.ucFirst(spec.getName().toLowerCase()));
			    }

			    public void unapply(Industry industry) {					    					
				    industry.getSupply(Commodities.FUEL).getQuantity().unmodifyFlat(id + "_" + 0);
			    }
				
				@Override
	            protected void addItemDescriptionImpl(Industry industry, TooltipMakerAPI text, SpecialItemData data, InstallableIndustryItemPlugin.InstallableItemDescriptionMode mode, String pre, float pad) {
					text.addPara(pre + "Increases Fuel Production Quantity by %s", pad, Misc.getHighlightColor(), servosync_pump_bonus + "");
				}
			});		
		put(uaf_items.Modular_Purifier, new BaseInstallableItemEffect(uaf_items.Modular_Purifier){
				@Override
			    public void apply(Industry industry) {	
				    // Metals use key id_0 and rare metals use id_1, so unapply can remove each
				    // supply modifier separately.
				    industry.supply(id + "_" + 0, Commodities.METALS, modular_purifier_bonus, Misc.ucFirst(spec.getName().toLowerCase()));
					industry.supply(id + "_" + 1, Commodities.RARE_METALS, modular_purifier_bonus, Misc.ucFirst(spec.getName().toLowerCase()));
			    }

			    public void unapply(Industry industry) {					    					
				    industry.getSupply(Commodities.METALS).getQuantity().unmodifyFlat(id + "_" + 0);
					industry.getSupply(Commodities.RARE_METALS).getQuantity().unmodifyFlat(id + "_" + 1);
			    }
				
				@Override
	            protected void addItemDescriptionImpl(Industry industry, TooltipMakerAPI text, SpecialItemData data, InstallableIndustryItemPlugin.InstallableItemDescriptionMode mode, String pre, float pad) {
					text.addPara(pre + "Increases Refining Production Quantity by %s", pad, Misc.getHighlightColor(), modular_purifier_bonus + "");
				}
			});		
	}};
}
