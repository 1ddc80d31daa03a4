package com.fs.starfarer.api.campaign.comm;

import com.fs.starfarer.api.characters.PersonAPI;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host game's CommDirectoryAPI: the people a market lists. */
public class CommDirectoryAPI {
    private final List<PersonAPI> people = new ArrayList<>();

    public void addPerson(PersonAPI person) { if (!people.contains(person)) people.add(person); }
    public void removePerson(PersonAPI person) { people.remove(person); }
    public List<PersonAPI> getPeople() { return new ArrayList<>(people); }
}
