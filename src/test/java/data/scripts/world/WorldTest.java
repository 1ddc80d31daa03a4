/*
 * Starts a new game through TestScenes and checks the two systems it generates. The checks cover
 * location, star, planets and their orbit foci, ring and belt placement, jump points, one system's
 * pirate market and the matching hyperspace jump points and cleared fog. newGame stores the sector
 * in a field that the jump point and fog helpers read, so each test calls it before them.
 */
package data.scripts.world;

import com.fs.starfarer.api.campaign.*;
import com.fs.starfarer.api.campaign.econ.Industry;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.econ.MarketConditionAPI;
import com.fs.starfarer.api.campaign.econ.SubmarketAPI;
import com.fs.starfarer.api.impl.campaign.terrain.HyperspaceTerrainPlugin;
import com.fs.starfarer.api.util.Misc;

import data.scripts.TestScenes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

/** J2, J3: the systems the mod plugin's onNewGame generates. */
public class WorldTest {

    /**
     * Set by newGame and read by the hyperspace helpers.
     */
    private SectorAPI sector;

    private StarSystemAPI newGame(String system) throws Exception {
        sector = TestScenes.newGame();
        // Returns the first system whose name matches exactly, or fails with that name as the
        // message.
        for (StarSystemAPI s : sector.getStarSystems()) if (s.getName().equals(system)) return s;
        throw new AssertionError(system);
    }

    private static List<String> names(List<? extends SectorEntityToken> entities) {
        List<String> names = new ArrayList<>();
        for (SectorEntityToken e : entities) names.add(e.getName());
        return names;
    }

    /** Hyperspace holds a jump point at the system's location for each of the system's jump points. */
    private void assertHyperspaceJumpPoints(StarSystemAPI system) {
        int n = 0;
        // Matches by exact location equality, so a hyperspace jump point placed even slightly off
        // the system's location is not counted.
        for (JumpPointAPI outer : sector.getHyperspace().getEntities(JumpPointAPI.class)) if (outer.getLocation().equals(system.getLocation())) n++;
        assertEquals(system.getEntities(JumpPointAPI.class).size(), n);
    }

    /** Two arcs cleared around the system: out to its radius + one tile, then + two tiles at noise 0.25. */
    private void assertFogCleared(StarSystemAPI system) {
        HyperspaceTerrainPlugin fog = (HyperspaceTerrainPlugin) Misc.getHyperspaceTerrain().getPlugin();
        float r = system.getMaxRadiusInHyperspace(), tile = fog.getTileSize();
        List<String> arcs = new ArrayList<>();
        // Only arcs centred exactly on this system are kept, so clearings for other systems do not
        // affect the check. The expected list is compared in order: the inner arc at noise 0, then
        // the outer one.
        for (float[] a : fog.getClearedArcs()) if (a[0] == system.getLocation().x && a[1] == system.getLocation().y) arcs.add(Arrays.toString(a));
        assertEquals(Arrays.asList(
                Arrays.toString(new float[] {system.getLocation().x, system.getLocation().y, 0, r + tile, 0, 360, 0}),
                Arrays.toString(new float[] {system.getLocation().x, system.getLocation().y, 0, r + 2 * tile, 0, 360, 0.25f})), arcs);
    }

    @Test
    public void tarandiSystem() throws Exception {
        StarSystemAPI system = newGame("Tarandii System");
        assertEquals(-35400f, system.getLocation().x, 0);
        assertEquals(-31000f, system.getLocation().y, 0);
        PlanetAPI star = system.getStar();
        assertEquals("5237 Tarandi", star.getName());
        assertTrue(star.isStar());

        List<PlanetAPI> planets = system.getEntities(PlanetAPI.class);
        // Drops the star so the list holds planets alone, in generation order.
        planets.remove(star);
        assertEquals(Arrays.asList("Helvomia", "Ophilles", "Sippe P64O", "Corix R051", "Zilia 9A"), names(planets));
        // Every planet orbits the star directly.
        for (PlanetAPI p : planets) assertSame(star, p.getOrbit().getFocus());

        SectorEntityToken ring = system.getEntityById("uaf_sippe_ring_band"), belt = system.getEntityById("uaf_tarandi_star_asteroid_belt");
        // Index 2 is Sippe P64O, so the ring band circles that planet at radius 500.
        assertSame(planets.get(2), ring.getOrbit().getFocus());
        assertEquals(500f, ring.getOrbit().getRadius(), 0);
        assertSame(star, belt.getOrbit().getFocus());
        assertEquals(16000f, belt.getOrbit().getRadius(), 0);

        List<JumpPointAPI> jps = system.getEntities(JumpPointAPI.class);
        assertEquals(Arrays.asList("Ophiles Jump Point", "Zilia Jump Point"), names(jps));
        // Each jump point orbits the planet it is related to, here Ophilles and Zilia 9A.
        for (JumpPointAPI jp : jps) assertSame(jp.getRelatedPlanet(), jp.getOrbit().getFocus());
        assertEquals(Arrays.asList(planets.get(1), planets.get(4)), Arrays.asList(jps.get(0).getRelatedPlanet(), jps.get(1).getRelatedPlanet()));
        assertHyperspaceJumpPoints(system);
        assertFogCleared(system);
    }

    @Test
    public void xenenhuSystemWithPirateMarket() throws Exception {
        StarSystemAPI system = newGame("Xenenhu-Hualgar Cluster");
        assertEquals("11289 Xenenhu-Hualgar", system.getStar().getName());

        MarketAPI market = sector.getEconomy().getMarket("uaf_yithagua_station_market");
        assertEquals("Wraiths of Yithagua", market.getName());
        assertEquals(3, market.getSize());
        assertEquals("pirates", market.getFactionId());
        // The tariff is compared by its modified value, which is 0.2.
        assertEquals(0.2f, market.getTariff().getModifiedValue(), 1e-6);
        SectorEntityToken yithagua = system.getEntityById("uaf_yithagua"), station = system.getEntityById("uaf_yithagua_station");
        assertSame(yithagua, market.getPrimaryEntity());
        assertTrue(market.getConnectedEntities().contains(station));
        // The planet and its station share the same market and both belong to the pirates.
        for (SectorEntityToken e : Arrays.asList(yithagua, station)) {
            assertSame(market, e.getMarket());
            assertEquals("pirates", e.getFactionId());
        }
        assertEquals("station_pirate_type", station.getCustomEntityType());
        assertSame(yithagua, station.getOrbit().getFocus());

        List<String> ids = new ArrayList<>();
        for (Industry i : market.getIndustries()) ids.add(i.getId());
        assertEquals(Arrays.asList("population", "spaceport", "grounddefenses", "patrolhq", "waystation"), ids);
        ids.clear();
        for (MarketConditionAPI c : market.getConditions()) ids.add(c.getId());
        assertEquals(Arrays.asList("population_3", "extreme_weather", "large_refugee_population", "organized_crime", "dissident"), ids);
        ids.clear();
        for (SubmarketAPI s : market.getSubmarketsCopy()) ids.add(s.getSpecId());
        assertEquals(Arrays.asList("generic_military", "storage", "open_market", "black_market"), ids);

        List<PlanetAPI> planets = system.getEntities(PlanetAPI.class);
        assertEquals(Arrays.asList("11289 Xenenhu-Hualgar", "Yithagua", "Beron YBQ9", "Beron JG1"), names(planets));
        // Index 2 is Beron YBQ9, the focus of the orbital junk.
        assertSame(planets.get(2), system.getEntityById("uaf_beron_orbital_junk").getOrbit().getFocus());
        // The first jump point orbits the star, the second Beron JG1.
        List<JumpPointAPI> jps = system.getEntities(JumpPointAPI.class);
        assertEquals(2, jps.size());
        assertSame(planets.get(0), jps.get(0).getOrbit().getFocus());
        assertNull(jps.get(0).getRelatedPlanet());
        assertSame(planets.get(3), jps.get(1).getRelatedPlanet());
        assertSame(planets.get(3), jps.get(1).getOrbit().getFocus());
        assertHyperspaceJumpPoints(system);
        assertFogCleared(system);
    }
}
