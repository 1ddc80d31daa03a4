package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;

import org.lwjgl.util.vector.Vector2f;

/** Stand-in for the host game's SectorEntityToken: an entity in a location with id, name, type, faction, market, orbit, memory and active person. */
public class SectorEntityToken {
    protected String id, name, type, factionId;
    protected LocationAPI containingLocation;
    protected final Vector2f location = new Vector2f();
    protected OrbitAPI orbit;
    protected MarketAPI market;
    protected PersonAPI activePerson;
    protected final MemoryAPI memory = new MemoryAPI();

    public SectorEntityToken(String id, String name) { this.id = id; this.name = name; }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    /** The custom entity type, e.g. "station_pirate_type", "asteroid_belt"; null for plain entities. */
    public String getCustomEntityType() { return type; }
    public String getFactionId() { return factionId; }
    public void setFaction(String factionId) { this.factionId = factionId; }
    public MarketAPI getMarket() { return market; }
    public void setMarket(MarketAPI market) { this.market = market; }
    public PersonAPI getActivePerson() { return activePerson; }
    public void setActivePerson(PersonAPI person) { activePerson = person; }
    public MemoryAPI getMemoryWithoutUpdate() { return memory; }
    public LocationAPI getContainingLocation() { return containingLocation; }
    public StarSystemAPI getStarSystem() { return containingLocation instanceof StarSystemAPI ? (StarSystemAPI) containingLocation : null; }
    public Vector2f getLocation() { return location; }
    public void setLocation(float x, float y) { location.set(x, y); }
    /** Where the entity is in hyperspace: its star system's location, or its own when in hyperspace. */
    public Vector2f getLocationInHyperspace() { return getStarSystem() != null ? getStarSystem().getLocation() : location; }
    public OrbitAPI getOrbit() { return orbit; }

    /** Orbits focus at radius, placed at angle (degrees) from it. */
    public void setCircularOrbit(SectorEntityToken focus, float angle, float radius, float days) {
        orbit = new OrbitAPI(focus, angle, radius, days);
        double a = Math.toRadians(angle);
        // Placed once; unlike the game, nothing here moves the entity along its orbit as days
        // pass.
        location.set(focus.location.x + (float) Math.cos(a) * radius, focus.location.y + (float) Math.sin(a) * radius);
    }

    public void setCircularOrbitPointingDown(SectorEntityToken focus, float angle, float radius, float days) {
        setCircularOrbit(focus, angle, radius, days);
    }
}
