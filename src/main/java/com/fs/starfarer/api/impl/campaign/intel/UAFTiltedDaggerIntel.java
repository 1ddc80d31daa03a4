package com.fs.starfarer.api.impl.campaign.intel;

import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.util.ArrayList;
import java.util.List;

/**
 * An intel entry of the Tilted Dagger story: its title, icon and lines, and its target on the map.
 * Each kind decides when it ends and uses its flag in the character memory.
 */
public abstract class UAFTiltedDaggerIntel extends BaseIntelPlugin {

    protected String title, factionId, flag, icon;
    protected SectorEntityToken target, postingLocation;
    protected PersonAPI person;
    /**
     * The entry keeps its own list. The caller's lines are copied in, so later changes to that
     * list, and addLine, touch only this entry's copy.
     */
    protected List<String> lines = new ArrayList<>();

    /**
     * lines may be null.
     */
    public UAFTiltedDaggerIntel(String title, SectorEntityToken target, PersonAPI person, String factionId, List<String> lines, String flag) {
        this.title = title;
        this.target = target;
        this.person = person;
        this.factionId = factionId;
        this.flag = flag;
        // A null list leaves the entry with no lines until addLine is called.
        if (lines != null) this.lines.addAll(lines);
    }

    public void addLine(String line) {
        lines.add(line);
    }

    public void setPostingLocation(SectorEntityToken postingLocation) {
        this.postingLocation = postingLocation;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public SectorEntityToken getMapLocation() {
        // The map shows the target, never the posting location.
        return target;
    }

    @Override
    public void createIntelInfo(TooltipMakerAPI info) {
        info.addTitle(title, Misc.getHighlightColor());
        // icon is null until setIcon is called. The image is drawn 64 by 64 with a pad of 10.
        info.addImage(icon, 64, 64, 10);
        for (String line : lines) info.addPara(line, 10);
    }

}
