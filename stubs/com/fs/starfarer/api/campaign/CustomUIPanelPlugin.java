package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.input.InputEventAPI;
import com.fs.starfarer.api.ui.CustomPanelAPI;
import com.fs.starfarer.api.ui.PositionAPI;

import java.util.List;

/** Stand-in for the host game's CustomUIPanelPlugin: the plugin behind a custom dialog panel. */
public interface CustomUIPanelPlugin {
    void init(CustomPanelAPI panel, CustomVisualDialogDelegate.DialogCallbacks callbacks, InteractionDialogAPI dialog);
    void positionChanged(PositionAPI position);
    void renderBelow(float alphaMult);
    void render(float alphaMult);
    void advance(float amount);
    void processInput(List<InputEventAPI> events);
}
