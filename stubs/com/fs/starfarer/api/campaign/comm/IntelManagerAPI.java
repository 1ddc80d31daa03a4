package com.fs.starfarer.api.campaign.comm;

import com.fs.starfarer.api.impl.campaign.intel.BaseIntelPlugin;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host game's IntelManagerAPI: holds intel, advances it and drops what has ended. */
public class IntelManagerAPI {
    private final List<BaseIntelPlugin> intel = new ArrayList<>();

    public void addIntel(BaseIntelPlugin plugin) { intel.add(plugin); }
    public List<BaseIntelPlugin> getIntel() { return new ArrayList<>(intel); }

    public void advance(float days) {
        for (BaseIntelPlugin i : getIntel()) {
            i.advance(days);
            if (i.isEnded()) intel.remove(i);
        }
    }
}
