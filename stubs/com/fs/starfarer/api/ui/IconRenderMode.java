package com.fs.starfarer.api.ui;

/** Stand-in for the host game's IconRenderMode: how commodity icons are drawn. */
public enum IconRenderMode {
    NORMAL
}
