package com.fs.starfarer.api.plugins;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;

/** Stand-in for the host game's ShipSystemStatsScript: a ship system's effect on its ship's stats. */
public interface ShipSystemStatsScript {
    enum State { IDLE, IN, ACTIVE, OUT, COOLDOWN }

    /** One status line shown while the system runs. */
    class StatusData {
        public String text;
        public boolean isDebuff;
        public StatusData(String text, boolean isDebuff) { this.text = text; this.isDebuff = isDebuff; }
    }

    void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel);
    void unapply(MutableShipStatsAPI stats, String id);
    StatusData getStatusData(int index, State state, float effectLevel);
}
