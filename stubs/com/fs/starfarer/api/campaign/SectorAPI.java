package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.campaign.comm.IntelManagerAPI;
import com.fs.starfarer.api.campaign.econ.EconomyAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.ImportantPeopleAPI;
import com.fs.starfarer.api.impl.campaign.terrain.HyperspaceTerrainPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the host game's SectorAPI: memory, player character and fleet (starting in hyperspace, which holds the hyperspace terrain), star systems, economy, important people, intel, factions and scripts. advance(days) moves the whole sector on. */
public class SectorAPI {
    private final MemoryAPI memory = new MemoryAPI();
    private final CharacterDataAPI characterData = new CharacterDataAPI();
    private final EconomyAPI economy = new EconomyAPI();
    private final ImportantPeopleAPI importantPeople = new ImportantPeopleAPI();
    private final IntelManagerAPI intelManager = new IntelManagerAPI();
    private final CampaignUIAPI campaignUI = new CampaignUIAPI();
    private final LocationAPI hyperspace = new LocationAPI("Hyperspace");
    private final List<StarSystemAPI> starSystems = new ArrayList<>();
    private final List<EveryFrameScript> scripts = new ArrayList<>();
    private final Map<String, FactionAPI> factions = new HashMap<>();
    private final CampaignFleetAPI playerFleet = new CampaignFleetAPI("player_fleet", "player", "Your fleet");

    public SectorAPI() {
        hyperspace.addEntity(new CampaignTerrainAPI("hyperspace_terrain", "Hyperspace", new HyperspaceTerrainPlugin(200f)));
        hyperspace.addEntity(playerFleet);
    }

    public MemoryAPI getMemoryWithoutUpdate() { return memory; }
    public CharacterDataAPI getCharacterData() { return characterData; }
    public EconomyAPI getEconomy() { return economy; }
    public ImportantPeopleAPI getImportantPeople() { return importantPeople; }
    public IntelManagerAPI getIntelManager() { return intelManager; }
    public CampaignUIAPI getCampaignUI() { return campaignUI; }
    public CampaignFleetAPI getPlayerFleet() { return playerFleet; }
    public LocationAPI getHyperspace() { return hyperspace; }
    public List<StarSystemAPI> getStarSystems() { return starSystems; }
    public List<EveryFrameScript> getScripts() { return scripts; }
    public void addScript(EveryFrameScript script) { scripts.add(script); }
    /** Made on first use. */
    public FactionAPI getFaction(String id) { return factions.computeIfAbsent(id, FactionAPI::new); }

    public StarSystemAPI createStarSystem(String name) {
        StarSystemAPI system = new StarSystemAPI(name);
        starSystems.add(system);
        return system;
    }

    private List<LocationAPI> getAllLocations() {
        List<LocationAPI> all = new ArrayList<LocationAPI>(starSystems);
        all.add(0, hyperspace);
        return all;
    }

    public SectorEntityToken getEntityById(String id) {
        for (LocationAPI l : getAllLocations()) if (l.getEntityById(id) != null) return l.getEntityById(id);
        return null;
    }

    /**
     * Moves the sector on by days: the sector's, the character's and every entity's
     * memory; fleets' assignments; scripts (removed once done) and intel (removed once ended).
     */
    public void advance(float days) {
        memory.advance(days);
        characterData.getMemoryWithoutUpdate().advance(days);
        for (LocationAPI l : getAllLocations()) {
            for (SectorEntityToken e : l.getAllEntities()) {
                e.getMemoryWithoutUpdate().advance(days);
                if (e instanceof CampaignFleetAPI) ((CampaignFleetAPI) e).advance(days);
            }
        }
        for (EveryFrameScript s : new ArrayList<>(scripts)) {
            // Each script gets the day count as its amount here, while the game passes elapsed
            // seconds to EveryFrameScript.advance, which scripts convert to days through the
            // sector clock.
            if (!s.isDone()) s.advance(days);
            if (s.isDone()) scripts.remove(s);
        }
        intelManager.advance(days);
    }
}
