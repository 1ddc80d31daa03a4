package com.fs.starfarer.api.impl.campaign.intel;

import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.ui.TooltipMakerAPI;

/** Stand-in for the host game's BaseIntelPlugin: an intel entry, new/important/ended, advanced by the intel manager. */
public abstract class BaseIntelPlugin {
    private boolean isNew, important, ended;

    public void setNew(boolean isNew) { this.isNew = isNew; }
    public void setImportant(boolean important) { this.important = important; }
    public void endImmediately() { ended = true; }
    public boolean isEnded() { return ended; }

    /** Runs advanceImpl until the intel has ended. */
    public void advance(float days) { if (!ended) advanceImpl(days); }
    protected void advanceImpl(float days) {}

    /** What the entry shows: its text, icon and place on the map. */
    public void createIntelInfo(TooltipMakerAPI info) {}
    public String getIcon() { return null; }
    public SectorEntityToken getMapLocation() { return null; }
}
