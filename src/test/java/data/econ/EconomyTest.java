/*
 * Checks two industries and three item effects on a one-industry market built by industry(). Each
 * test reads supply, demand and the market's income and upkeep multipliers after apply and
 * unapply. industry() replaces the global sector first, so every test starts from a new sector.
 * The bakery and tourism tests show how output depends on demand being met and on the functional
 * flag. The item test installs and removes each effect in turn on one heavy industry, checking
 * that unapply returns supply to its value before apply.
 */
package data.econ;

import com.fs.starfarer.api.ExampleHost;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.InstallableIndustryItemPlugin.InstallableItemDescriptionMode;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.impl.campaign.econ.impl.BaseIndustry;
import com.fs.starfarer.api.impl.campaign.econ.impl.InstallableItemEffect;
import com.fs.starfarer.api.impl.campaign.econ.impl.ItemEffectsRepo;
import com.fs.starfarer.api.impl.campaign.ids.Commodities;
import com.fs.starfarer.api.impl.campaign.ids.Conditions;
import com.fs.starfarer.api.impl.campaign.ids.Stats;
import com.fs.starfarer.api.impl.campaign.ids.uaf_items;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.*;

/** J15 uaf_bakery, J16 uaf_tourism, J17 the item effects of uaf_specialItemEffectsRepo. */
public class EconomyTest {
    /**
     * Kept in product order so that GOODS[i] lines up with the expected supplies 1, 3 and 5.
     */
    private static final String[] GOODS = {uaf_items.Bakery_Product_1, uaf_items.Bakery_Product_2, uaf_items.Bakery_Product_3};

    /** A market of the size and stability with the industry added by id and the commodities available (id, amount, ...). */
    @SuppressWarnings("unchecked")
    private static <T extends Industry> T industry(String id, int size, float stability, Object... available) {
        // A new sector on each call, so the markets and stats of an earlier test cannot leak in.
        Global.setSector(new SectorAPI());
        MarketAPI market = new MarketAPI("m", "M", size);
        // The expected multipliers below are computed from this stability value and from the size.
        market.setPrevStability(stability);
        // 1.25 is the first factor of each expected upkeep product.
        market.setHazardValue(1.25f);
        // Read in pairs: an id at the even index and an Integer amount after it. An odd length
        // throws ArrayIndexOutOfBoundsException, and a non-Integer amount throws
        // ClassCastException.
        for (int i = 0; i < available.length; i += 2) market.getCommodityData((String) available[i]).setAvailable((Integer) available[i + 1]);
        market.addIndustry(id);
        // Unchecked cast to the caller's T; a wrong T fails with ClassCastException at the
        // caller's assignment.
        return (T) market.getIndustry(id);
    }

    /**
     * Uses the modified value, so every modifier that apply and the item effects add is included.
     */
    private static float supply(Industry ind, String c) { return ind.getSupply(c).getQuantity().getModifiedValue(); }
    private static float demand(Industry ind, String c) { return ind.getDemand(c).getQuantity().getModifiedValue(); }

    @Test
    public void bakeryBakesWithItsDemandMetAndScalesIncomeAndUpkeep() {
        BaseIndustry bakery = industry("uaf_bakery", 7, 3, Commodities.FOOD, 5, Commodities.DOMESTIC_GOODS, 3, Commodities.HEAVY_MACHINERY, 5);
        bakery.apply();
        // A second apply must give the same numbers as one, so the bakery replaces its modifiers
        // instead of stacking them.
        bakery.apply();
        assertEquals(Arrays.asList(1f, 3f, 5f), Arrays.asList(supply(bakery, GOODS[0]), supply(bakery, GOODS[1]), supply(bakery, GOODS[2])));
        assertEquals(Arrays.asList(5f, 3f, 5f), Arrays.asList(demand(bakery, Commodities.FOOD), demand(bakery, Commodities.DOMESTIC_GOODS), demand(bakery, Commodities.HEAVY_MACHINERY)));
        // Stability 3 gives income x0.3 x0.8, size 7 x1.2; upkeep: hazard 1.25 x1.2 x1.2.
        assertEquals(0.3f * 1.2f * 0.8f, bakery.getMarket().getIncomeMult().getModifiedValue(), 1e-5);
        // Worked: 1.25 × 1.2 × 1.2 = 1.8.
        assertEquals(1.25f * 1.2f * 1.2f, bakery.getMarket().getUpkeepMult().getModifiedValue(), 1e-5);
        assertFalse(bakery.isAvailableToBuild());
        assertFalse(bakery.showWhenUnavailable());
        assertEquals("UAF Auroria Only", bakery.getUnavailableReason());
    }

    @Test
    public void bakeryCutsItsOutputByADeficitSuppliesNothingWhenNotFunctionalAndUnapplyRemovesAll() {
        // Heavy machinery falls 1 short: each good is supplied 1 less.
        BaseIndustry bakery = industry("uaf_bakery", 7, 3, Commodities.FOOD, 5, Commodities.DOMESTIC_GOODS, 3, Commodities.HEAVY_MACHINERY, 4);
        // Worked: with 4 of the 5 machinery units, each good drops by 1, so 1, 3, 5 become 0, 2,
        // 4. Demand stays at the full 5.
        bakery.apply();
        assertEquals(Arrays.asList(0f, 2f, 4f), Arrays.asList(supply(bakery, GOODS[0]), supply(bakery, GOODS[1]), supply(bakery, GOODS[2])));
        assertEquals(5, demand(bakery, Commodities.HEAVY_MACHINERY), 0);

        bakery.getMarket().getCommodityData(Commodities.HEAVY_MACHINERY).setAvailable(5);
        // Machinery is back to full, but a non-functional bakery supplies nothing while its demand
        // for food still stands.
        bakery.setFunctional(false);
        bakery.apply();
        for (String g : GOODS) assertEquals(0, supply(bakery, g), 0);
        assertEquals(5, demand(bakery, Commodities.FOOD), 0);

        // unapply must clear demand and return both market multipliers to 1.
        bakery.unapply();
        assertEquals(0, demand(bakery, Commodities.FOOD), 0);
        assertEquals(1, bakery.getMarket().getIncomeMult().getModifiedValue(), 0);
        assertEquals(1, bakery.getMarket().getUpkeepMult().getModifiedValue(), 0);
    }

    @Test
    public void tourismSuppliesCrewBySizeWithoutDeficitsAndUnapplyRemovesItsMultipliers() {
        BaseIndustry tourism = industry("uaf_tourism", 6, 8, Commodities.FOOD, 4, Commodities.HEAVY_MACHINERY, 2, Commodities.DRUGS, 3);
        tourism.apply();
        // Crew supply equals the market size, here 6, while all three demands are met.
        assertEquals(6, supply(tourism, Commodities.CREW), 0);
        assertEquals(Arrays.asList(4f, 2f, 3f), Arrays.asList(demand(tourism, Commodities.FOOD), demand(tourism, Commodities.HEAVY_MACHINERY), demand(tourism, Commodities.DRUGS)));
        MarketAPI market = tourism.getMarket();
        // Worked: 0.8 × 1.1 × 1.3 = 1.144 for income, and 1.25 × 1.1 × 0.7 = 0.9625 for upkeep.
        assertEquals(0.8f * 1.1f * 1.3f, market.getIncomeMult().getModifiedValue(), 1e-5);
        assertEquals(1.25f * 1.1f * 0.7f, market.getUpkeepMult().getModifiedValue(), 1e-5);
        assertFalse(tourism.isAvailableToBuild());

        // Drugs fall 2 short. Unlike the bakery, tourism's crew supply drops to 0 rather than to
        // 4.
        market.getCommodityData(Commodities.DRUGS).setAvailable(1);
        tourism.apply();
        assertEquals(0, supply(tourism, Commodities.CREW), 0);

        tourism.unapply();
        assertEquals(1, market.getIncomeMult().getModifiedValue(), 0);
        assertEquals(1, market.getUpkeepMult().getModifiedValue(), 0);
    }

    @Test
    public void itemEffectsApplyAndUnapplyOnTheirIndustryAndDescribeThemselves() throws Exception {
        // The item effects are read from ItemEffectsRepo.ITEM_EFFECTS only after this call.
        ExampleHost.loadModPlugin().onApplicationLoad();
        Industry ind = industry("heavyindustry", 5, 5);
        MarketAPI market = ind.getMarket();
        // Pollution is added so that the nanoforge's removal of it can be observed.
        market.addCondition(Conditions.POLLUTION);
        // A base fuel supply of 3 under the source "own", so a +2 from an item shows as 5.
        ind.supply("own", Commodities.FUEL, 3, null);

        InstallableItemEffect nanoforge = ItemEffectsRepo.ITEM_EFFECTS.get(uaf_items.Dimen_Nanoforge);
        nanoforge.apply(ind);
        assertEquals(0.5f, market.getStats().getDynamic().getMod(Stats.PRODUCTION_QUALITY_MOD).getFlatBonus(), 0);
        assertFalse(market.hasCondition(Conditions.POLLUTION));
        assertEquals("production quantity +2", 5, supply(ind, Commodities.FUEL), 0);
        // After unapply the quality bonus is back to 0 and fuel to 3. Whether pollution comes back
        // is not checked.
        nanoforge.unapply(ind);
        assertEquals(0, market.getStats().getDynamic().getMod(Stats.PRODUCTION_QUALITY_MOD).getFlatBonus(), 0);
        assertEquals(3, supply(ind, Commodities.FUEL), 0);

        InstallableItemEffect pump = ItemEffectsRepo.ITEM_EFFECTS.get(uaf_items.Servo_Pump);
        pump.apply(ind);
        assertEquals(5, supply(ind, Commodities.FUEL), 0);
        pump.unapply(ind);
        assertEquals(3, supply(ind, Commodities.FUEL), 0);

        InstallableItemEffect purifier = ItemEffectsRepo.ITEM_EFFECTS.get(uaf_items.Modular_Purifier);
        purifier.apply(ind);
        // The purifier supplies 2 metals and 2 rare metals on an industry that supplied neither.
        assertEquals(2, supply(ind, Commodities.METALS), 0);
        assertEquals(2, supply(ind, Commodities.RARE_METALS), 0);
        purifier.unapply(ind);
        assertEquals(0, supply(ind, Commodities.METALS) + supply(ind, Commodities.RARE_METALS), 0);

        assertEquals(Arrays.asList("Increases Production Quality by 50%", "Increases Heavy Industry Production Quantity by 2 units."),
                describe(uaf_items.Dimen_Nanoforge, ind, InstallableItemDescriptionMode.INDUSTRY_TOOLTIP));
        // In the manage-item list mode, the second line no longer names Heavy Industry.
        assertEquals("Increases Production Quantity by 2 units.",
                describe(uaf_items.Dimen_Nanoforge, ind, InstallableItemDescriptionMode.MANAGE_ITEM_DIALOG_LIST).get(1));
        assertEquals(Arrays.asList("Increases Fuel Production Quantity by 2"), describe(uaf_items.Servo_Pump, ind, InstallableItemDescriptionMode.INDUSTRY_TOOLTIP));
        assertEquals(Arrays.asList("Increases Refining Production Quantity by 2"), describe(uaf_items.Modular_Purifier, ind, InstallableItemDescriptionMode.INDUSTRY_TOOLTIP));
    }

    private static java.util.List<String> describe(String item, Industry ind, InstallableItemDescriptionMode mode) {
        TooltipMakerAPI text = new TooltipMakerAPI();
        // Writes into a new tooltip, with null item data, and returns the paragraphs it collected.
        ItemEffectsRepo.ITEM_EFFECTS.get(item).addItemDescription(ind, text, new SpecialItemData(item, null), mode);
        return text.paras;
    }
}
