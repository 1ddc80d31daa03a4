package com.fs.starfarer.api.impl.campaign.ids;

/** Stand-in for the host game's Conditions: market condition ids. */
public class Conditions {
    public static final String POLLUTION = "pollution";
}
