/*
 * Dialog rules call execute with a first token that picks one step of a quest chain, and each step
 * is an independent branch. Steps hand data to each other through sector memory, so their order
 * matters. ShowRewardA or ShowRewardB stores a planet that SpawnTiltedDaggerWreckage reads to
 * place a wreck. InteractedWithWreckage removes that wreck, grants a keycard and lists a contact
 * at a market. GetPirateBase takes the keycard back and stores a second planet, which
 * SpawnPirateBase reads to build a pirate market and a defector fleet described in a JSON config.
 */
package data.campaign.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.InteractionDialogImageVisual;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.FleetAssignment;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.LocationAPI;
import com.fs.starfarer.api.campaign.PlanetAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.VisualPanelAPI;
import com.fs.starfarer.api.campaign.econ.EconomyAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.ImportantPeopleAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;
import com.fs.starfarer.api.impl.campaign.fleets.FleetFactoryV3;
import com.fs.starfarer.api.impl.campaign.intel.UAFTiltedDaggerBountyIntel;
import com.fs.starfarer.api.impl.campaign.intel.UAFTiltedDaggerWreckageIntel;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.util.Misc;

import data.scripts.plugins.UAFRandomPicker;
import data.utility.logging.logging;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.lazywizard.lazylib.MathUtils;

public class UAFTiltedDagger extends BaseCommandPlugin {
    /**
     * The shared credit amount: ShowRewardB and RewardCredits only format it as text, and no
     * branch here adds credits to the player.
     */
    final static float rewardCredits = 10000f;
    
    /**
     * Reloads the config on every call and scans the defectorFleets array in order; it returns the
     * first entry whose fleetId matches, or null when nothing matches or loading fails.
     */
    public JSONObject getFleetData(String id){
        JSONObject fleetData = null;
        try{
            JSONObject jsonData = Global.getSettings().loadJSON("data/config/uaf_escort_fleet.json", "uaf");
            JSONArray allFleet  = jsonData.getJSONArray("defectorFleets");
            for(int n = 0; n < allFleet.length(); n++){
                JSONObject captData = allFleet.getJSONObject(n);
                if(captData.getString("fleetId").equals(id)) {
                    fleetData = captData;
                    // Stopping at the first match means a later entry with the same fleetId is
                    // never seen.
                    break;
                }
            }
        }catch(Exception e){
            logging.log.info(e);
        }
        return fleetData;
    }

    @Override
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
        // The match is exact and case-sensitive; an unknown token runs no branch and still returns
        // true.
        String args1 = params.get(0).getString(memoryMap);
        // Takes the contact out of the market's comm directory; InteractedWithWreckage adds the
        // same person back.
        if(args1.equals("YimieLeave")){
            ImportantPeopleAPI ip = Global.getSector().getImportantPeople();
            PersonAPI person = ip.getPerson("uaf_yimie");
            Global.getSector().getEconomy().getMarket("uaf_lunamun_market").getCommDirectory().removePerson(person);
        }
        if(args1.equals("GetPirateBase")){
            // The player's current location is excluded, so the picked planet lies in another
            // system.
            List<LocationAPI> excluded = new ArrayList<>();
            excluded.add(Global.getSector().getPlayerFleet().getContainingLocation());
            // ShowRewardA passes 35 here and tells the player that value as a light-year limit;
            // this step passes 50.
            PlanetAPI target = UAFRandomPicker.getPlanet(excluded, 50);
            Global.getSector().getMemoryWithoutUpdate().set("$UAFTDMS2Target", target);
            // Removes the single green keycard granted when the wreckage is found.
            Global.getSector().getPlayerFleet().getCargo().removeItems(CargoAPI.CargoItemType.SPECIAL, new SpecialItemData("uaf_keycard_green",""), 1);
        }
        if(args1.equals("SpawnPirateBase")){
            EconomyAPI econ   = Global.getSector().getEconomy();
            // Reads the planet that GetPirateBase stored, so that step must run first.
            PlanetAPI  planet = (PlanetAPI) Global.getSector().getMemoryWithoutUpdate().getEntity("$UAFTDMS2Target");
            // Creates a size 6 market with a fixed id.
            MarketAPI planetMarket = Global.getFactory().createMarket("uaf_td_pirate_market", "Secret Pirate Hideout", 6);
            planetMarket.setFactionId("pirates");
            planetMarket.setPrimaryEntity(planet);
            // Adds a flat 0.2 to the tariff under the modifier key "generator".
            planetMarket.getTariff().modifyFlat("generator", 0.2f);
            planetMarket.addIndustry("population");
            planetMarket.addIndustry("spaceport");
            planetMarket.addIndustry("grounddefenses");
            planetMarket.addIndustry("patrolhq");
            planetMarket.addIndustry("waystation");
            planetMarket.addIndustry("orbitalstation_mid");
            // Planet and market are linked in both directions before the market is registered with
            // the economy.
            planet.setMarket(planetMarket);
            planet.setFaction("pirates");
            econ.addMarket(planetMarket, true);
            
            StarSystemAPI system = planet.getStarSystem();
            JSONObject fleetData = getFleetData("uaf_defector_fleet_main");
            CampaignFleetAPI tempFleet = null;
            try {
                ImportantPeopleAPI ip = Global.getSector().getImportantPeople();
                PersonAPI          capt = ip.getPerson("uaf_mizuki");
                // The fleet type comes from the JSON entry. The flagship is added first, then each
                // fleetComposition string is added as a ship variant.
                tempFleet = FleetFactoryV3.createEmptyFleet("pirates",fleetData.getString("fleetType"), null);
                FleetMemberAPI flagShip = Global.getFactory().createFleetMember(FleetMemberType.SHIP, fleetData.getString("fleetFlagship"));
                tempFleet.getFleetData().addFleetMember(flagShip);
                flagShip.setCaptain(capt);
                JSONArray fleetMembers = fleetData.getJSONArray("fleetComposition");
                for(int n = 0; n < fleetMembers.length(); n++){
                    FleetMemberAPI memberShip = Global.getFactory().createFleetMember(FleetMemberType.SHIP, (String)fleetMembers.get(n));
                    tempFleet.getFleetData().addFleetMember(memberShip);
                }
                // Forces a resync so fleet data reflects the members just added before the fleet
                // is named and spawned.
                tempFleet.getFleetData().setSyncNeeded();
                tempFleet.getFleetData().syncIfNeeded();
                tempFleet.setCommander(capt);
                tempFleet.setName(fleetData.getString("fleetName"));
                // The fleet id becomes the JSON fleetId, here "uaf_defector_fleet_main".
                tempFleet.setId(fleetData.getString("fleetId"));
                system.spawnFleet(planet, 0, 0, tempFleet);
                // The very long duration keeps the fleet orbiting the hideout planet for practical
                // purposes indefinitely.
                tempFleet.addAssignment(FleetAssignment.ORBIT_AGGRESSIVE, planet, 999999f, "Hiding out near " + planet.getName());
            } catch (JSONException ex) {
                logging.log.info(ex);
            }
            
            // give mission to kill the defector to the player.
            ImportantPeopleAPI ip = Global.getSector().getImportantPeople();
            PersonAPI person = ip.getPerson("uaf_yimie");
            Global.getSector().getCampaignUI().addMessage("You have received notification from " + person.getNameString() + ".");
            // The bounty intel is tied to the hideout planet, the spawned fleet and the memory
            // flag $UAFDefectorDestroyed.
            UAFTiltedDaggerBountyIntel yimie_intel = new UAFTiltedDaggerBountyIntel("Avenging Angel", planet, person, "uaf", null, "$UAFDefectorDestroyed", tempFleet);
            yimie_intel.addLine("\"These traitors.. My comrades.. I won't forgive them.\"");
            yimie_intel.setNew(true);
            yimie_intel.setImportant(true);
            yimie_intel.setPostingLocation(planet);
            yimie_intel.setIcon(person.getPortraitSprite());
            Global.getSector().getIntelManager().addIntel(yimie_intel);
        }
        if(args1.equals("InteractedWithWreckage")){
            // Looks up the entity that SpawnTiltedDaggerWreckage created under this id and removes
            // it from its location, so the wreck can be found only once.
            SectorEntityToken wreck = Global.getSector().getEntityById("uaf_tilted_dagger_wreckage");
            wreck.getContainingLocation().removeEntity(wreck);
            // This flag is the one handed to the wreckage intel; it is set in character memory,
            // not in the sector memory used for the planet keys.
            Global.getSector().getCharacterData().getMemoryWithoutUpdate().set("$TiltedDaggerWreckFound", true);
            // Grants the keycard that GetPirateBase later consumes.
            Global.getSector().getPlayerFleet().getCargo().addSpecial(new SpecialItemData("uaf_keycard_green",""), 1);
            ImportantPeopleAPI ip = Global.getSector().getImportantPeople();
            PersonAPI person = ip.getPerson("uaf_yimie");
            Global.getSector().getEconomy().getMarket("uaf_lunamun_market").getCommDirectory().addPerson(person);
        }
        if(args1.equals("SpawnTiltedDaggerWreckage")){
            // Reads the planet stored by ShowRewardA or ShowRewardB, so one of those must run
            // first.
            PlanetAPI target = (PlanetAPI) Global.getSector().getMemoryWithoutUpdate().getEntity("$TiltedDaggerWreckLocation");
            StarSystemAPI system = target.getStarSystem();
            SectorEntityToken wreck = system.addCustomEntity("uaf_tilted_dagger_wreckage","UAF Ship Remnants","uaf_wreckage","uaf");
            // The orbit sits 200 to 400 units beyond the planet's surface; for a planet of radius
            // 150 that gives 350 to 550.
            float radius = target.getRadius() + MathUtils.getRandomNumberInRange(200, 400);
            // Starts at angle 0, with an orbit period of 350.
            wreck.setCircularOrbitPointingDown(target, 0, radius, 350);
            ImportantPeopleAPI ip = Global.getSector().getImportantPeople();
            PersonAPI person = ip.getPerson("uaf_yimie");
            Global.getSector().getCampaignUI().addMessage("You have received notification from " + person.getNameString() + ".");
            List<String> yimie_intel_desc = new ArrayList<>();
            yimie_intel_desc.add( "\"I am sending you the coordinate of the most likely planet where I was engaged with the defector.\"");
            yimie_intel_desc.add("You received a coordinate of last engagement proxmity.");
            UAFTiltedDaggerWreckageIntel yimie_intel = new UAFTiltedDaggerWreckageIntel("Check Defector Wreckage", target, person, "uaf", yimie_intel_desc, "$TiltedDaggerWreckFound");
            yimie_intel.addLine("\"I am sending you the coordinate of the most likely planet where I was engaged with the defector.\"");
            yimie_intel.setNew(true);
            yimie_intel.setImportant(true);
            yimie_intel.setPostingLocation(target);
            yimie_intel.setIcon(person.getPortraitSprite());
            Global.getSector().getIntelManager().addIntel(yimie_intel);
        }
        // ShowRewardA and ShowRewardB both pick a fresh planet and overwrite the stored location,
        // so calling either one again moves the wreck target.
        if(args1.equals("ShowRewardA")){
            List<LocationAPI> excluded = new ArrayList<>();
            excluded.add(Global.getSector().getPlayerFleet().getContainingLocation());
            PlanetAPI target = UAFRandomPicker.getPlanet(excluded, 35);
            Global.getSector().getMemoryWithoutUpdate().set("$TiltedDaggerWreckLocation", target);
            String place     = target.getName() + " in " + target.getContainingLocation().getName();
            String limitDist = "35 LY";
            // The place name and the distance are highlighted in yellow inside the sentence.
            dialog.getTextPanel().addPara("Go to " + place + " it should be less than " + limitDist + " from our location.", new Color(254,209,0), new String[]{place, limitDist});
        }
        if(args1.equals("ShowRewardB")){
            List<LocationAPI> excluded = new ArrayList<>();
            excluded.add(Global.getSector().getPlayerFleet().getContainingLocation());
            PlanetAPI target = UAFRandomPicker.getPlanet(excluded, 35);
            Global.getSector().getMemoryWithoutUpdate().set("$TiltedDaggerWreckLocation", target);
            String place     = target.getName() + " in " + target.getContainingLocation().getName();
            String limitDist = "35 LY";
            String payment   = Misc.getDGSCredits(rewardCredits);
            dialog.getTextPanel().addPara("Go to " + place + " it should be less than " + limitDist + " from our location.", new Color(254,209,0), new String[]{place, limitDist});
            // ShowRewardB adds the payment line to ShowRewardA's text, with the amount
            // highlighted.
            dialog.getTextPanel().addPara("As promised, you will be rewarded " + payment, new Color(255,255,255), new String[]{payment});
        }
        if(args1.equals("SetActive")){
            ImportantPeopleAPI ip = Global.getSector().getImportantPeople();
            PersonAPI yimie = ip.getPerson("uaf_yimie");
            // Makes the contact the active person of the current interaction target.
            dialog.getInteractionTarget().setActivePerson(yimie);
        }
        if(args1.equals("RewardCredits")){
            // Stores the formatted amount as a string in sector memory for rule text to use.
            Global.getSector().getMemoryWithoutUpdate().set("$UAFTiltedDaggerRewardMoney", Misc.getDGSCredits(rewardCredits), 0);
        }
        if(args1.equals("ShowHyperariaHangar")){
            String           cat = "illustrations";
            String         illust = "hyperaria_hangar";
            VisualPanelAPI     vis = dialog.getVisualPanel();
            // Shows the named illustration at 480 by 300 in the dialog's visual panel.
            vis.showImageVisual(new InteractionDialogImageVisual(cat, illust, 480, 300));
        }
        if(args1.equals("RewardHyperaria")){
            String          variant = "uaf_hyperaria_custom_y";
            CargoAPI              cargo = Global.getSector().getPlayerFleet().getCargo();
            // Adds one fighter wing of this variant to the player's cargo.
            cargo.addFighters(variant,1);
            String          hyperaria = "Hyperaria, An experimental retro-fitted superaria";
            final TextPanelAPI text = dialog.getTextPanel();
            // The small font is used only for the gain line, then the normal insignia font is
            // restored.
            text.setFontSmallInsignia();
            text.addParagraph("Gained " + hyperaria, Misc.getPositiveHighlightColor());
            text.highlightInLastPara(Misc.getHighlightColor(), new String[]{hyperaria});
            text.setFontInsignia();
        }
        // True is returned for every token, including ones that matched no branch.
        return true;
    }
    
}
