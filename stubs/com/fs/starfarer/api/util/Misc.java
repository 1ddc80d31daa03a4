package com.fs.starfarer.api.util;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignTerrainAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;

import java.awt.Color;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.lwjgl.util.vector.Vector2f;

/** Stand-in for the host game's Misc: the static helpers the mod calls. */
public class Misc {
    /** Hyperspace units in one light year. */
    public static final float UNITS_PER_LIGHT_YEAR = 2000f;
    /** Key in the player character's memory naming the faction that commissioned the player. */
    public static final String COMMISSION_FACTION_KEY = "$commissionFactionId";

    /** Stand-in for a dialog rule's parameter: a literal string. */
    public static class Token {
        public final String string;

        public Token(String string) { this.string = string; }

        /**
         * Ignores memoryMap and gives the literal text; the game's Token gives a $variable's value
         * from memory instead of its name.
         */
        public String getString(Map<String, MemoryAPI> memoryMap) { return string; }
        public float getFloat(Map<String, MemoryAPI> memoryMap) { return Float.parseFloat(string); }
    }

    /** The commissioning faction's id from the player character's memory, or null without a commission. */
    public static String getCommissionFactionId() {
        return Global.getSector().getCharacterData().getMemoryWithoutUpdate().getString(COMMISSION_FACTION_KEY);
    }

    /** Digit grouping, rounded: 1500 gives "1,500". */
    public static String getWithDGS(float value) { return String.format(Locale.US, "%,d", Math.round(value)); }
    /** Credits with digit grouping: 10000 gives "10,000". */
    public static String getDGSCredits(float credits) { return getWithDGS(credits); }
    public static String ucFirst(String s) { return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1); }
    public static Color getHighlightColor() { return new Color(255, 200, 0); }
    public static Color getPositiveHighlightColor() { return new Color(100, 255, 100); }
    public static Color setAlpha(Color c, int alpha) { return new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha); }
    public static float getDistanceLY(Vector2f from, Vector2f to) { return Vector2f.sub(from, to, null).length() / UNITS_PER_LIGHT_YEAR; }

    /** The terrain entity in the sector's hyperspace. */
    public static CampaignTerrainAPI getHyperspaceTerrain() {
        List<CampaignTerrainAPI> terrain = Global.getSector().getHyperspace().getEntities(CampaignTerrainAPI.class);
        return terrain.isEmpty() ? null : terrain.get(0);
    }
}
