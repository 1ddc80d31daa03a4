package data.scripts.util;

import com.fs.starfarer.api.combat.ShipVariantAPI;

import java.util.ArrayList;
import java.util.List;

/** Replacement for MagicIncompatibleHullmods: removes a hull mod from a variant and records the warning in WARNINGS. */
public class MagicIncompatibleHullmods {
    /** Warnings posted so far, oldest first. */
    public static final List<String> WARNINGS = new ArrayList<>();

    public static void removeHullmodWithWarning(ShipVariantAPI variant, String removed, String blocker) {
        variant.removeMod(removed);
        WARNINGS.add(removed + " was removed from " + variant.getHullVariantId() + ": incompatible with " + blocker);
    }
}
