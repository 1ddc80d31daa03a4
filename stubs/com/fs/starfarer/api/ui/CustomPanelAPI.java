package com.fs.starfarer.api.ui;

import com.fs.starfarer.api.campaign.CustomUIPanelPlugin;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host game's CustomPanelAPI: a panel with its plugin, position and the UI elements added to it. */
public class CustomPanelAPI {
    private final CustomUIPanelPlugin plugin;
    private final PositionAPI position;
    public final List<TooltipMakerAPI> elements = new ArrayList<>();

    public CustomPanelAPI(CustomUIPanelPlugin plugin, float width, float height) {
        this.plugin = plugin;
        this.position = new PositionAPI(0, 0, width, height);
    }

    public CustomUIPanelPlugin getPlugin() { return plugin; }
    public PositionAPI getPosition() { return position; }
    public TooltipMakerAPI createUIElement(float width, float height, boolean withScroller) { return new TooltipMakerAPI(); }
    public void addUIElement(TooltipMakerAPI element) { elements.add(element); }
}
