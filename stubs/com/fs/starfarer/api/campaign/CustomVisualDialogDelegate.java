package com.fs.starfarer.api.campaign;

/** Stand-in for the host game's CustomVisualDialogDelegate: holds the callbacks type handed to custom panels. */
public class CustomVisualDialogDelegate {
    /** Stand-in for the callbacks a custom panel gets from its dialog (none are called). */
    public static class DialogCallbacks {}
}
