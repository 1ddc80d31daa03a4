package data.scripts.plugins;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.Script;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.FleetAssignment;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;

import data.campaign.rulecmd.UAFSpawnFleet;

/**
 * Runs when the escort's orbit ends: sends the escort fleet back to its home, to despawn there.
 * Both are taken from $UAFTempFleet and $UAFTempFleetAssignment when spawnFleet creates this
 * script, so a later viewFleet or escort does not change them.
 */
public class UAFEscortOnComplete implements Script {

    private final CampaignFleetAPI fleet;
    private final SectorEntityToken home;

    /**
     * The memory is read when the script is built, not when it runs. Both keys must be set then; a
     * missing assignment makes getHome throw here.
     */
    public UAFEscortOnComplete() {
        MemoryAPI playerMem = Global.getSector().getCharacterData().getMemoryWithoutUpdate();
        fleet = (CampaignFleetAPI) playerMem.getEntity("$UAFTempFleet");
        home = ((UAFSpawnFleet.UAFFleetAssignment) playerMem.get("$UAFTempFleetAssignment")).getHome();
    }

    @Override
    public void run() {
        // The old assignments are cleared so the trip home is the fleet's only order.
        fleet.clearAssignments();
        fleet.addAssignment(FleetAssignment.GO_TO_LOCATION_AND_DESPAWN, home, 1000f, "Returning to " + home.getName());
    }
}
