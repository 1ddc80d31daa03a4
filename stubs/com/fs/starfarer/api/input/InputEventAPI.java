package com.fs.starfarer.api.input;

/** Stand-in for the host game's InputEventAPI: one input event (the mod only passes lists of them). */
public class InputEventAPI {
}
