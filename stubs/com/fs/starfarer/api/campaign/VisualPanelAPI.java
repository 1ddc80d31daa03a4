package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.InteractionDialogImageVisual;
import com.fs.starfarer.api.ui.CustomPanelAPI;

/** Stand-in for the host game's VisualPanelAPI: records what the dialog shows (image, fleet, custom panel). */
public class VisualPanelAPI {
    private final InteractionDialogAPI dialog;
    public InteractionDialogImageVisual image;
    public String fleetInfoTitle;
    public CampaignFleetAPI fleetInfo;
    public CustomPanelAPI customPanel;

    VisualPanelAPI(InteractionDialogAPI dialog) { this.dialog = dialog; }

    public void showImageVisual(InteractionDialogImageVisual visual) { image = visual; }

    public void showFleetInfo(String title, CampaignFleetAPI fleet, String otherTitle, CampaignFleetAPI other) {
        // The other title and fleet are ignored; the game shows both fleets.
        fleetInfoTitle = title;
        fleetInfo = fleet;
    }

    /** Makes a width x height panel for the plugin, then gives the plugin its dialog and the panel's position. */
    public CustomPanelAPI showCustomPanel(float width, float height, CustomUIPanelPlugin plugin) {
        customPanel = new CustomPanelAPI(plugin, width, height);
        plugin.init(customPanel, new CustomVisualDialogDelegate.DialogCallbacks(), dialog);
        plugin.positionChanged(customPanel.getPosition());
        return customPanel;
    }
}
