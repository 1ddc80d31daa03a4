/*
 * Lays out one star system at a fixed spot in hyperspace: a yellow star named Auroria, the terran
 * planet Lunamun and a station orbiting it, each given a market through generateMarket. It then
 * makes three people through generatePerson, and only Yimie is put in Lunamun's comm directory.
 * Jump points are generated last.
 */
package data.scripts.world;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.PlanetAPI;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.econ.EconomyAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.ImportantPeopleAPI;
import com.fs.starfarer.api.characters.PersonAPI;

/**
 * Builds the home system of the "uaf" faction: the Lunamun market, where Yimie is listed, and
 * Eva Station with the bakery and tourism industries, and registers the faction's people.
 */
public class Lunamun {

    /**
     * The market id is the entity id plus "_market", so uaf_lunamun gives uaf_lunamun_market, the
     * id other code looks the market up by. The market and its entity are linked both ways and
     * both are set to "uaf".
     */
    private MarketAPI generateMarket(EconomyAPI econ, SectorEntityToken ent, String name, int size) {
        MarketAPI newMarket = Global.getFactory().createMarket(ent.getId() + "_market", name, size);
        newMarket.setFactionId("uaf");
        newMarket.setPrimaryEntity(ent);
        ent.setMarket(newMarket);
        ent.setFaction("uaf");
        econ.addMarket(newMarket, true);

        return newMarket;
    }

    private PersonAPI generatePerson(ImportantPeopleAPI ip, String id, String first, String last) {
        PersonAPI person = Global.getFactory().createPerson();
        person.setId(id);
        person.getName().setFirst(first);
        person.getName().setLast(last);
        person.setRank("Captain");
        // The portrait path follows from the id: uaf_yimie gives graphics/portraits/uaf_yimie.png.
        person.setPortraitSprite("graphics/portraits/" + id + ".png");
        ip.addPerson(person);

        return person;
    }

    public void generate(SectorAPI sector) {
        StarSystemAPI system = sector.createStarSystem("Lunamun System");
        EconomyAPI globalEconomy = Global.getSector().getEconomy();
        ImportantPeopleAPI ip = Global.getSector().getImportantPeople();

        system.getLocation().set(-24000f, -29500f);

        PlanetAPI star = system.initStar("uaf_lunamun_star", "star_yellow", 900, 400);
        star.setName("Auroria");

        //LUNAMUN
        PlanetAPI lunamun = system.addPlanet("uaf_lunamun", star, "Lunamun", "terran", 30, 180, 4800, 120);
        MarketAPI lunamunMarket = generateMarket(globalEconomy, lunamun, "Lunamun", 6);

        //EVA STATION
        SectorEntityToken eva = system.addCustomEntity("uaf_eva_station", "Eva Station", "station_side02", "uaf");
        // The station orbits Lunamun, so the planet must exist before this line.
        eva.setCircularOrbitPointingDown(lunamun, 90, 400, 30);
        MarketAPI evaMarket = generateMarket(globalEconomy, eva, "Eva Station", 4);
        evaMarket.addIndustry("uaf_bakery");
        evaMarket.addIndustry("uaf_tourism");

        //PEOPLE
        PersonAPI yimie = generatePerson(ip, "uaf_yimie", "Yimie", "");
        // Nia and Mizuki are only registered with the important people, so they can be reached by
        // id but sit in no comm directory.
        generatePerson(ip, "uaf_niaauroria", "Nia", "Auroria");
        generatePerson(ip, "uaf_mizuki", "Mizuki", "");
        lunamunMarket.getCommDirectory().addPerson(yimie);

        system.autogenerateHyperspaceJumpPoints();
    }
}
