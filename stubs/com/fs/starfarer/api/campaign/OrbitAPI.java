package com.fs.starfarer.api.campaign;

/** Stand-in for the host game's OrbitAPI: a circular orbit around a focus. */
public class OrbitAPI {
    private final SectorEntityToken focus;
    private final float angle, radius, days;

    public OrbitAPI(SectorEntityToken focus, float angle, float radius, float days) {
        this.focus = focus;
        this.angle = angle;
        this.radius = radius;
        this.days = days;
    }

    public SectorEntityToken getFocus() { return focus; }
    public float getAngle() { return angle; }
    public float getRadius() { return radius; }
}
