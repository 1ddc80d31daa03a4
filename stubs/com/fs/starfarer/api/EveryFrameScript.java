package com.fs.starfarer.api;

/** Stand-in for the host game's EveryFrameScript: a script the sector advances until it is done. */
public interface EveryFrameScript {
    /**
     * Unlike the game's interface, this one declares no runWhilePaused.
     */
    boolean isDone();

    /** Called by SectorAPI.advance with the days that passed. */
    void advance(float amount);
}
