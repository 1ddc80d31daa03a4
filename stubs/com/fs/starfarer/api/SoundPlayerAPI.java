package com.fs.starfarer.api;

import java.util.ArrayList;
import java.util.List;
import org.lwjgl.util.vector.Vector2f;

/** Stand-in for the host game's SoundPlayerAPI: records the sounds played (no audio). */
public class SoundPlayerAPI {
    /** {id, pitch, volume, location, velocity} per playSound; location and velocity are null for UI sounds. */
    public List<Object[]> played = new ArrayList<>();

    public void playSound(String id, float pitch, float volume, Vector2f loc, Vector2f vel) { played.add(new Object[] {id, pitch, volume, loc, vel}); }
    public void playUISound(String id, float pitch, float volume) { played.add(new Object[] {id, pitch, volume, null, null}); }
}
