package com.fs.starfarer.api;

import com.fs.starfarer.api.campaign.econ.CommoditySpecAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.loading.HullModSpecAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;

/** Stand-in for the host game's SettingsAPI: reads the mod's data files relative to the working directory. */
public class SettingsAPI {
    private JSONObject strings;
    private Map<String, HullModSpecAPI> hullMods;

    public JSONObject loadJSON(String path) throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }

    /** The mod folder is the working directory, so the mod id changes nothing. */
    public JSONObject loadJSON(String path, String modId) throws IOException, JSONException { return loadJSON(path); }

    /** A text from data/strings/strings.json: the key in the category's object. */
    public String getString(String category, String key) {
        try {
            if (strings == null) strings = loadJSON("data/strings/strings.json");
        } catch (IOException e) { throw new RuntimeException(e); }
        return strings.getJSONObject(category).getString(key);
    }

    /** The row of data/hullmods/hull_mods.csv with this id, or null. */
    public HullModSpecAPI getHullModSpec(String id) {
        if (hullMods == null) {
            hullMods = new HashMap<>();
            try {
                List<String> lines = Files.readAllLines(Paths.get("data/hullmods/hull_mods.csv"), StandardCharsets.UTF_8);
                List<String> head = csvRow(lines.get(0));
                for (String line : lines.subList(1, lines.size())) {
                    if (line.trim().isEmpty()) continue;
                    List<String> f = csvRow(line);
                    Set<String> tags = new HashSet<>();
                    for (String t : f.get(head.indexOf("tags")).split(",")) if (!t.trim().isEmpty()) tags.add(t.trim());
                    String modId = f.get(head.indexOf("id"));
                    hullMods.put(modId, new HullModSpecAPI(modId, f.get(head.indexOf("name")), tags, f.get(head.indexOf("script"))));
                }
            } catch (IOException e) { throw new RuntimeException(e); }
        }
        return hullMods.get(id);
    }

    /** Splits a CSV line at commas outside double quotes. */
    private static List<String> csvRow(String line) {
        List<String> fields = new ArrayList<>();
        StringBuilder b = new StringBuilder();
        boolean quoted = false;
        for (char c : line.toCharArray()) {
            if (c == '"') quoted = !quoted;
            else if (c == ',' && !quoted) { fields.add(b.toString().trim()); b.setLength(0); }
            else b.append(c);
        }
        fields.add(b.toString().trim());
        return fields;
    }

    /** A sprite for the category and key; no art ships, so it carries only those names. */
    public SpriteAPI getSprite(String category, String key) { return new SpriteAPI(category, key); }

    public CommoditySpecAPI getCommoditySpec(String id) { return new CommoditySpecAPI(id); }
}
