/*
 * Drives three rule commands the way a rule does. Each test builds a new game with newGame, wraps
 * an entity in an InteractionDialogAPI and passes string params through run, which makes them
 * tokens for execute. Results are read back from sector and character memory, the dialog's text
 * and visual panels, intel, cargo and fleets. sector.advance moves time so that scripts the
 * commands started can act. The TiltedDagger chain must be called in order, since later steps read
 * memory keys and entities that earlier steps created.
 */
package data.campaign.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.*;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.impl.campaign.intel.UAFTiltedDaggerBountyIntel;
import com.fs.starfarer.api.impl.campaign.intel.UAFTiltedDaggerWreckageIntel;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.util.Misc;

import data.scripts.TestScenes;
import data.utility.logging.logging;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

import static org.junit.Assert.*;

/** J11 UAFRecommendation, J12 UAFSpawnFleet, J13 UAFTiltedDagger (rule command). */
public class FleetAndStoryCommandsTest {
    /**
     * Set by newGame and null before it, so person() and every test body use it only after newGame
     * has run.
     */
    private SectorAPI sector;

    /** A new game with the player fleet in the Lunamun system and the fleets' variants registered. */
    private StarSystemAPI newGame() throws Exception {
        sector = TestScenes.newGame();
        // Registers the two variant ids the escort fleets are built from, each as a cruiser hull
        // spec, so that fleets naming them can be assembled.
        for (String v : new String[]{"uaf_rillaru_standard", "uaf_eyeseau_standard"})
            Global.getFactory().addVariant(new ShipVariantAPI(v, new ShipHullSpecAPI(v, HullSize.CRUISER, 3000)));
        // Takes the first star system as Lunamun. The last test checks that picked planets lie
        // outside it.
        StarSystemAPI lunamun = sector.getStarSystems().get(0);
        // Places the player fleet in that system, which is why the spawned escort in the second
        // test is expected to share the system's location.
        lunamun.addEntity(sector.getPlayerFleet());
        return lunamun;
    }

    /** Runs the rule command with the params, as the host runs a rule. */
    static boolean run(BaseCommandPlugin cmd, InteractionDialogAPI dialog, String... params) {
        // Each param becomes one token, in order: params[0] is the sub-command name and the rest
        // are its arguments. The rule id is always "rule" and the memory map is null.
        List<Misc.Token> tokens = new ArrayList<>();
        for (String p : params) tokens.add(new Misc.Token(p));
        return cmd.execute("rule", dialog, tokens, null);
    }

    /**
     * Looked up from the important-people list each time, so assertSame can compare the person the
     * commands stored with this one.
     */
    private PersonAPI person(String id) { return sector.getImportantPeople().getPerson(id); }

    @Test
    public void recommendationStoresTheActivePersonAndReducesTheirRelation() throws Exception {
        newGame();
        SectorEntityToken lunamun = sector.getEntityById("uaf_lunamun");
        InteractionDialogAPI dialog = new InteractionDialogAPI(lunamun);
        assertFalse(run(new UAFRecommendation(), dialog, "SetRecommendation")); // no active person yet
        assertFalse(run(new UAFRecommendation(), dialog, "ReduceRecommender", "-0.05"));
        assertTrue(sector.getMemoryWithoutUpdate().getKeys().isEmpty());
        lunamun.setActivePerson(person("uaf_yimie"));
        // Once an active person is set, SetRecommendation stores that person object under
        // $UAF_RecommendationEnt and a display string under $UAF_RecommendationSeal.
        assertTrue(run(new UAFRecommendation(), dialog, "SetRecommendation"));
        assertSame(person("uaf_yimie"), sector.getMemoryWithoutUpdate().get("$UAF_RecommendationEnt"));
        assertEquals("Captain Yimie", sector.getMemoryWithoutUpdate().get("$UAF_RecommendationSeal"));
        assertTrue(run(new UAFRecommendation(), dialog, "ReduceRecommender", "-0.05"));
        // The relation starts at 0 here, so the argument -0.05 is applied as it stands.
        assertEquals(-0.05f, person("uaf_yimie").getRelToPlayer().getRel(), 1e-6);
        // The fall stops at the suspicious level.
        run(new UAFRecommendation(), dialog, "ReduceRecommender", "-0.9");
        assertEquals(RepLevel.SUSPICIOUS.getMin(), person("uaf_yimie").getRelToPlayer().getRel(), 1e-6);
    }

    @Test
    public void escortFleetsAreShownSpawnedAtThePlayerAndEachSentToItsOwnHome() throws Exception {
        StarSystemAPI system = newGame();
        CampaignFleetAPI player = sector.getPlayerFleet();
        // Sets a known position so that the escort's spawn point can be compared with it after
        // spawnFleet.
        player.setLocation(100, 200);
        SectorEntityToken station = sector.getEntityById("uaf_eva_station"), lunamun = sector.getEntityById("uaf_lunamun");
        InteractionDialogAPI dialog = new InteractionDialogAPI(station), atLunamun = new InteractionDialogAPI(lunamun);
        // viewFleet builds the named fleet and puts it in the dialog's visual panel. fleetInfo
        // keeps that fleet object for the later spawnFleet on the same dialog.
        run(new UAFSpawnFleet(), dialog, "viewFleet", "uaf_escort_fleet_yimie");
        CampaignFleetAPI escort = dialog.getVisualPanel().fleetInfo;
        assertEquals("Auroran Escort Squadron", escort.getName());
        assertEquals(3, escort.getFleetSizeCount());
        assertSame(person("uaf_yimie"), escort.getCommander());
        assertSame(person("uaf_yimie"), escort.getFleetData().getMembersListCopy().get(0).getCaptain());
        assertTrue(dialog.getVisualPanel().fleetInfoTitle.startsWith("A small escort squadron"));

        // spawnFleet takes no id; it places the fleet last shown in this dialog at the player's
        // position, ordering INTERCEPT first and then ORBIT_AGGRESSIVE on the player.
        run(new UAFSpawnFleet(), dialog, "spawnFleet");
        assertSame(system, escort.getContainingLocation());
        assertEquals(player.getLocation(), escort.getLocation());
        List<FleetAssignmentDataAPI> orders = escort.getAssignmentsCopy();
        assertEquals(FleetAssignment.INTERCEPT, orders.get(0).getAssignment());
        assertEquals(FleetAssignment.ORBIT_AGGRESSIVE, orders.get(1).getAssignment());
        assertSame(player, orders.get(1).getTarget());

        // Day 1, then day 10 in total. The second escort is spawned from the Lunamun dialog at day
        // 10, so it is 20 days behind the first.
        sector.advance(1);
        sector.advance(9);
        run(new UAFSpawnFleet(), atLunamun, "viewFleet", "uaf_escort_fleet_yimie");
        run(new UAFSpawnFleet(), atLunamun, "spawnFleet");
        CampaignFleetAPI second = atLunamun.getVisualPanel().fleetInfo;
        sector.advance(1);
        // A viewFleet with no spawnFleet after it builds a fleet for the panel only and does not
        // disturb the two escorts already in space.
        run(new UAFSpawnFleet(), dialog, "viewFleet", "uaf_escort_fleet_yimie"); // shown, not sent
        sector.advance(20); // the first one's 30 days of escort are over
        // At day 31 the first escort is past its 30 days and heads for the station where it was
        // shown. The second has run only 21 days and is still orbiting.
        FleetAssignmentDataAPI home = escort.getCurrentAssignment();
        assertEquals(FleetAssignment.GO_TO_LOCATION_AND_DESPAWN, home.getAssignment());
        assertSame(station, home.getTarget());
        assertEquals("Returning to Eva Station", home.getActionText());
        assertEquals(FleetAssignment.ORBIT_AGGRESSIVE, second.getCurrentAssignment().getAssignment());
        // At day 41 the first escort has despawned and left its location. The second, 31 days in,
        // now targets Lunamun, the entity of the dialog that spawned it.
        sector.advance(10);
        assertFalse(escort.isAlive());
        assertNull(escort.getContainingLocation());
        assertSame(lunamun, second.getCurrentAssignment().getTarget());
    }

    @Test
    public void unknownEscortIdIsLoggedAndChangesNothing() throws Exception {
        newGame();
        // Captures log4j output from logging.log into a string. The appender is removed in finally
        // so that a failing assert does not leave it attached for other tests.
        StringWriter log = new StringWriter();
        WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
        logging.log.addAppender(appender);
        InteractionDialogAPI dialog = new InteractionDialogAPI(sector.getEntityById("uaf_eva_station"));
        try {
            // An unknown id still returns true. The test expects the exception text in the log
            // rather than a thrown exception, no fleet in the panel and no character memory keys.
            assertTrue(run(new UAFSpawnFleet(), dialog, "viewFleet", "no_such_fleet"));
        } finally {
            logging.log.removeAppender(appender);
        }
        assertTrue(log.toString().contains("Exception"));
        assertNull(dialog.getVisualPanel().fleetInfo);
        assertTrue(sector.getCharacterData().getMemoryWithoutUpdate().getKeys().isEmpty());
    }

    @Test
    public void tiltedDaggerChainRunsInOrder() throws Exception {
        newGame();
        MarketAPI lunamunMarket = sector.getEconomy().getMarket("uaf_lunamun_market");
        CargoAPI cargo = sector.getPlayerFleet().getCargo();
        MemoryAPI mem = sector.getMemoryWithoutUpdate(), charMem = sector.getCharacterData().getMemoryWithoutUpdate();
        InteractionDialogAPI dialog = new InteractionDialogAPI(sector.getEntityById("uaf_lunamun"));
        UAFTiltedDagger cmd = new UAFTiltedDagger();

        // ShowRewardA picks the wreck planet, stores it under $TiltedDaggerWreckLocation and
        // writes a first paragraph naming the planet and its system.
        run(cmd, dialog, "ShowRewardA");
        PlanetAPI wreckPlanet = (PlanetAPI) mem.get("$TiltedDaggerWreckLocation");
        assertEquals("Go to " + wreckPlanet.getName() + " in " + wreckPlanet.getContainingLocation().getName()
                + " it should be less than 35 LY from our location.", dialog.getTextPanel().paragraphs.get(0));

        run(cmd, dialog, "SpawnTiltedDaggerWreckage");
        SectorEntityToken wreck = sector.getEntityById("uaf_tilted_dagger_wreckage");
        assertSame(wreckPlanet, wreck.getOrbit().getFocus());
        // Orbit radius minus planet radius gives the gap above the planet's surface, which the
        // test expects to fall between 200 and 400.
        float r = wreck.getOrbit().getRadius() - wreckPlanet.getRadius();
        assertTrue(r >= 200 && r <= 400);
        assertTrue(sector.getIntelManager().getIntel().get(0) instanceof UAFTiltedDaggerWreckageIntel);
        assertEquals("You have received notification from Yimie.", sector.getCampaignUI().messages.get(0));

        // Interacting removes the wreck entity, sets $TiltedDaggerWreckFound and gives one green
        // keycard. After one more day the wreckage intel is gone.
        run(cmd, dialog, "InteractedWithWreckage");
        assertNull(sector.getEntityById("uaf_tilted_dagger_wreckage"));
        assertTrue(charMem.getBoolean("$TiltedDaggerWreckFound"));
        assertEquals(1, cargo.getSpecialQuantity("uaf_keycard_green"), 0);
        sector.advance(1);
        assertTrue(sector.getIntelManager().getIntel().isEmpty());

        run(cmd, dialog, "YimieLeave");
        assertFalse(lunamunMarket.getCommDirectory().getPeople().contains(person("uaf_yimie")));

        // GetPirateBase picks the base planet under $UAFTDMS2Target and takes the keycard back,
        // leaving 0.
        run(cmd, dialog, "GetPirateBase");
        PlanetAPI base = (PlanetAPI) mem.get("$UAFTDMS2Target");
        assertEquals(0, cargo.getSpecialQuantity("uaf_keycard_green"), 0);

        // SpawnPirateBase creates a size-6 pirate market with six industries on that planet, plus
        // a four-ship defector fleet in its system assigned to it, and adds bounty intel.
        run(cmd, dialog, "SpawnPirateBase");
        MarketAPI pirate = sector.getEconomy().getMarket("uaf_td_pirate_market");
        assertSame(pirate, base.getMarket());
        assertEquals("pirates", pirate.getFactionId());
        assertEquals(6, pirate.getSize());
        assertEquals(6, pirate.getIndustries().size());
        CampaignFleetAPI defector = (CampaignFleetAPI) sector.getEntityById("uaf_defector_fleet_main");
        assertSame(base.getContainingLocation(), defector.getContainingLocation());
        assertSame(person("uaf_mizuki"), defector.getCommander());
        assertEquals(4, defector.getFleetSizeCount());
        assertSame(base, defector.getCurrentAssignment().getTarget());
        assertTrue(sector.getIntelManager().getIntel().get(0) instanceof UAFTiltedDaggerBountyIntel);
        // While the defector fleet still has ships, a day passes with the bounty intel kept.
        sector.advance(1);
        assertEquals(1, sector.getIntelManager().getIntel().size());
        // Removing every member is how this test destroys the defector fleet. The next advance
        // sets $UAFDefectorDestroyed and drops the intel.
        for (com.fs.starfarer.api.fleet.FleetMemberAPI m : defector.getFleetData().getMembersListCopy())
            defector.getFleetData().removeFleetMember(m);
        sector.advance(1);
        assertTrue(charMem.getBoolean("$UAFDefectorDestroyed"));
        assertTrue(sector.getIntelManager().getIntel().isEmpty());

        run(cmd, dialog, "SetActive");
        assertSame(person("uaf_yimie"), dialog.getInteractionTarget().getActivePerson());
        // RewardCredits stores the amount as the formatted string "10,000". It is gone after only
        // a tenth of a day, so it is meant to be read straight away.
        run(cmd, dialog, "RewardCredits");
        assertEquals("10,000", mem.get("$UAFTiltedDaggerRewardMoney"));
        sector.advance(0.1f);
        assertFalse(mem.contains("$UAFTiltedDaggerRewardMoney"));
        run(cmd, dialog, "ShowHyperariaHangar");
        assertEquals("hyperaria_hangar", dialog.getVisualPanel().image.spriteKey);
        // Adds one uaf_hyperaria_custom_y fighter wing and appends a final paragraph in normal
        // font.
        run(cmd, dialog, "RewardHyperaria");
        assertEquals(1, cargo.getNumFighters("uaf_hyperaria_custom_y"));
        assertEquals("Gained Hyperaria, An experimental retro-fitted superaria",
                dialog.getTextPanel().paragraphs.get(dialog.getTextPanel().paragraphs.size() - 1));
        assertFalse(dialog.getTextPanel().smallFont);
    }

    @Test
    public void wreckAndBasePlanetsAreMarketFreePlanetsOutsideThePlayersSystem() throws Exception {
        StarSystemAPI lunamun = newGame();
        InteractionDialogAPI dialog = new InteractionDialogAPI(sector.getEntityById("uaf_lunamun"));
        // ShowRewardB writes the reward line as the second paragraph and highlights both the
        // distance and the amount.
        run(new UAFTiltedDagger(), dialog, "ShowRewardB");
        assertEquals("As promised, you will be rewarded 10,000", dialog.getTextPanel().paragraphs.get(1));
        assertTrue(dialog.getTextPanel().highlights.containsAll(Arrays.asList("35 LY", "10,000")));
        // The planets are picked at random, so 30 rounds of both picks raise the chance of
        // catching a bad one. Each pick must lie outside Lunamun, not be a star, and have no
        // market.
        for (int i = 0; i < 30; i++) {
            run(new UAFTiltedDagger(), dialog, "ShowRewardA");
            run(new UAFTiltedDagger(), dialog, "GetPirateBase");
            for (String key : new String[] {"$TiltedDaggerWreckLocation", "$UAFTDMS2Target"}) {
                PlanetAPI p = (PlanetAPI) sector.getMemoryWithoutUpdate().get(key);
                assertNotSame(lunamun, p.getContainingLocation());
                assertFalse(p.isStar());
                assertNull("Yithagua keeps its market", p.getMarket());
            }
        }
    }
}
