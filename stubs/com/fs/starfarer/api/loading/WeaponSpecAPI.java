package com.fs.starfarer.api.loading;

import java.util.ArrayList;
import java.util.List;
import org.lwjgl.util.vector.Vector2f;

/** Stand-in for the host game's WeaponSpecAPI: a weapon's fire offsets by mount kind and its burst size. */
public class WeaponSpecAPI {
    public List<Vector2f> hardpointFireOffsets = new ArrayList<>(), turretFireOffsets = new ArrayList<>(), hiddenFireOffsets = new ArrayList<>();
    public int burstSize = 1;

    public List<Vector2f> getHardpointFireOffsets() { return hardpointFireOffsets; }
    public List<Vector2f> getTurretFireOffsets() { return turretFireOffsets; }
    public List<Vector2f> getHiddenFireOffsets() { return hiddenFireOffsets; }
    public int getBurstSize() { return burstSize; }
}
