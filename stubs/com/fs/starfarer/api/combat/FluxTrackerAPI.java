package com.fs.starfarer.api.combat;

/** Stand-in for the host game's FluxTrackerAPI: a ship's current and hard flux, capacity and overload (seconds left; above 0 means overloaded). */
public class FluxTrackerAPI {
    public float currFlux, hardFlux, maxFlux, overloadTime;

    public float getCurrFlux() { return currFlux; }
    public float getMaxFlux() { return maxFlux; }
    public void setCurrFlux(float flux) { currFlux = flux; }
    /** Vents soft flux: never below the hard flux (nor zero). */
    public void decreaseFlux(float amount) { currFlux = Math.max(Math.min(currFlux, hardFlux), currFlux - amount); }
    public void forceOverload(float seconds) { overloadTime = Math.max(overloadTime, seconds); }
    /** Counts the overload down. */
    public void advance(float amount) { overloadTime = Math.max(0, overloadTime - amount); }
}
