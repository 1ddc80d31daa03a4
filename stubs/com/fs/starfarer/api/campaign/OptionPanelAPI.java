package com.fs.starfarer.api.campaign;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host game's OptionPanelAPI: the tooltips set on dialog options. */
public class OptionPanelAPI {
    private final Map<Object, String> tooltips = new HashMap<>();

    public void setTooltip(Object optionId, String text) { tooltips.put(optionId, text); }
    public String getTooltip(Object optionId) { return tooltips.get(optionId); }
}
