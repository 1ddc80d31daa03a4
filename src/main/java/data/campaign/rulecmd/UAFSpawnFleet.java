/*
 * Lets rules preview and then spawn an escort fleet described in
 * data/config/uaf_escort_fleet.json. viewFleet finds the entry by fleetId and builds a fleet from
 * its flagship, captain and composition. It shows that fleet in the visual panel and stores both
 * the fleet and a UAFFleetAssignment in character memory. spawnFleet relies on a prior successful
 * viewFleet: it reads those two memory keys and places the fleet at the player fleet's position in
 * the target's location. It then orders the fleet to intercept the player and orbit the player for
 * the stored duration.
 */
package data.campaign.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.FleetAssignment;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.ImportantPeopleAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;
import com.fs.starfarer.api.impl.campaign.fleets.FleetFactoryV3;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.util.Misc;

import data.scripts.plugins.UAFEscortOnComplete;
import data.utility.logging.logging;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UAFSpawnFleet extends BaseCommandPlugin {

	/**
	 * Holds an escort's assignment type and duration from the JSON entry; the home entity is
	 * filled in later, when the fleet spawns.
	 */
	public class UAFFleetAssignment {
		
		String assignmentType;
		float assignmentDuration;
		/**
		 * Set by spawnFleet to the interaction target; stays null until then.
		 */
		SectorEntityToken fleetHome; 
		
		public UAFFleetAssignment(String aType, float aDuration){
			this.assignmentType = aType;
			this.assignmentDuration = aDuration;
		}
		
		public void setHome(SectorEntityToken home){
			this.fleetHome = home;
		}
		
		public SectorEntityToken getHome(){
			return this.fleetHome;
		}
		
		public float getAssignmentDuration(){
			return this.assignmentDuration;
		}
	}
	
	/**
	 * Scans availableFleets in order and returns the first entry whose fleetId equals id. Returns
	 * null when nothing matches, or when loading or parsing throws, in which case the exception is
	 * logged.
	 */
	public JSONObject getFleetData(String id){
		JSONObject fleetData = null;
		
		try {
			JSONObject jsonData = Global.getSettings().loadJSON("data/config/uaf_escort_fleet.json", "uaf");
			JSONArray allFleet = jsonData.getJSONArray("availableFleets");
			
			for(int n = 0; n < allFleet.length(); n++){
				
				JSONObject captData = allFleet.getJSONObject(n);
			
				if(captData.getString("fleetId").equals(id)){
					return captData;
				}
			}
			
		} catch (Exception e) {
			logging.log.info(e);
		}
		
		return fleetData;
	}

	@Override
	public boolean execute(String ruleId, final InteractionDialogAPI dialog, List<Misc.Token> params,
			Map<String, MemoryAPI> memoryMap) {

		String command = params.get(0).getString(memoryMap);

		
		if(command.equals("viewFleet")){
			
			String fleetId = params.get(1).getString(memoryMap) ;
			JSONObject fleetData = getFleetData(fleetId);
			
			try {
				ImportantPeopleAPI ip = Global.getSector().getImportantPeople();
				// If fleetData is null, this first getString throws; the catch below logs it, and
				// nothing is shown or stored in memory.
				PersonAPI capt = ip.getPerson(fleetData.getString("fleetCaptain"));

				CampaignFleetAPI tempFleet = FleetFactoryV3.createEmptyFleet("uaf", fleetData.getString("fleetType"), null);
				
				// The flagship is created and added first, with the captain set on it directly,
				// before the rest of the composition.
				FleetMemberAPI flagShip= Global.getFactory().createFleetMember(FleetMemberType.SHIP, fleetData.getString("fleetFlagship"));
				
				tempFleet.getFleetData().addFleetMember(flagShip);
				flagShip.setCaptain(capt);//setFlagship independently
				//create all other
				JSONArray fleetMembers = fleetData.getJSONArray("fleetComposition");
				for(int n = 0; n < fleetMembers.length(); n++){
					// Each composition entry must be a String variant id; an entry of any other
					// type throws and ends the preview through the catch.
					FleetMemberAPI memberShip = Global.getFactory().createFleetMember(FleetMemberType.SHIP, (String) fleetMembers.get(n));
					tempFleet.getFleetData().addFleetMember(memberShip);
				}
				
				// Marks the fleet data as needing a sync and syncs at once, so the added members
				// are reflected before the fleet is shown.
				tempFleet.getFleetData().setSyncNeeded();
				tempFleet.getFleetData().syncIfNeeded();
				
				
				tempFleet.setCommander(capt);
				tempFleet.setName(fleetData.getString("fleetName"));
				tempFleet.setId(fleetData.getString("fleetId"));
				
				dialog.getVisualPanel().showFleetInfo(fleetData.getString("fleetDescription"), tempFleet, null, null);
				
				// The temporary fleet is kept in character memory with no expiry, for spawnFleet
				// to pick up.
				Global.getSector().getCharacterData().getMemoryWithoutUpdate().set("$UAFTempFleet", tempFleet);
				
				// fleetDuration is read as an int, so the orbit time is a whole number of days; 30
				// becomes 30.0f.
				UAFFleetAssignment fleetAssignment = new UAFFleetAssignment(fleetData.getString("fleetAssignment"), fleetData.getInt("fleetDuration"));
				Global.getSector().getCharacterData().getMemoryWithoutUpdate().set("$UAFTempFleetAssignment", fleetAssignment);
				
				//add another fleetdata memory for greeting
				tempFleet.getMemoryWithoutUpdate().set("$UAFFleetGreeting", fleetData.getString("fleetGreeting"));
				
			} catch (Exception ex) {
				logging.log.info(ex);
			}
			
			
		}//end viewFleet
		
		if(command.equals("spawnFleet")){
		     
			// Reads the fleet stored by the most recent successful viewFleet.
			CampaignFleetAPI fleet = (CampaignFleetAPI) Global.getSector().getCharacterData().getMemoryWithoutUpdate().getEntity("$UAFTempFleet");  
			
			SectorEntityToken loc = dialog.getInteractionTarget();
			
			//Spawn Fleet into the Location
		    loc.getContainingLocation().addEntity(fleet);
		    
		    // The fleet appears at the player fleet's coordinates rather than at the interaction
		    // target's.
		    fleet.setLocation(Global.getSector().getPlayerFleet().getLocation().x, 
		    		Global.getSector().getPlayerFleet().getLocation().y);
		    
		    UAFFleetAssignment fleetAssignment = (UAFFleetAssignment) Global.getSector().getCharacterData().getMemoryWithoutUpdate().get("$UAFTempFleetAssignment");
		    
		    // Home becomes the entity the dialog is with, and the updated object is written back
		    // under the same key.
		    fleetAssignment.setHome(loc);//home to relay or station of escort duty
		    Global.getSector().getCharacterData().getMemoryWithoutUpdate().set("$UAFTempFleetAssignment", fleetAssignment);
		    
		    FleetAssignment fleetAssignmentType = FleetAssignment.INTERCEPT;
		    // Assignments run in order: first a one-day intercept of the player fleet, then an
		    // aggressive orbit around the player for the stored duration. UAFEscortOnComplete is
		    // passed as the script to run when that orbit completes.
		    fleet.addAssignment(fleetAssignmentType, Global.getSector().getPlayerFleet(), 1f);
		    
		    fleet.addAssignment(FleetAssignment.ORBIT_AGGRESSIVE, 
		    					Global.getSector().getPlayerFleet(), 
		    					fleetAssignment.assignmentDuration, 
		    					new UAFEscortOnComplete());
		}//end spawnFleet
		
		return true;
	}

}
