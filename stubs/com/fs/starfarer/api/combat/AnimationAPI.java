package com.fs.starfarer.api.combat;

/** Stand-in for the host game's AnimationAPI: a weapon's animation, with the frame shown and its alpha. */
public class AnimationAPI {
    public int frame;
    public float alphaMult = 1;

    public void setFrame(int frame) { this.frame = frame; }
    public void setAlphaMult(float alphaMult) { this.alphaMult = alphaMult; }
}
