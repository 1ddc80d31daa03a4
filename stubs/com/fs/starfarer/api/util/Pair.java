package com.fs.starfarer.api.util;

/** Stand-in for the host game's Pair: two values. */
public class Pair<A, B> {
    public A one;
    public B two;

    public Pair(A one, B two) { this.one = one; this.two = two; }
}
