/*
 * Industry that scales the market's income and upkeep multipliers by population size and previous
 * stability. It demands food, heavy machinery and drugs, and it supplies crew only while none of
 * those three is short. apply sets the multipliers first, then runs the base apply, then sets
 * demand and checks deficits. unapply removes the base effects and clears the same multiplier
 * keys. The industry can never be built and is hidden from the build list.
 */
package com.fs.starfarer.api.impl.campaign.econ.impl;

import com.fs.starfarer.api.campaign.econ.CommodityOnMarketAPI;
import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.impl.campaign.ids.Commodities;
import com.fs.starfarer.api.util.Pair;

public class uaf_tourism extends BaseIndustry {

	@Override
	public void apply() {
		// getModId(3) is the key base for the six income and upkeep multipliers, and unapply must
		// pass the same index to clear them.
		modifyStability(this, market, getModId(3));

		super.apply(true);
		
		int size = market.getSize();

		// Demand amounts are fixed and do not scale with market size, unlike the crew supply
		// below.
		demand(Commodities.FOOD, 4);
		demand(Commodities.HEAVY_MACHINERY, 2);
		demand(Commodities.DRUGS, 3);

		Pair<String, Integer> deficitFood = getMaxDeficit(Commodities.FOOD);
		Pair<String, Integer> deficitDrugs = getMaxDeficit(Commodities.DRUGS);
		Pair<String, Integer> deficitMachine = getMaxDeficit(Commodities.HEAVY_MACHINERY);

		// Only the first shortage found is applied, checked in the order machinery, drugs, food;
		// crew is supplied only when all three demands are met.
		if (deficitMachine.two > 0) { // if machinery is being deficit then apply
			applyDeficitToProduction(2, deficitMachine,
					new String[] { "credits" });
		} else if (deficitDrugs.two > 0) { // if drugs is being deficit then apply
			applyDeficitToProduction(3,
					deficitDrugs, new String[] { "credits" });		

		} else if (deficitFood.two > 0) { // if food is being deficit then apply
			applyDeficitToProduction(1,
					deficitFood, new String[] { "credits" });
		}else{
			// Crew output equals market size; for example, a size-6 market supplies 6 crew.
			supply(Commodities.CREW, size);
		}
		
		// A non-functional industry keeps its demand but has all its supply cleared, including the
		// crew added above.
		if (!isFunctional()) {
			supply.clear();
		}
	}
	
	@Override
	public void unapply() {
		super.unapply();
		unmodifyStability(market, getModId(3));
	}
	
	/**
	 * These keys must match the suffixes used in modifyStability, or the old multipliers stay on
	 * the market.
	 */
	public static void unmodifyStability(MarketAPI market, String modId) {
		market.getIncomeMult().unmodifyMult(modId + "base");
		market.getIncomeMult().unmodifyMult(modId + "popmod");
		market.getIncomeMult().unmodifyMult(modId + "stabilitymod");
		
		market.getUpkeepMult().unmodifyMult(modId + "base");
		market.getUpkeepMult().unmodifyMult(modId + "popmod");
		market.getUpkeepMult().unmodifyMult(modId + "stabilitymod");
	}
	
	/**
	 * Each size point above 5 adds 10% to income and upkeep. Each previous-stability point above 5
	 * adds 10% to income and cuts upkeep by 10%. Size 7 with stability 3 gives popmod 1.2 on both,
	 * then stabilitymod 0.8 on income and 1.2 on upkeep. Size or stability below 5 pushes these
	 * factors under 1.
	 */
	public static void modifyStability(Industry ind, MarketAPI market, String modId) {

		int popsize = market.getSize();
		float marketstability = market.getPrevStability();
		int basepop = 5;
		float basestability = 5f;
		float popmodifier = (popsize - basepop) * 0.1f;
		float stabilitymodifier = (marketstability - basestability) * 0.1f;
		
		// The base factors come from the population industry's stability and hazard curves.
		// Income's population and stability factors use modifyMult, while every upkeep factor uses
		// modifyMultAlways.
		market.getIncomeMult().modifyMultAlways(modId + "base", PopulationAndInfrastructure.getIncomeStabilityMult(market.getPrevStability()), "Stability");
		
		market.getIncomeMult().modifyMult(modId + "popmod", 1f + popmodifier, "Population");
		market.getIncomeMult().modifyMult(modId + "stabilitymod", 1f + stabilitymodifier, "Stability");
		market.getUpkeepMult().modifyMultAlways(modId + "base", PopulationAndInfrastructure.getUpkeepHazardMult(market.getHazardValue()), "Population Upkeep");
		
		market.getUpkeepMult().modifyMultAlways(modId + "popmod", 1f + popmodifier, "Population Upkeep");
		market.getUpkeepMult().modifyMultAlways(modId + "stabilitymod", 1f - stabilitymodifier, "Population Upkeep");
}
	
	@Override
	public boolean isDemandLegal(CommodityOnMarketAPI com) {
		return true;
	}

	@Override
	public boolean isSupplyLegal(CommodityOnMarketAPI com) {
		return true;
	}
	
	@Override
	public boolean isAvailableToBuild() {
		return false;
	}
	
	@Override
	public boolean showWhenUnavailable() {
		return false;
	}
	
	@Override
	public String getUnavailableReason() {
		// Returns the base class's reason when the base class forbids building, and the fixed text
		// otherwise.
		if (!super.isAvailableToBuild()) {
			return super.getUnavailableReason();
		}
		
		return "Not Available.";
	}

	
}
