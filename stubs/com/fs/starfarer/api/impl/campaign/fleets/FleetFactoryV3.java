package com.fs.starfarer.api.impl.campaign.fleets;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;

import java.util.List;

/** Stand-in for the host game's FleetFactoryV3: makes empty fleets, and fleets from FleetParamsV3. */
public class FleetFactoryV3 {
    /** Fleet points one ship takes in createFleet. */
    public static final float POINTS_PER_SHIP = 10f;
    private static int count;

    public static CampaignFleetAPI createEmptyFleet(String factionId, String fleetType, MarketAPI market) {
        return new CampaignFleetAPI("fleet_" + ++count, factionId, fleetType);
    }

    /** One ship per POINTS_PER_SHIP of all the points, rounded, taking the faction's variant ids in turn; empty if the faction has none. */
    public static CampaignFleetAPI createFleet(FleetParamsV3 p) {
        CampaignFleetAPI fleet = createEmptyFleet(p.factionId, p.fleetType, p.source);
        List<String> variants = Global.getSector().getFaction(p.factionId).getVariantIds();
        int ships = variants.isEmpty() ? 0 : Math.round((p.combatPts + p.freighterPts + p.tankerPts + p.transportPts + p.linerPts + p.utilityPts) / POINTS_PER_SHIP);
        // The game's factory picks ships by role and chance, not in turn like this.
        for (int i = 0; i < ships; i++) fleet.getFleetData().addFleetMember(Global.getFactory().createFleetMember(FleetMemberType.SHIP, variants.get(i % variants.size())));
        return fleet;
    }
}
