package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.Script;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.MutableFleetStatsAPI;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host game's CampaignFleetAPI: a fleet with cargo, members, commander and a queue of assignments. advance(days) moves it straight to the current assignment's target; when the assignment's days run out (GO_TO_LOCATION_AND_DESPAWN: once there) it is removed, its script runs and, for GO_TO_LOCATION_AND_DESPAWN, the fleet despawns. */
public class CampaignFleetAPI extends SectorEntityToken {
    private final CargoAPI cargo = new CargoAPI();
    private final FleetDataAPI fleetData = new FleetDataAPI(this);
    private final MutableFleetStatsAPI stats = new MutableFleetStatsAPI();
    private final List<FleetAssignmentDataAPI> assignments = new ArrayList<>();
    private PersonAPI commander;
    private boolean despawned;

    public CampaignFleetAPI(String id, String factionId, String name) {
        super(id, name);
        this.factionId = factionId;
    }

    public CargoAPI getCargo() { return cargo; }
    public FleetDataAPI getFleetData() { return fleetData; }
    public MutableFleetStatsAPI getStats() { return stats; }
    public PersonAPI getCommander() { return commander; }
    public void setCommander(PersonAPI commander) { this.commander = commander; }
    public int getFleetSizeCount() { return fleetData.getNumMembers(); }
    public List<FleetMemberAPI> getMembersWithFightersCopy() { return fleetData.getMembersListCopy(); }

    public void addAssignment(FleetAssignment a, SectorEntityToken target, float days) { addAssignment(a, target, days, null, null); }
    public void addAssignment(FleetAssignment a, SectorEntityToken target, float days, String text) { addAssignment(a, target, days, text, null); }
    public void addAssignment(FleetAssignment a, SectorEntityToken target, float days, Script onCompletion) { addAssignment(a, target, days, null, onCompletion); }
    public void addAssignment(FleetAssignment a, SectorEntityToken target, float days, String text, Script onCompletion) {
        assignments.add(new FleetAssignmentDataAPI(a, target, days, text, onCompletion));
    }
    public FleetAssignmentDataAPI getCurrentAssignment() { return assignments.isEmpty() ? null : assignments.get(0); }
    public List<FleetAssignmentDataAPI> getAssignmentsCopy() { return new ArrayList<>(assignments); }
    public void clearAssignments() { assignments.clear(); }

    public void despawn() {
        despawned = true;
        if (containingLocation != null) containingLocation.removeEntity(this);
    }

    /** Alive while not despawned and with at least one member. */
    public boolean isAlive() { return !despawned && fleetData.getNumMembers() > 0; }

    public void advance(float days) {
        FleetAssignmentDataAPI a = getCurrentAssignment();
        if (despawned || a == null) return;
        SectorEntityToken t = a.target;
        if (t != null) {
            // This stub moves the fleet straight into the target's location, with no jump point
            // trip as the game would need.
            if (t.containingLocation != null && t.containingLocation != containingLocation) t.containingLocation.addEntity(this);
            // The fleet reaches the target in a single advance, unlike the game, where fleets
            // travel there over several days.
            setLocation(t.location.x, t.location.y);
        }
        a.elapsedDays += days;
        boolean despawn = a.assignment == FleetAssignment.GO_TO_LOCATION_AND_DESPAWN;
        if (despawn || a.elapsedDays >= a.maxDurationInDays) {
            assignments.remove(a);
            if (a.onCompletion != null) a.onCompletion.run();
            if (despawn) despawn();
        }
    }
}
