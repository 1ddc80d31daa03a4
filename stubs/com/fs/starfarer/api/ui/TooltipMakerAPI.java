package com.fs.starfarer.api.ui;

import com.fs.starfarer.api.campaign.econ.CommodityOnMarketAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host game's TooltipMakerAPI: records titles and paragraphs (with highlights filled in), images, ship lists and icons. */
public class TooltipMakerAPI {
    public final List<String> paras = new ArrayList<>();
    public final List<String> images = new ArrayList<>();
    public final List<FleetMemberAPI> ships = new ArrayList<>();
    public final List<CommodityOnMarketAPI> icons = new ArrayList<>();

    public void addTitle(String title, Color color) { paras.add(title); }
    /**
     * Returns nothing in this stub; the game's addPara returns the LabelAPI it adds.
     */
    public void addPara(String text, float pad) { paras.add(text); }
    /** Each %s in format takes the next highlight. */
    public void addPara(String format, float pad, Color highlight, String... highlights) { paras.add(String.format(format, (Object[]) highlights)); }
    public void addImage(String sprite, float width, float height, float pad) { images.add(sprite); }
    public void addSpacer(float height) {}
    public void addShipList(int columns, int rows, float iconSize, Color color, List<FleetMemberAPI> members, float pad) { ships.addAll(members); }
    public void beginIconGroup() {}
    public void setIconSpacingMedium() {}
    /** Records the commodity once per icon. */
    public void addIcons(CommodityOnMarketAPI commodity, int count, IconRenderMode mode) { for (int i = 0; i < count; i++) icons.add(commodity); }
    public void addIconGroup(float rowHeight, int rows, float pad) {}
}
