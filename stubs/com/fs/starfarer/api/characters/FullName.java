package com.fs.starfarer.api.characters;

/** Stand-in for the host game's FullName: a person's first and last name. */
public class FullName {
    private String first, last;

    public FullName(String first, String last) { this.first = first; this.last = last; }

    public void setFirst(String first) { this.first = first; }
    public void setLast(String last) { this.last = last; }
    public String getFullName() { return (first + " " + last).trim(); }
}
