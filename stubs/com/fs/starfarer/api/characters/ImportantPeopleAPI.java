package com.fs.starfarer.api.characters;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the host game's ImportantPeopleAPI: the sector's named people by id. */
public class ImportantPeopleAPI {
    private final Map<String, PersonAPI> people = new LinkedHashMap<>();

    public void addPerson(PersonAPI person) { people.put(person.getId(), person); }
    public PersonAPI getPerson(String id) { return people.get(id); }
    public List<PersonAPI> getPeopleCopy() { return new ArrayList<>(people.values()); }
}
