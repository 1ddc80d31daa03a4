package com.fs.starfarer.api;

/** Stand-in for the host game's Script: a callback, e.g. run when a fleet assignment ends. */
public interface Script {
    void run();
}
