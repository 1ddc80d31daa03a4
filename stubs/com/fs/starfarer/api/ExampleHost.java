package com.fs.starfarer.api;

import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.PersonAPI;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;

/** Stand-in for the host game's start: reads mod_info.json, creates the mod plugin, loads it into a new game and prints the sector it made. */
public class ExampleHost {

    /** The mod plugin named in mod_info.json, created the way the host does. */
    public static BaseModPlugin loadModPlugin() throws Exception {
        // Reads mod_info.json from the working directory, whereas the game reads it from each
        // mod's folder under its mods directory.
        JSONObject info = new JSONObject(new String(Files.readAllBytes(Paths.get("mod_info.json")), "UTF-8"));
        return (BaseModPlugin) Class.forName(info.getString("modPlugin")).getDeclaredConstructor().newInstance();
    }

    public static void main(String[] args) throws Exception {
        BaseModPlugin plugin = loadModPlugin();
        plugin.onApplicationLoad();
        SectorAPI sector = new SectorAPI();
        Global.setSector(sector);
        plugin.onNewGame();

        for (StarSystemAPI system : sector.getStarSystems()) {
            System.out.println("Star system: " + system.getName() + " at " + system.getLocation());
        }
        for (MarketAPI market : sector.getEconomy().getMarketsCopy()) {
            StringBuilder industries = new StringBuilder();
            for (Industry industry : market.getIndustries()) industries.append(' ').append(industry.getId());
            System.out.println("Market: " + market.getId() + " \"" + market.getName() + "\" (" + market.getFactionId()
                    + ", size " + market.getSize() + ") industries:" + industries);
        }
        for (PersonAPI person : sector.getImportantPeople().getPeopleCopy()) {
            System.out.println("Person: " + person.getId() + " " + person.getNameString() + " " + person.getPortraitSprite());
        }
    }
}
