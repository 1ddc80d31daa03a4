package com.fs.starfarer.api.combat.listeners;

/** Stand-in for the host game's ApplyDamageResultAPI: the outcome of a hit (the mod only passes it along). */
public class ApplyDamageResultAPI {
}
