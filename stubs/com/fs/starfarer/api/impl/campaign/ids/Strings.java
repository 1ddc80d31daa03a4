package com.fs.starfarer.api.impl.campaign.ids;

/** Stand-in for the host game's Strings: shared text bits. */
public class Strings {
    /** The multiplication sign written after a quantity, as in "1,500×". */
    public static final String X = "×";
}
