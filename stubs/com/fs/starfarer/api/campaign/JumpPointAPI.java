package com.fs.starfarer.api.campaign;

/** Stand-in for the host game's JumpPointAPI: a jump point with its related planet. */
public class JumpPointAPI extends SectorEntityToken {
    private PlanetAPI relatedPlanet;

    public JumpPointAPI(String id, String name) { super(id, name); }

    public void setRelatedPlanet(PlanetAPI planet) { relatedPlanet = planet; }
    public PlanetAPI getRelatedPlanet() { return relatedPlanet; }
    /** Only picks how it is drawn; the stand-in draws nothing. */
    public void setStandardWormholeToHyperspaceVisual() {}
}
