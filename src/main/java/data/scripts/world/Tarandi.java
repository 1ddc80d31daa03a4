/*
 * Builds the Tarandii star system at fixed coordinates, with an orange star, five planets, a dust
 * ring around Sippe, an asteroid belt and two jump points tied to Ophiles and Zilia. generate
 * places everything, has the system create its hyperspace jump points, and then calls cleanup.
 * cleanup clears hyperspace fog around the system, so it runs last, once every body is in place.
 */
package data.scripts.world;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.JumpPointAPI;
import com.fs.starfarer.api.campaign.PlanetAPI;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.impl.campaign.procgen.NebulaEditor;
import com.fs.starfarer.api.impl.campaign.terrain.HyperspaceTerrainPlugin;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

public class Tarandi {
    
    public void generate(SectorAPI sector) {
        StarSystemAPI system = sector.createStarSystem("Tarandii System");
        Global.getSector().getEconomy();

        //GENERATING STAR SYSTEM

        system.getLocation().set(-35400f, -31000f);

        PlanetAPI star = system.initStar("uaf_tarandi_star", "star_orange", 1720, 500);
        star.setName("5237 Tarandi");

        //HELVOMIA
        PlanetAPI helvomia = system.addPlanet("uaf_helvomia", star, "Helvomia", "lava_minor", 23, 150, 3750, 15);

        //OPHILES
        PlanetAPI ophiles = system.addPlanet("uaf_ophiles", star, "Ophilles", "barren_castiron", 78, 450, 6700, 35);

        JumpPointAPI innerJumpPoint = Global.getFactory().createJumpPoint("uaf_ophiles_jp", "Ophiles Jump Point");
        // Orbits Ophiles at angle 180, 1100 units out, with a 130-day period, so the jump point
        // moves with the planet rather than the star.
        innerJumpPoint.setCircularOrbit(ophiles, 180, 1100f, 130f);
        innerJumpPoint.setStandardWormholeToHyperspaceVisual();
        innerJumpPoint.setRelatedPlanet(ophiles);
        // Creating the jump point does not place it; adding it here does, after its orbit and its
        // link to Ophiles are set.
        system.addEntity(innerJumpPoint);

        //SIPPE
        PlanetAPI sippe = system.addPlanet("uaf_sippe", star, "Sippe P64O", "rocky_metallic", 61, 435, 8700, 70);
        system.addRingBand(sippe, "misc", "rings_dust0", 150f, 1, Color.DARK_GRAY, 150f, 500, 300f); //texture band width, band index, color, band width, orbit radius, orbit days

        //CORRIX
        PlanetAPI corrix = system.addPlanet("uaf_corrix", star, "Corix R051", "rocky_ice", 35, 200, 12900, 140);

        //STELLAR BELT
        system.addAsteroidBelt(star, 700, 16000f, 700f, 280f, 420f); //asteroid count, orbit radius, belt width, min/max orbital days

        //ZILIA
        PlanetAPI zilia = system.addPlanet("uaf_zilia", star, "Zilia 9A", "ice_giant", 77, 600, 18000, 840);

        JumpPointAPI zilliaJp = Global.getFactory().createJumpPoint("uaf_zilia_jp", "Zilia Jump Point");
        zilliaJp.setCircularOrbit(zilia, 180, 900f, 130f);
        zilliaJp.setStandardWormholeToHyperspaceVisual();
        zilliaJp.setRelatedPlanet(zilia);
        system.addEntity(zilliaJp);

        // Setup Jump Point to hyperspace
        system.autogenerateHyperspaceJumpPoints();
        cleanup(system);
    }

    // Dodgy fog cleanup
    void cleanup(StarSystemAPI system) {
        HyperspaceTerrainPlugin plugin = (HyperspaceTerrainPlugin) Misc.getHyperspaceTerrain().getPlugin();
        NebulaEditor editor = new NebulaEditor(plugin);
        // Two hyperspace tiles; a tile size of 200 would make this 400.
        float minRadius = plugin.getTileSize() * 2f;

        float radius = system.getMaxRadiusInHyperspace();
        // First pass clears the full circle out to the system radius plus one tile; with radius
        // 1000 and tile 200 that reaches 1200.
        editor.clearArc(system.getLocation().x, system.getLocation().y, 0, radius + minRadius * 0.5f, 0, 360f);
        // Second pass reaches two tiles out, 1400 in the same example, and takes an extra argument
        // of 0.25.
        editor.clearArc(system.getLocation().x, system.getLocation().y, 0, radius + minRadius, 0, 360f, 0.25f);
    }
}
