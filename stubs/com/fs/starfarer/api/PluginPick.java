package com.fs.starfarer.api;

/** Stand-in for the host game's PluginPick: a plugin a mod hands the host, with how strongly it asks for it. */
public class PluginPick<T> {
    public enum PickPriority { MOD_GENERAL, MOD_SPECIFIC }

    public final T plugin;
    public final PickPriority priority;

    public PluginPick(T plugin, PickPriority priority) {
        this.plugin = plugin;
        this.priority = priority;
    }
}
