package data.scripts.plugins;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.Script;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.FleetAssignment;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;

import data.campaign.rulecmd.UAFSpawnFleet;

/**
 * Runs when the escort's orbit ends: sends the escort fleet kept under $UAFTempFleet back to the
 * home kept in $UAFTempFleetAssignment, to despawn there.
 */
public class UAFEscortOnComplete implements Script {

    @Override
    public void run() {
        MemoryAPI playerMem = Global.getSector().getCharacterData().getMemoryWithoutUpdate();
        CampaignFleetAPI fleet = (CampaignFleetAPI) playerMem.getEntity("$UAFTempFleet");
        SectorEntityToken home = ((UAFSpawnFleet.UAFFleetAssignment) playerMem.get("$UAFTempFleetAssignment")).getHome();
        fleet.clearAssignments();
        fleet.addAssignment(FleetAssignment.GO_TO_LOCATION_AND_DESPAWN, home, 1000f, "Returning to " + home.getName());
    }
}
