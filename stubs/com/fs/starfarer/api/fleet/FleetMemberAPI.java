package com.fs.starfarer.api.fleet;

import com.fs.starfarer.api.campaign.FleetDataAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;

/** Stand-in for the host game's FleetMemberAPI: a ship of a fleet, with its variant, stats, captain and fleet data. */
public class FleetMemberAPI {
    private final ShipVariantAPI variant;
    private final MutableShipStatsAPI stats = new MutableShipStatsAPI();
    private PersonAPI captain;
    private FleetDataAPI fleetData;

    public FleetMemberAPI(ShipVariantAPI variant) {
        this.variant = variant;
        stats.setFleetMember(this);
        stats.setVariant(variant);
    }
    public ShipVariantAPI getVariant() { return variant; }
    public ShipHullSpecAPI getHullSpec() { return variant.getHullSpec(); }
    public MutableShipStatsAPI getStats() { return stats; }
    /**
     * Gives null until setCaptain is called, unlike the game, where a member with no officer has a
     * default captain whose isDefault is true.
     */
    public PersonAPI getCaptain() { return captain; }
    public void setCaptain(PersonAPI captain) { this.captain = captain; }
    public FleetDataAPI getFleetData() { return fleetData; }
    public void setFleetData(FleetDataAPI fleetData) { this.fleetData = fleetData; }
    /** The commander of the fleet this member belongs to, or null when it is in no fleet. */
    public PersonAPI getFleetCommander() {
        return fleetData == null || fleetData.getFleet() == null ? null : fleetData.getFleet().getCommander();
    }

    public boolean isFrigate() { return getHullSpec().getHullSize() == HullSize.FRIGATE; }
    public boolean isDestroyer() { return getHullSpec().getHullSize() == HullSize.DESTROYER; }
    public boolean isCruiser() { return getHullSpec().getHullSize() == HullSize.CRUISER; }
    public boolean isCapital() { return getHullSpec().getHullSize() == HullSize.CAPITAL_SHIP; }
    public boolean isCarrier() { return getHullSpec().getFighterBays() > 0; }
    public boolean isCivilian() { return getHullSpec().hasTag("civilian"); }
    public boolean isPhaseShip() { return getHullSpec().hasTag("phase"); }
}
