package com.fs.starfarer.api.campaign;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host game's JumpPointAPI: a jump point with its related planet and destinations. */
public class JumpPointAPI extends SectorEntityToken {
    private PlanetAPI relatedPlanet;
    private final List<JumpPointAPI> destinations = new ArrayList<>();

    public JumpPointAPI(String id, String name) { super(id, name); }

    public void setRelatedPlanet(PlanetAPI planet) { relatedPlanet = planet; }
    public PlanetAPI getRelatedPlanet() { return relatedPlanet; }
    /** Only picks how it is drawn; the stand-in draws nothing. */
    public void setStandardWormholeToHyperspaceVisual() {}
    public void addDestination(JumpPointAPI destination) { destinations.add(destination); }
    public List<JumpPointAPI> getDestinations() { return destinations; }
}
