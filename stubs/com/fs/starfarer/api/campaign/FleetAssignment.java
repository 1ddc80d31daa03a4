package com.fs.starfarer.api.campaign;

/** Stand-in for the host game's FleetAssignment: what a fleet is told to do. */
public enum FleetAssignment {
    INTERCEPT, ORBIT_AGGRESSIVE, GO_TO_LOCATION_AND_DESPAWN
}
