package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.combat.MutableStat;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the host game's Industry: an industry on a market with its supply and demand per commodity, each a quantity (MutableStat) whose modifiers are keyed by id. Ids with no plugin in data/campaign/industries.csv are plain Industry objects; BaseIndustry adds the working part. */
public class Industry {
    protected String id, name;
    protected MarketAPI market;
    protected final Map<String, CommodityQuantity> supply = new LinkedHashMap<>(), demand = new LinkedHashMap<>();

    /** Called by the market that adds the industry. */
    public void init(String id, String name, MarketAPI market) {
        this.id = id;
        this.name = name;
        this.market = market;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public MarketAPI getMarket() { return market; }
    public void apply() {}
    public void unapply() {}
    public CommodityQuantity getSupply(String commodityId) { return supply.computeIfAbsent(commodityId, CommodityQuantity::new); }
    public CommodityQuantity getDemand(String commodityId) { return demand.computeIfAbsent(commodityId, CommodityQuantity::new); }
    public Collection<CommodityQuantity> getAllSupply() { return supply.values(); }
    public Collection<CommodityQuantity> getAllDemand() { return demand.values(); }

    public void supply(String modId, String commodityId, int quantity, String desc) {
        getSupply(commodityId).getQuantity().modifyFlat(modId, quantity, desc);
    }

    /** Stand-in for the host game's commodity quantity: how much of a commodity, from its modifiers. */
    public static class CommodityQuantity {
        private final String commodityId;
        private final MutableStat quantity = new MutableStat(0f);

        public CommodityQuantity(String commodityId) { this.commodityId = commodityId; }

        public MutableStat getQuantity() { return quantity; }
    }
}
