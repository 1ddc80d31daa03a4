package com.fs.starfarer.api.campaign.econ;

import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.comm.CommDirectoryAPI;
import com.fs.starfarer.api.combat.MutableStat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in for the host game's MarketAPI: id, name, size, faction, primary and connected entities, tariff, income and upkeep multipliers, stability and hazard, conditions, industries (made from data/campaign/industries.csv by id), submarkets, commodities, comm directory and stats. */
public class MarketAPI {
    private static Map<String, String[]> industryRows;

    private final String id, name;
    private int size;
    private String factionId;
    private SectorEntityToken primaryEntity;
    private final Set<SectorEntityToken> connectedEntities = new LinkedHashSet<>();
    private final MutableStat tariff = new MutableStat(0f), incomeMult = new MutableStat(1f), upkeepMult = new MutableStat(1f);
    private float prevStability = 5f, hazardValue = 1f;
    private final List<MarketConditionAPI> conditions = new ArrayList<>();
    private final List<Industry> industries = new ArrayList<>();
    private final List<SubmarketAPI> submarkets = new ArrayList<>();
    private final Map<String, CommodityOnMarketAPI> commodities = new LinkedHashMap<>();
    private final CommDirectoryAPI commDirectory = new CommDirectoryAPI();
    private final MutableMarketStatsAPI stats = new MutableMarketStatsAPI();

    public MarketAPI(String id, String name, int size) {
        this.id = id;
        this.name = name;
        this.size = size;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public int getSize() { return size; }
    public void setSize(int size) { this.size = size; }
    public String getFactionId() { return factionId; }
    public void setFactionId(String factionId) { this.factionId = factionId; }
    public SectorEntityToken getPrimaryEntity() { return primaryEntity; }
    public void setPrimaryEntity(SectorEntityToken entity) { primaryEntity = entity; }
    public Set<SectorEntityToken> getConnectedEntities() { return connectedEntities; }
    public MutableStat getTariff() { return tariff; }
    public MutableStat getIncomeMult() { return incomeMult; }
    public MutableStat getUpkeepMult() { return upkeepMult; }
    public float getPrevStability() { return prevStability; }
    public void setPrevStability(float stability) { prevStability = stability; }
    public float getHazardValue() { return hazardValue; }
    public void setHazardValue(float hazard) { hazardValue = hazard; }
    public CommDirectoryAPI getCommDirectory() { return commDirectory; }
    public MutableMarketStatsAPI getStats() { return stats; }

    public void addCondition(String conditionId) { conditions.add(new MarketConditionAPI(conditionId)); }
    public void removeCondition(String conditionId) { conditions.removeIf(c -> c.getId().equals(conditionId)); }
    public boolean hasCondition(String conditionId) { return conditions.stream().anyMatch(c -> c.getId().equals(conditionId)); }
    public List<MarketConditionAPI> getConditions() { return new ArrayList<>(conditions); }

    public void addSubmarket(String specId) { submarkets.add(new SubmarketAPI(specId)); }
    public List<SubmarketAPI> getSubmarketsCopy() { return new ArrayList<>(submarkets); }

    /** Made on first use, with nothing available. */
    public CommodityOnMarketAPI getCommodityData(String commodityId) { return commodities.computeIfAbsent(commodityId, CommodityOnMarketAPI::new); }

    /** Creates the industry from its row in data/campaign/industries.csv (id,name,plugin class); a plain Industry when it has none. */
    public void addIndustry(String industryId) {
        String[] row = industryRow(industryId);
        try {
            Industry ind = row != null && row.length > 2 && !row[2].trim().isEmpty()
                    ? (Industry) Class.forName(row[2].trim()).getDeclaredConstructor().newInstance() : new Industry();
            ind.init(industryId, row != null ? row[1].trim() : industryId, this);
            industries.add(ind);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("industry " + industryId, e);
        }
    }

    public Industry getIndustry(String industryId) {
        for (Industry i : industries) if (i.getId().equals(industryId)) return i;
        return null;
    }

    public List<Industry> getIndustries() { return new ArrayList<>(industries); }

    private static String[] industryRow(String industryId) {
        if (industryRows == null) {
            industryRows = new HashMap<>();
            try {
                // Reads only the path data/campaign/industries.csv under the working directory,
                // once, and splits each line on every comma with no CSV quoting; the game builds
                // its industry specs from CSV data merged across the core game and enabled mods,
                // and its loader handles quoted fields.
                for (String line : Files.readAllLines(Paths.get("data/campaign/industries.csv"))) industryRows.put(line.split(",")[0].trim(), line.split(",", -1));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return industryRows.get(industryId);
    }
}
