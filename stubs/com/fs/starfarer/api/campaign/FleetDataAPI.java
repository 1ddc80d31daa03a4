package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host game's FleetDataAPI: a fleet's members. */
public class FleetDataAPI {
    private final CampaignFleetAPI fleet;
    private final List<FleetMemberAPI> members = new ArrayList<>();

    public FleetDataAPI(CampaignFleetAPI fleet) { this.fleet = fleet; }

    public CampaignFleetAPI getFleet() { return fleet; }
    public void addFleetMember(FleetMemberAPI member) { members.add(member); member.setFleetData(this); }
    public void removeFleetMember(FleetMemberAPI member) { if (members.remove(member)) member.setFleetData(null); }
    public List<FleetMemberAPI> getMembersListCopy() { return new ArrayList<>(members); }
    public int getNumMembers() { return members.size(); }
    /** The member list is always current here, so there is nothing to recompute. */
    public void setSyncNeeded() {}
    public void syncIfNeeded() {}
}
