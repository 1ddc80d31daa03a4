package com.fs.starfarer.api.fleet;

/** Stand-in for the host game's FleetMemberType: what kind of fleet member to create. */
public enum FleetMemberType { SHIP }
