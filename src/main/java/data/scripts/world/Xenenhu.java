/*
 * Builds the Xenenhu-Hualgar Cluster star system with a white star, a jump point circling the
 * star, three planets, orbital junk and a pirate station at Yithagua. The station holds a
 * populated market. generate fills that market through generateMarketBits using the shared lists,
 * links it to both planet and station, and registers it with the economy. It ends by generating
 * hyperspace jump points and clearing hyperspace fog around the system.
 */
package data.scripts.world;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.JumpPointAPI;
import com.fs.starfarer.api.campaign.PlanetAPI;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.econ.EconomyAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.impl.campaign.procgen.NebulaEditor;
import com.fs.starfarer.api.impl.campaign.terrain.HyperspaceTerrainPlugin;
import com.fs.starfarer.api.util.Misc;

import data.utility.logging.logging;

import java.util.ArrayList;

public class Xenenhu {

    /**
     * Filled in generate and handed to generateMarketBits; each gets a new list before filling.
     */
    private ArrayList<String> industries;
    private ArrayList<String> conditions;
    private ArrayList<String> submarkets;

    /**
     * Derives a market id from the entity id; for the station added in generate it yields
     * uaf_yithagua_station_market.
     */
    private String generateMarketName(SectorEntityToken ent) {
        return ent.getId() + "_market";
    }

    /**
     * Creates a market keyed the same way as generateMarketName, sets its faction and primary
     * entity, and links it back onto ent. It applies the tariff as a flat modifier under the key
     * generator, then registers the market with the economy.
     */
    private MarketAPI generateMarket(EconomyAPI econ, SectorEntityToken ent, String name, int size, String faction, float tariffs) {
        MarketAPI newMarket = Global.getFactory().createMarket(ent.getId() + "_market", name, size);
        newMarket.setFactionId(faction);
        newMarket.setPrimaryEntity(ent);
        ent.setMarket(newMarket);
        newMarket.getTariff().modifyFlat("generator", tariffs);
        econ.addMarket(newMarket, true);

        return newMarket;
    }

    /**
     * Adds industries, conditions and submarkets in list order; a null market does nothing and any
     * null list is skipped.
     */
    private void generateMarketBits(MarketAPI market, ArrayList<String> industry, ArrayList<String> condition, ArrayList<String> submarket) {
        if (market != null) {
            if (industry != null) {
                for (String ind : industry) {
                    market.addIndustry(ind);
                }
            }

            if (condition != null) {
                for (String con : condition) {
                    // Logged before adding, so a failing condition id is the last one printed.
                    logging.log.info("added " + con);
                    market.addCondition(con);
                }
            }

            if (submarket != null) {
                for (String sub : submarket) {
                    market.addSubmarket(sub);
                }
            }
        }
    }

    public void generate(SectorAPI sector) {
        StarSystemAPI system = sector.createStarSystem("Xenenhu-Hualgar Cluster");
        EconomyAPI globalEconomy = Global.getSector().getEconomy();

        //GENERATING STAR SYSTEM

        system.getLocation().set(-11000f, -27000f);

        PlanetAPI star = system.initStar("uaf_xenenhu_star", "star_white", 1500, 500);

        star.setName("11289 Xenenhu-Hualgar");

        //JP
        JumpPointAPI starJp = Global.getFactory().createJumpPoint("uaf_xenenhu_jp", "Beron Jump Point");
        // Orbits the star itself at 13000 units with a 130-day period; unlike the Beron JG1 jump
        // point, it has no related planet.
        starJp.setCircularOrbit(star, 360, 13000f, 130f);
        starJp.setStandardWormholeToHyperspaceVisual();
        system.addEntity(starJp);

        //YITHAGUA
        PlanetAPI yithagua = system.addPlanet("uaf_yithagua", star, "Yithagua", "rocky_unstable", 68, 300, 5899, 43);

        SectorEntityToken yithaguaPirateStation = system.addCustomEntity("uaf_yithagua_station", "Yithagua Station", "station_pirate_type", "pirates");
        yithaguaPirateStation.setCircularOrbitPointingDown(yithagua, 240, 350, 45);
        
        // The id comes from the station, while the primary entity set next is the planet; the
        // station joins later as a connected entity.
        MarketAPI yithaguaMarket = Global.getFactory().createMarket(generateMarketName(yithaguaPirateStation), "Wraiths of Yithagua", 3);
        yithaguaMarket.setFactionId("pirates");
        yithaguaMarket.setPrimaryEntity(yithagua);
        yithaguaMarket.getTariff().modifyFlat("generator", 0.2f);

        industries = new ArrayList<>();
        industries.add("population");
        industries.add("spaceport");
        industries.add("grounddefenses");
        industries.add("patrolhq");
        industries.add("waystation");

        conditions = new ArrayList<>();
        conditions.add("population_3");
        conditions.add("extreme_weather");
        conditions.add("large_refugee_population");
        conditions.add("organized_crime");
        conditions.add("dissident");

        submarkets = new ArrayList<>();
        submarkets.add("generic_military");
        submarkets.add("storage");
        submarkets.add("open_market");
        submarkets.add("black_market");

        // Runs before addMarket below, so the market is fully configured when it is registered.
        generateMarketBits(yithaguaMarket, industries, conditions, submarkets);

        // Planet and station share one market: the station is added as a connected entity, and
        // both get the market and the pirates faction.
        yithaguaMarket.getConnectedEntities().add(yithaguaPirateStation);
        yithaguaPirateStation.setMarket(yithaguaMarket);
        yithaguaPirateStation.setFaction("pirates");

        yithagua.setMarket(yithaguaMarket);
        yithagua.setFaction("pirates");
        globalEconomy.addMarket(yithaguaMarket, true);

        //BERON
        PlanetAPI beron = system.addPlanet("uaf_beron", star, "Beron YBQ9", "rocky_ice", 24, 275, 8750, 95);

        system.addOrbitalJunk(beron, "orbital_junk", 193, 12, 28, 700f, 35, 100, 150f, 15, 18);
        //BERON Jump Gate
        PlanetAPI beronjg = system.addPlanet("uaf_beronjg", star, "Beron JG1", "tundra", 131, 550, 11000, 150);

        JumpPointAPI beronJP = Global.getFactory().createJumpPoint("uaf_beronjg_jp", "Beron Jump Point");
        beronJP.setCircularOrbit(beronjg, 180, 900f, 130f);
        beronJP.setStandardWormholeToHyperspaceVisual();
        beronJP.setRelatedPlanet(beronjg);
        system.addEntity(beronJP);

        // Setup Jump Point to hyperspace
        system.autogenerateHyperspaceJumpPoints();
        cleanup(system);
    }

    // Dodgy fog cleanup
    void cleanup(StarSystemAPI system) {
        HyperspaceTerrainPlugin plugin = (HyperspaceTerrainPlugin) Misc.getHyperspaceTerrain().getPlugin();
        NebulaEditor editor = new NebulaEditor(plugin);
        float minRadius = plugin.getTileSize() * 2f;

        float radius = system.getMaxRadiusInHyperspace();
        editor.clearArc(system.getLocation().x, system.getLocation().y, 0, radius + minRadius * 0.5f, 0, 360f);
        editor.clearArc(system.getLocation().x, system.getLocation().y, 0, radius + minRadius, 0, 360f, 0.25f);
    }
}
