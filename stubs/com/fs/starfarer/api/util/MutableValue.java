package com.fs.starfarer.api.util;

/** Stand-in for the host game's MutableValue: a number that can be added to, e.g. credits. */
public class MutableValue {
    private float value;

    public MutableValue(float value) { this.value = value; }

    public float get() { return value; }
    public void add(float amount) { value += amount; }
}
