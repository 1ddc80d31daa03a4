/*
 * An industry that demands food, domestic goods and heavy machinery, supplies three bakery
 * products, and scales the market's income and upkeep by size and stability. apply runs the
 * stability scaling first, then sets demand and supply, then cuts production for at most one
 * deficit, with heavy machinery taking precedence over domestic goods and domestic goods over
 * food. If the industry is not functional, all supply is dropped. unapply passes the same id
 * prefix to uaf_tourism.unmodifyStability. The industry can never be built and is hidden while
 * unavailable.
 */
package data.econ;

import com.fs.starfarer.api.campaign.econ.CommodityOnMarketAPI;
import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;
import com.fs.starfarer.api.impl.campaign.econ.impl.PopulationAndInfrastructure;
import com.fs.starfarer.api.impl.campaign.econ.impl.uaf_tourism;
import com.fs.starfarer.api.impl.campaign.ids.Commodities;
import com.fs.starfarer.api.util.Pair;

public class uaf_bakery extends BaseIndustry {
	
	public void apply() {
		super.apply(true);

		modifyStability(this, market, "uaf_bakery_");
		
		int size = market.getSize();
		
		demand(Commodities.FOOD, 5);
		demand(Commodities.DOMESTIC_GOODS, 3);
		demand(Commodities.HEAVY_MACHINERY, 5);
		
		// current in-game max deficit
		Pair<String, Integer> food = getMaxDeficit(Commodities.FOOD);
		// In each pair, two holds the deficit amount that the branches below test against zero.
		Pair<String, Integer> domesticgoods = getMaxDeficit(Commodities.DOMESTIC_GOODS);
		Pair<String, Integer> heavymachinery = getMaxDeficit(Commodities.HEAVY_MACHINERY);

		// Full output is 1, 3 and 5 units; a deficit below cuts it.
		supply("uaf_bakery_choco_lava", 1, "Baking Choco Lava Cakes..");
		supply("uaf_bakery_product_2", 3, "Baking..");
		supply("uaf_bakery_product_3", 5, "Baking..");

		// handle raw commodities
		if (heavymachinery.two > 0) {
			// Because of the else-if chain, only the first commodity found short reduces output,
			// even if several are short at once.
			applyDeficitToProduction(2, heavymachinery,
					"uaf_bakery_choco_lava",
					"uaf_bakery_product_2",
					"uaf_bakery_product_3");
			
		} else if (domesticgoods.two > 0) {
			applyDeficitToProduction(1, domesticgoods,
					"uaf_bakery_choco_lava",
					"uaf_bakery_product_2",
					"uaf_bakery_product_3");
			
		} else if (food.two > 0) {
			applyDeficitToProduction(0, food,
					"uaf_bakery_choco_lava",
					"uaf_bakery_product_2",
					"uaf_bakery_product_3");
			
		}

		// This runs after supply is set, so a disabled industry ends up with no supply at all.
		if (!isFunctional()) {
			supply.clear();
		}
		
	}

	@Override
	public void unapply() {
		super.unapply();
		uaf_tourism.unmodifyStability(market, "uaf_bakery_");
	}

	/**
	 * Demand and supply are always legal for every commodity, whatever the market.
	 */
	public boolean isDemandLegal(CommodityOnMarketAPI com) {
		return true;
	}
	public boolean isSupplyLegal(CommodityOnMarketAPI com) {
		return true;
	}
	/**
	 * Returning false keeps players from building it; showWhenUnavailable also hides it from the
	 * build list.
	 */
	@Override
	public boolean isAvailableToBuild() {
		return false;
	}
	public boolean showWhenUnavailable() {
		return false;
	}
	@Override
	public String getUnavailableReason() {
		return "UAF Auroria Only";
	}	

	/**
	 * Scales the market's income and upkeep by its population size and stability,
	 * both measured against a base of 5.
	 */
	public static void modifyStability(Industry industry, MarketAPI market, String modId) {
		// Example: size 7 and stability 8 give popmodifier 0.2 and stabilitymodifier 0.3, so
		// income is multiplied by 1.2 and 1.3 and upkeep by 1.2 and 0.7. Size 3 and stability 2
		// give 0.8 and 0.7 on income, and 0.8 and 1.3 on upkeep.
		int popsize = market.getSize();
		float marketstability = market.getPrevStability();
		int basepop = 5;
		float basestability = 5;
		float popmodifier = (popsize-basepop)*0.1f;
		float stabilitymodifier = (marketstability-basestability)*0.1f;
		
		// Each modifier uses the id modId plus a suffix, so calling apply again replaces these
		// multipliers instead of stacking them.
		market.getIncomeMult().modifyMult(modId+"base", PopulationAndInfrastructure.getIncomeStabilityMult(market.getPrevStability()), "Stability");
		market.getIncomeMult().modifyMult(modId+"popmod", (1+popmodifier), "Population");
		market.getIncomeMult().modifyMult(modId+"stabilitymod", (1+stabilitymodifier), "Stability");

		market.getUpkeepMult().modifyMult(modId+"base", PopulationAndInfrastructure.getUpkeepHazardMult(market.getHazardValue()), "Population Upkeep");
		market.getUpkeepMult().modifyMult(modId+"popmod", (1+popmodifier), "Population Upkeep");
		market.getUpkeepMult().modifyMult(modId+"stabilitymod", (1-stabilitymodifier), "Population Upkeep");
		
	}

}
