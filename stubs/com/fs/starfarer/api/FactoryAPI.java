package com.fs.starfarer.api;

import com.fs.starfarer.api.campaign.JumpPointAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.fleet.FleetMemberType;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host game's FactoryAPI: creates fleet members, jump points, markets and people. No ship files come with the stand-in, so the host or a test registers the variants (addVariant) that fleet members are made from. */
public class FactoryAPI {
    private final Map<String, ShipVariantAPI> variants = new HashMap<>();

    public void addVariant(ShipVariantAPI variant) { variants.put(variant.getHullVariantId(), variant); }

    /** A member with its own copy of the registered variant; an unknown variant id throws. */
    public FleetMemberAPI createFleetMember(FleetMemberType type, String variantId) {
        ShipVariantAPI v = variants.get(variantId);
        if (v == null) throw new IllegalArgumentException("unknown variant " + variantId);
        ShipVariantAPI copy = new ShipVariantAPI(variantId, v.getHullSpec());
        for (String mod : v.getHullMods()) copy.addMod(mod);
        return new FleetMemberAPI(copy);
    }

    public JumpPointAPI createJumpPoint(String id, String name) { return new JumpPointAPI(id, name); }
    public MarketAPI createMarket(String id, String name, int size) { return new MarketAPI(id, name, size); }
    public PersonAPI createPerson() { return new PersonAPI(); }
}
