/*
 * A concrete class here, unlike the game, where PersonAPI is an interface.
 */
package com.fs.starfarer.api.characters;

/** Stand-in for the host game's PersonAPI: id, name, portrait, rank and relationship to the player. */
public class PersonAPI {
    private String id, portraitSprite, rank;
    private final FullName name = new FullName("", "");
    private final RelationshipAPI relToPlayer = new RelationshipAPI();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public FullName getName() { return name; }
    public String getNameString() { return name.getFullName(); }
    public String getPortraitSprite() { return portraitSprite; }
    public void setPortraitSprite(String sprite) { portraitSprite = sprite; }
    public String getRank() { return rank; }
    public void setRank(String rank) { this.rank = rank; }
    public RelationshipAPI getRelToPlayer() { return relToPlayer; }
}
