package com.fs.starfarer.api.combat;

/** Stand-in for the host game's HullModEffect. */
public interface HullModEffect {
}
