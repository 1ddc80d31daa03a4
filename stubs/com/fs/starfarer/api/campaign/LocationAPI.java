package com.fs.starfarer.api.campaign;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host game's LocationAPI: a place (hyperspace or a star system) holding entities. */
public class LocationAPI {
    protected String name;
    protected final List<SectorEntityToken> entities = new ArrayList<>();

    public LocationAPI(String name) { this.name = name; }

    public String getName() { return name; }

    /** Moves the entity here from wherever it was. */
    public void addEntity(SectorEntityToken entity) {
        if (entity.containingLocation != null) entity.containingLocation.removeEntity(entity);
        entities.add(entity);
        entity.containingLocation = this;
    }

    public void removeEntity(SectorEntityToken entity) {
        if (entities.remove(entity)) entity.containingLocation = null;
    }

    public List<SectorEntityToken> getAllEntities() { return new ArrayList<>(entities); }

    /** The entities of a kind, e.g. getEntities(PlanetAPI.class), getEntities(CampaignFleetAPI.class). */
    public <T> List<T> getEntities(Class<T> kind) {
        List<T> list = new ArrayList<>();
        for (SectorEntityToken e : entities) if (kind.isInstance(e)) list.add(kind.cast(e));
        return list;
    }

    public SectorEntityToken getEntityById(String id) {
        for (SectorEntityToken e : entities) if (id.equals(e.getId())) return e;
        return null;
    }

    public SectorEntityToken addCustomEntity(String id, String name, String type, String factionId) {
        SectorEntityToken e = new SectorEntityToken(id, name);
        e.type = type;
        e.factionId = factionId;
        addEntity(e);
        return e;
    }

    /** Adds the fleet here, offset from the anchor entity. */
    public void spawnFleet(SectorEntityToken anchor, float xOffset, float yOffset, CampaignFleetAPI fleet) {
        addEntity(fleet);
        fleet.setLocation(anchor.getLocation().x + xOffset, anchor.getLocation().y + yOffset);
    }
}
