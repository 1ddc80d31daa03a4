package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.Global;

import java.awt.Color;

import org.lwjgl.util.vector.Vector2f;

/** Stand-in for the host game's StarSystemAPI: a location with a star, planets, rings, belts and jump points, placed in hyperspace. */
public class StarSystemAPI extends LocationAPI {
    private final Vector2f location = new Vector2f();
    private PlanetAPI star;

    public StarSystemAPI(String name) { super(name); }

    /** The system's position in hyperspace. */
    public Vector2f getLocation() { return location; }
    public PlanetAPI getStar() { return star; }

    public PlanetAPI initStar(String id, String type, float radius, float coronaSize) {
        star = new PlanetAPI(id, name, type, radius, true);
        addEntity(star);
        return star;
    }

    public PlanetAPI addPlanet(String id, SectorEntityToken focus, String name, String type, float angle, float radius, float orbitRadius, float orbitDays) {
        PlanetAPI planet = new PlanetAPI(id, name, type, radius, false);
        planet.setCircularOrbit(focus, angle, orbitRadius, orbitDays);
        addEntity(planet);
        return planet;
    }

    public SectorEntityToken addRingBand(SectorEntityToken focus, String category, String key, float bandWidthInTexture, int bandIndex, Color color, float bandWidthInEngine, float middleRadius, float orbitDays) {
        return addOrbiting(focus, "ring_band", middleRadius, orbitDays);
    }

    public SectorEntityToken addAsteroidBelt(SectorEntityToken focus, int numAsteroids, float orbitRadius, float width, float minOrbitDays, float maxOrbitDays) {
        // One entity stands for the belt, ignoring numAsteroids, width and maxOrbitDays; the game
        // adds the belt's asteroids.
        return addOrbiting(focus, "asteroid_belt", orbitRadius, minOrbitDays);
    }

    public SectorEntityToken addOrbitalJunk(SectorEntityToken focus, String type, int num, float minSize, float maxSize, float orbitRadius, float width, float minOrbitDays, float maxOrbitDays, float minSpin, float maxSpin) {
        return addOrbiting(focus, type, orbitRadius, minOrbitDays);
    }

    private SectorEntityToken addOrbiting(SectorEntityToken focus, String type, float radius, float days) {
        SectorEntityToken e = addCustomEntity(focus.getId() + "_" + type, type, type, null);
        e.setCircularOrbit(focus, 0, radius, days);
        return e;
    }

    /** Puts a jump point in hyperspace at the system's location for each of the system's jump points. */
    public void autogenerateHyperspaceJumpPoints() {
        for (JumpPointAPI inner : getEntities(JumpPointAPI.class)) {
            JumpPointAPI outer = new JumpPointAPI(inner.getId() + "_hyperspace", inner.getName());
            outer.setLocation(location.x, location.y);
            Global.getSector().getHyperspace().addEntity(outer);
        }
    }

    /** The system's radius drawn in hyperspace: its farthest entity's distance from the centre, at a tenth of the scale. */
    public float getMaxRadiusInHyperspace() {
        float max = 0;
        for (SectorEntityToken e : entities) max = Math.max(max, e.getLocation().length());
        return max / 10f;
    }
}
