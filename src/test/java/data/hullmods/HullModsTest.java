/*
 * Checks hullmods loaded the way the host loads them: by instantiating the effect class named in
 * their spec row. install runs the before-creation hook on the ship's stats and then the
 * after-creation hook on the ship, in that order. battle sets a new global combat engine. frames
 * advances that engine and then calls advanceInCombat on the one shared mod object for each listed
 * ship, so the repair and vent tests require that object to track each ship separately. Stat
 * values are compared within E, and dyn reads a dynamic mod's flat total over a base of 0.
 */
package data.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

import data.scripts.util.MagicIncompatibleHullmods;

import org.junit.Test;

import static org.junit.Assert.*;

/** J18-J28: the host installs the hullmods of data/hullmods/hull_mods.csv on ships and runs them in battle. */
public class HullModsTest {
    private static final float E = 1e-4f;

    /** The hullmod as the host makes it: its row's script class. */
    private static BaseHullMod mod(String id) throws Exception {
        // Needs a public no-arg constructor. An unknown id or class name makes the test fail with
        // an exception.
        return (BaseHullMod) Class.forName(Global.getSettings().getHullModSpec(id).getEffectClass()).newInstance();
    }

    /** A ship of the given hull id built with the mod installed, as the host does on ship creation. */
    private static ShipAPI install(BaseHullMod m, String modId, String hullId, HullSize size) {
        // The 1000 is the hitpoint cap that the repair test runs into.
        ShipAPI ship = new ShipAPI(hullId, size, 1000, 100);
        // Added to the variant before the hooks run, so checks that look at the variant's mods
        // already see it.
        ship.getVariant().addMod(modId);
        m.applyEffectsBeforeShipCreation(size, ship.getMutableStats(), modId);
        m.applyEffectsAfterShipCreation(ship, modId);
        return ship;
    }

    /** A fresh battle holding the ships. */
    private static CombatEngineAPI battle(ShipAPI... ships) {
        CombatEngineAPI engine = new CombatEngineAPI();
        // Each call replaces the global engine, so mods that read Global.getCombatEngine see this
        // battle only.
        Global.setCombatEngine(engine);
        for (ShipAPI s : ships) engine.addShip(s);
        return engine;
    }

    /** Frames of the given length; each frame the host calls advanceInCombat of the one hullmod object on each ship. */
    private static void frames(CombatEngineAPI engine, BaseHullMod m, int n, float amount, ShipAPI... ships) {
        for (int i = 0; i < n; i++) {
            // The engine is advanced before the mods each frame, so its time is already current
            // when they run.
            engine.advance(amount);
            for (ShipAPI ship : ships) m.advanceInCombat(ship, amount);
        }
    }

    private static float dyn(ShipAPI s, String id) { return s.getMutableStats().getDynamic().getMod(id).computeEffective(0); }

    @Test
    public void flagshipBonusesAndBlockedMods() throws Exception {
        BaseHullMod m = mod("uaf_flagship");
        ShipAPI ship = install(m, "uaf_flagship", "uaf_flag", HullSize.CAPITAL_SHIP);
        MutableShipStatsAPI st = ship.getMutableStats();
        // Ballistic range over a base of 100 comes out as 215.
        assertEquals(1.15f, st.getBallisticRoFMult().getModifiedValue(), E);
        assertEquals(100f, st.getArmorBonus().computeEffective(0), E);
        assertEquals(215f, st.getBallisticWeaponRangeBonus().computeEffective(100), E);
        assertEquals(1.05f, st.getFluxCapacity().getMult(), E);
        assertEquals(7f, dyn(ship, "electronic_warfare_flat"), E);
        assertTrue(m.isApplicableToShip(ship));

        ShipAPI blocked = new ShipAPI("uaf_flag2", HullSize.CRUISER, 1000, 100);
        blocked.getVariant().addMod("targetingunit");
        // WARNINGS is static and shared, so it is cleared before counting the one warning expected
        // here.
        MagicIncompatibleHullmods.WARNINGS.clear();
        // The after-creation hook alone strips targetingunit from a ship that has it and records
        // exactly one warning naming it.
        m.applyEffectsAfterShipCreation(blocked, "uaf_flagship");
        assertFalse(blocked.getVariant().getHullMods().contains("targetingunit"));
        assertEquals(1, MagicIncompatibleHullmods.WARNINGS.size());
        assertTrue(MagicIncompatibleHullmods.WARNINGS.get(0).contains("targetingunit"));
        blocked.getVariant().addMod("pointdefenseai");
        // Adding pointdefenseai makes the flagship mod unavailable with its reason string. A
        // non-uaf hull such as onslaught is refused as well.
        assertFalse(m.isApplicableToShip(blocked));
        assertEquals("Unauthorized Access to Flagship Mainframe", m.getUnapplicableReason(blocked));
        assertFalse(m.isApplicableToShip(new ShipAPI("onslaught", HullSize.CAPITAL_SHIP, 1000, 100)));
    }

    @Test
    public void flagshipOptionsOnlyOnUafHulls() throws Exception {
        BaseHullMod armour = mod("uaf_flagship_armouring"), eccm = mod("uaf_flagship_eccm"), hangar = mod("uaf_flagship_exthangar");
        ShipAPI ship = new ShipAPI("uaf_flag", HullSize.CAPITAL_SHIP, 1000, 100);
        ShipAPI other = new ShipAPI("onslaught", HullSize.CAPITAL_SHIP, 1000, 100);
        for (BaseHullMod m : new BaseHullMod[]{armour, eccm, hangar}) {
            // All three options write into one ship's stats, so their effects add up: armour
            // totals 200 here.
            m.applyEffectsBeforeShipCreation(HullSize.CAPITAL_SHIP, ship.getMutableStats(), m.getClass().getSimpleName());
            assertTrue(m.isApplicableToShip(ship));
            assertFalse(m.isApplicableToShip(other));
        }
        assertEquals(200f, ship.getMutableStats().getArmorBonus().computeEffective(0), E);
        assertEquals(7f, dyn(ship, "electronic_warfare_flat"), E);
        // The hangar option sets the replacement-rate decrease multiplier to 0.75 and the increase
        // multiplier to 1.5.
        assertEquals(0.75f, ship.getMutableStats().getDynamic().getValue("replacement_rate_decrease_mult"), E);
        assertEquals(1.5f, ship.getMutableStats().getDynamic().getValue("replacement_rate_increase_mult"), E);
    }

    @Test
    public void groundSupportAndAtmosphericEntry() throws Exception {
        ShipAPI basic = install(mod("uaf_groundSupport"), "uaf_groundSupport", "uaf_a", HullSize.DESTROYER);
        ShipAPI adv = install(mod("uaf_groundSupportAdvanced"), "uaf_groundSupportAdvanced", "uaf_b", HullSize.DESTROYER);
        // The advanced version doubles ground support from 100 to 200, and casualties go from ×0.9
        // to ×0.8.
        assertEquals(100f, dyn(basic, "ground_support"), E);
        assertEquals(0.9f, basic.getMutableStats().getDynamic().getMod("ground_attack_casualties_mult").computeEffective(1), E);
        assertEquals(200f, dyn(adv, "ground_support"), E);
        assertEquals(0.8f, adv.getMutableStats().getDynamic().getMod("ground_attack_casualties_mult").computeEffective(1), E);
        BaseHullMod entry = mod("uaf_atmospheric_entry");
        // Atmospheric entry scales with hull size: 30 for a frigate and 150 for a capital ship.
        assertEquals(30f, dyn(install(entry, "uaf_atmospheric_entry", "uaf_c", HullSize.FRIGATE), "ground_support"), E);
        assertEquals(150f, dyn(install(entry, "uaf_atmospheric_entry", "uaf_d", HullSize.CAPITAL_SHIP), "ground_support"), E);
    }

    @Test
    public void auroranEngineeringRepairsEachShipEachIntervalUpToMax() throws Exception {
        BaseHullMod m = mod("uaf_auroranEngineering");
        ShipAPI ship = install(m, "uaf_auroranEngineering", "uaf_c", HullSize.CRUISER), frigate = install(m, "uaf_auroranEngineering", "uaf_f", HullSize.FRIGATE);
        // The cruiser starts 15 below its 1000 cap and the frigate at 500.
        ship.setHitpoints(985);
        frigate.setHitpoints(500);
        CombatEngineAPI engine = battle(ship, frigate);
        frames(engine, m, 5, 0.25f, ship, frigate); // 1.25 s: shorter than any interval (1.45-1.5 s)
        assertEquals(985f, ship.getHitpoints(), E);
        // At 1.5 s both intervals have passed: the cruiser gains 9 (985 to 994) and the frigate 3
        // (500 to 503).
        frames(engine, m, 1, 0.25f, ship, frigate);
        assertEquals("each ship by its own timer and size", "994.0 503.0", ship.getHitpoints() + " " + frigate.getHitpoints());
        frames(engine, m, 6, 0.25f, ship, frigate);
        // Another 1.5 s would give 994 + 9 = 1003, which is capped at 1000.
        assertEquals(1000f, ship.getHitpoints(), E); // 1003 capped
        frames(engine, m, 6, 0.25f, ship, frigate);
        // The frigate has gained 3 per interval: 503, then 506, then 509.
        assertEquals("1000.0 509.0", ship.getHitpoints() + " " + frigate.getHitpoints());
        frigate.hulk = true;
        // Only the frigate is advanced; as a hulk it gains nothing.
        frames(engine, m, 6, 0.25f, frigate);
        assertEquals("a hulk is not repaired", 509f, frigate.getHitpoints(), E);
        assertTrue(m.isApplicableToShip(ship));
        // The wolf hull is refused, while the uaf cruiser hull above is accepted.
        assertFalse(m.isApplicableToShip(new ShipAPI("wolf", HullSize.FRIGATE, 1000, 100)));
    }

    @Test
    public void automataVentsEachIntervalAndFloorsAtMinFlux() throws Exception {
        BaseHullMod m = mod("uaf_automataSpecification");
        ShipAPI ship = install(m, "uaf_automataSpecification", "uaf_ai_d", HullSize.DESTROYER);
        MutableShipStatsAPI st = ship.getMutableStats();
        // Armour ×0.97, top speed +4% and sensor profile ×0.8.
        assertEquals(0.97f, st.getArmorBonus().getMult(), E);
        assertEquals(4f, st.getMaxSpeed().getPercentMod(), E);
        assertEquals(0.8f, st.getSensorProfile().getMult(), E);
        ShipAPI capital = install(m, "uaf_automataSpecification", "uaf_ai_c", HullSize.CAPITAL_SHIP);
        ship.fluxTracker.maxFlux = 5000;
        ship.fluxTracker.currFlux = 3000;
        ship.fluxTracker.hardFlux = 2000;
        capital.fluxTracker.maxFlux = 20000;
        capital.fluxTracker.currFlux = 4000;
        CombatEngineAPI engine = battle(ship, capital);
        frames(engine, m, 1, 1.25f, ship, capital); // each 1.25 s frame holds one interval (1-1.25 s)
        // Worked: 3000 − 350 (7% of 5000) = 2650, and 4000 − 3000 (15% of 20000) = 1000.
        assertEquals("7% of 5000, 15% of 20000", "2650.0 1000.0", ship.getCurrFlux() + " " + capital.getCurrFlux());
        frames(engine, m, 3, 1.25f, ship);
        // 2650 would drop to 2300 and then to 1950, but flux never goes below the 2000 hard flux.
        assertEquals(2000f, ship.getCurrFlux(), E); // the hard flux stays
        ship.fluxTracker.currFlux = 1200;
        // Current flux set below the hard flux is lifted back up to 2000 on the next interval.
        frames(engine, m, 1, 1.25f, ship);
        assertEquals(2000f, ship.getCurrFlux(), E); // raised to the minimum

        // Applicability needs uaf_auroranEngineering on the variant. A uaf_d hull with that same
        // mod is still refused, so the hull id matters too.
        assertFalse(m.isApplicableToShip(ship)); // no uaf_auroranEngineering yet
        ship.getVariant().addMod("uaf_auroranEngineering");
        assertTrue(m.isApplicableToShip(ship));
        ShipAPI plain = new ShipAPI("uaf_d", HullSize.DESTROYER, 1000, 100);
        plain.getVariant().addMod("uaf_auroranEngineering");
        assertFalse(m.isApplicableToShip(plain));
    }

    private static float cpRate(ShipAPI s) { return dyn(s, "command_point_rate_flat"); }

    @Test
    public void communicationSuitesBuffTheFlagshipAndLivingShipsOfItsSideByPlayerShipOrCommander() throws Exception {
        for (String id : new String[]{"uaf_centralizedCommunication", "uaf_eyeseau_comm"}) {
            BaseHullMod m = mod(id);
            ShipAPI ship = install(m, id, "uaf_eye", HullSize.CAPITAL_SHIP);
            ShipAPI ally = new ShipAPI("uaf_a", HullSize.FRIGATE, 1000, 100), wreck = new ShipAPI("uaf_w", HullSize.FRIGATE, 1000, 100),
                    foe = new ShipAPI("uaf_e", HullSize.FRIGATE, 1000, 100);
            // The ally is alive; the wreck is also on the player's side but is a hulk. The foe's
            // owner of 1 puts it on the other side.
            ally.ally = wreck.ally = wreck.hulk = true;
            foe.owner = foe.originalOwner = 1;
            CombatEngineAPI engine = battle(ship, ally, wreck, foe);
            engine.playerShip = ship;
            // Only the suite ship runs the mod, yet its one frame writes buffs into the other
            // ships' stats.
            frames(engine, m, 1, 0.1f, ship);
            assertEquals(id, 2.5f, cpRate(ship), E);
            // The living ally gets recoil ×0.5, ballistic range 100 to 115 and missile range 100
            // to 80. The wreck and the foe keep recoil 1.
            assertEquals(id, 0.5f, ally.getMutableStats().getMaxRecoilMult().getModifiedValue(), E);
            assertEquals(id, 115f, ally.getMutableStats().getBallisticWeaponRangeBonus().computeEffective(100), E);
            assertEquals(id, 80f, ally.getMutableStats().getMissileWeaponRangeBonus().computeEffective(100), E);
            assertEquals(id, 1f, wreck.getMutableStats().getMaxRecoilMult().getModifiedValue(), E);
            assertEquals(id, 1f, foe.getMutableStats().getMaxRecoilMult().getModifiedValue(), E);

            // On the other side's ship, the suite buffs that side and not the player's allies.
            ShipAPI enemy = install(m, id, "uaf_eye", HullSize.CAPITAL_SHIP), playerAlly = new ShipAPI("uaf_a", HullSize.FRIGATE, 1000, 100);
            enemy.owner = enemy.originalOwner = 1;
            playerAlly.ally = true;
            frames(battle(enemy, playerAlly, foe), m, 1, 0.1f, enemy);
            assertEquals(id, 0.5f, foe.getMutableStats().getMaxRecoilMult().getModifiedValue(), E);
            assertEquals(id, 1f, playerAlly.getMutableStats().getMaxRecoilMult().getModifiedValue(), E);
        }

        BaseHullMod m = mod("uaf_centralizedCommunication");
        ShipAPI ship = install(m, "uaf_centralizedCommunication", "uaf_cc", HullSize.CRUISER);
        PersonAPI commander = new PersonAPI();
        CampaignFleetAPI fleet = new CampaignFleetAPI("f", "uaf", "Fleet");
        fleet.setCommander(commander);
        FleetMemberAPI member = new FleetMemberAPI(ship.getVariant());
        fleet.getFleetData().addFleetMember(member);
        ship.getMutableStats().setFleetMember(member);
        CombatEngineAPI engine = battle(ship);
        engine.playerShip = ship;
        frames(engine, m, 1, 0.1f, ship);
        // 2.5 for the player ship, 0 once it is not, 2.5 when its captain is the fleet's commander
        // and 0 for any other captain. Running again resets the rate rather than stacking it.
        assertEquals(2.5f, cpRate(ship), E);
        engine.playerShip = null;
        frames(engine, m, 1, 0.1f, ship);
        assertEquals(0f, cpRate(ship), E);
        ship.captain = commander;
        frames(engine, m, 1, 0.1f, ship);
        assertEquals(2.5f, cpRate(ship), E);
        ship.captain = new PersonAPI();
        frames(engine, m, 1, 0.1f, ship);
        assertEquals(0f, cpRate(ship), E);
    }

    @Test
    public void eyeseauShipStatsAndFleetSensors() throws Exception {
        BaseHullMod m = mod("uaf_eyeseau_comm");
        // In no fleet, the mod changes only the ship's own stats.
        ShipAPI loose = install(m, "uaf_eyeseau_comm", "uaf_eye", HullSize.CRUISER); // in no fleet: nothing raised
        assertEquals(0.8f, loose.getMutableStats().getEnergyDamageTakenMult().getModifiedValue(), E);
        assertEquals(20f, dyn(loose, "survey_cost_reduction_supplies"), E);
        assertEquals(4f, dyn(loose, "electronic_warfare_flat"), E);
        assertEquals(350f, loose.getMutableStats().getSensorStrength().getModifiedValue(), E);

        ShipAPI ship = new ShipAPI("uaf_eye", HullSize.CRUISER, 1000, 100);
        CampaignFleetAPI fleet = new CampaignFleetAPI("f", "uaf", "Fleet");
        FleetMemberAPI member = new FleetMemberAPI(ship.getVariant());
        fleet.getFleetData().addFleetMember(member);
        ship.getMutableStats().setFleetMember(member);
        // Only the after-creation hook is run. With the ship in a fleet, it raises the fleet's
        // stats.
        m.applyEffectsAfterShipCreation(ship, "uaf_eyeseau_comm");
        // Sensor range goes from 100 to 125, detected range from 100 to 75, go-dark effectiveness
        // to 0.5, and nascent points become visible.
        assertEquals(125f, fleet.getStats().getSensorRangeMod().computeEffective(100), E);
        assertEquals(75f, fleet.getStats().getDetectedRangeMod().computeEffective(100), E);
        assertEquals(0.5f, fleet.getStats().getDynamic().getValue("go_dark_effectiveness"), E);
        assertEquals(1f, fleet.getStats().getDynamic().getMod("can_see_nascent_points").computeEffective(0), E);
    }

    @Test
    public void electronicWarfareScalesUpkeepWithDmodEffect() throws Exception {
        BaseHullMod m = mod("uaf_electronicWarfare");
        ShipAPI ship = install(m, "uaf_electronicWarfare", "uaf_ew", HullSize.CRUISER);
        MutableShipStatsAPI st = ship.getMutableStats();
        assertEquals(0.5f, st.getEccmChance().getModifiedValue(), E);
        assertEquals(4f, dyn(ship, "electronic_warfare_flat"), E);
        assertEquals(0.5f, st.getDynamic().getValue("electronic_warfare_penalty_mult"), E);
        // On the first ship, supplies per month are +100% and minimum crew +50%.
        assertEquals(100f, st.getSuppliesPerMonth().getPercentMod(), E);
        assertEquals(50f, st.getMinCrewMod().getPercentMod(), E);
        assertEquals(0.8f, st.getDynamic().getValue("ship_cost_mult"), E);

        ShipAPI eased = new ShipAPI("uaf_ew", HullSize.CRUISER, 1000, 100);
        eased.getMutableStats().getDynamic().getStat("dmod_effect_mult").modifyMult("x", 0.5f);
        m.applyEffectsBeforeShipCreation(HullSize.CRUISER, eased.getMutableStats(), "uaf_electronicWarfare");
        // With dmod_effect_mult at 0.5, both penalties are halved: supplies +50% and crew +25%.
        assertEquals(50f, eased.getMutableStats().getSuppliesPerMonth().getPercentMod(), E);
        assertEquals(25f, eased.getMutableStats().getMinCrewMod().getPercentMod(), E);
        assertFalse(m.isApplicableToShip(new ShipAPI("eagle", HullSize.CRUISER, 1000, 100)));
    }

    @Test
    public void enhancedPdRangeBySizeEachFrame() throws Exception {
        BaseHullMod m = mod("uaf_enhanced_pd");
        ShipAPI ship = install(m, "uaf_enhanced_pd", "uaf_pd", HullSize.CRUISER);
        // Three frames still give +20%, so the range bonus is set each frame and not added up.
        frames(battle(ship), m, 3, 0.1f, ship);
        assertEquals(20f, ship.getMutableStats().getNonBeamPDWeaponRangeBonus().getPercentMod(), E);
    }

    @Test
    public void fighterPacksArmTheCarriersFighters() throws Exception {
        ShipAPI carrier = new ShipAPI("uaf_carrier", HullSize.CRUISER, 1000, 100);
        carrier.getHullSpec().setFighterBays(2);
        String[][] packs = {{"uaf_fighterModulePacks_assault", "uaf_triyia_pdx"}, {"uaf_fighterModulePacks_missile", "uaf_vocal_m_srm"}};
        for (String[] p : packs) {
            BaseHullMod m = mod(p[0]);
            assertTrue(m.isApplicableToShip(carrier));
            ShipAPI fighter = new ShipAPI("uaf_fighter", HullSize.FIGHTER, 100, 10);
            // Each pack replaces whatever sits in the fighter's MODULE_ANCHOR slot with its own
            // weapon.
            fighter.getVariant().addWeapon("MODULE_ANCHOR", "uaf_old");
            m.applyEffectsToFighterSpawnedByShip(fighter, carrier, p[0]);
            assertEquals(p[1], fighter.getVariant().getWeaponId("MODULE_ANCHOR"));
        }
        BaseHullMod m = mod("uaf_fighterModulePacks_assault");
        ShipAPI noBays = new ShipAPI("uaf_gunship", HullSize.CRUISER, 1000, 100);
        ShipAPI other = new ShipAPI("heron", HullSize.CRUISER, 1000, 100);
        other.getHullSpec().setFighterBays(2);
        // A uaf hull without fighter bays is refused, and so is a non-uaf carrier that has two
        // bays.
        assertFalse(m.isApplicableToShip(noBays));
        assertFalse(m.isApplicableToShip(other));
        assertEquals("Hullmod exclusive for UAF Carriers", m.getUnapplicableReason(other));
    }

    @Test
    public void fighterSystemCollisionByFlameoutAndPhase() throws Exception {
        BaseHullMod m = mod("uaf_fighterSystem");
        ShipAPI ship = install(m, "uaf_fighterSystem", "uaf_fs", HullSize.FRIGATE);
        assertEquals(CollisionClass.FIGHTER, ship.getCollisionClass());
        CombatEngineAPI engine = battle(ship);
        // A flameout turns the fighter-class hull into SHIP collision, phasing turns it into NONE,
        // and clearing both restores FIGHTER.
        ship.getEngineController().forceFlameout();
        frames(engine, m, 1, 0.1f, ship);
        assertEquals(CollisionClass.SHIP, ship.getCollisionClass());
        ship.phased = true;
        frames(engine, m, 1, 0.1f, ship);
        assertEquals(CollisionClass.NONE, ship.getCollisionClass());
        ship.phased = ship.getEngineController().flamedOut = false;
        frames(engine, m, 1, 0.1f, ship);
        assertEquals(CollisionClass.FIGHTER, ship.getCollisionClass());
    }

    @Test
    public void aurorianEnforcerLoadsAndDoesNothing() throws Exception {
        BaseHullMod m = mod("uaf_aurorianEnforcer");
        ShipAPI ship = install(m, "uaf_aurorianEnforcer", "uaf_en", HullSize.DESTROYER);
        ship.setHitpoints(600);
        // Thirty frames leave hitpoints at 600 and the collision class at SHIP.
        frames(battle(ship), m, 30, 0.1f, ship);
        assertEquals(600f, ship.getHitpoints(), E);
        assertEquals(CollisionClass.SHIP, ship.getCollisionClass());
    }
}
