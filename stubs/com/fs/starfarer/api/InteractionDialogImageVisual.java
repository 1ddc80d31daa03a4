package com.fs.starfarer.api;

/** Stand-in for the host game's InteractionDialogImageVisual: the sprite a dialog shows and its size. */
public class InteractionDialogImageVisual {
    public final String spriteCategory, spriteKey;
    public final float width, height;

    public InteractionDialogImageVisual(String spriteCategory, String spriteKey, float width, float height) {
        this.spriteCategory = spriteCategory;
        this.spriteKey = spriteKey;
        this.width = width;
        this.height = height;
    }
}
