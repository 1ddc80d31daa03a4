package com.fs.starfarer.api.campaign.rules;

import com.fs.starfarer.api.campaign.SectorEntityToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the host game's MemoryAPI: keyed values, some with an expiry in days. advance(days) counts the expiries down and removes an entry once its days reach zero (an expiry of 0 goes at the next advance). */
public class MemoryAPI {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Float> expire = new HashMap<>();

    public void set(String key, Object value) { values.put(key, value); expire.remove(key); }
    public void set(String key, Object value, float days) { values.put(key, value); expire.put(key, days); }
    public void unset(String key) { values.remove(key); expire.remove(key); }
    public boolean contains(String key) { return values.containsKey(key); }
    public Object get(String key) { return values.get(key); }
    public Collection<String> getKeys() { return new ArrayList<>(values.keySet()); }
    public boolean getBoolean(String key) { return Boolean.TRUE.equals(values.get(key)); }
    public int getInt(String key) { Object v = values.get(key); return v instanceof Number ? ((Number) v).intValue() : 0; }
    public float getFloat(String key) { Object v = values.get(key); return v instanceof Number ? ((Number) v).floatValue() : 0f; }
    public String getString(String key) { Object v = values.get(key); return v == null ? null : v.toString(); }
    public SectorEntityToken getEntity(String key) { return (SectorEntityToken) values.get(key); }

    /** Days left before the key expires; -1 when it has no expiry or is not set. */
    public float getExpire(String key) { Float d = expire.get(key); return d == null ? -1f : d; }

    public void advance(float days) {
        for (String key : new ArrayList<>(expire.keySet())) {
            float left = expire.get(key) - days;
            if (left <= 0) unset(key); else expire.put(key, left);
        }
    }
}
