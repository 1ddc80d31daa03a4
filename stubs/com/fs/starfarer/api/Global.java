package com.fs.starfarer.api;

import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import org.apache.log4j.Logger;

/** Stand-in for the host game's Global: holds the sector, the combat engine, settings, factory and sound player. */
public class Global {
    private static SectorAPI sector;
    private static CombatEngineAPI combatEngine;
    private static final SettingsAPI settings = new SettingsAPI();
    private static final FactoryAPI factory = new FactoryAPI();
    private static final SoundPlayerAPI soundPlayer = new SoundPlayerAPI();

    public static SectorAPI getSector() { return sector; }
    public static void setSector(SectorAPI s) { sector = s; }
    /**
     * This returns whatever setCombatEngine last stored, or null; the game sets the engine itself
     * when combat starts.
     */
    public static CombatEngineAPI getCombatEngine() { return combatEngine; }
    public static void setCombatEngine(CombatEngineAPI e) { combatEngine = e; }
    public static SettingsAPI getSettings() { return settings; }
    public static FactoryAPI getFactory() { return factory; }
    public static SoundPlayerAPI getSoundPlayer() { return soundPlayer; }
    public static Logger getLogger(Class<?> c) { return Logger.getLogger(c); }
}
