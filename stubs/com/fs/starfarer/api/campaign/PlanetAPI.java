package com.fs.starfarer.api.campaign;

/** Stand-in for the host game's PlanetAPI: a planet or star with its type and radius. */
public class PlanetAPI extends SectorEntityToken {
    private final String typeId;
    private final float radius;
    private final boolean star;

    public PlanetAPI(String id, String name, String typeId, float radius, boolean star) {
        super(id, name);
        this.typeId = typeId;
        this.radius = radius;
        this.star = star;
    }

    public float getRadius() { return radius; }
    public boolean isStar() { return star; }
}
