package com.fs.starfarer.api.campaign;

/** Stand-in for the host game's InteractionDialogAPI: the interaction target and the text, option and visual panels. */
public class InteractionDialogAPI {
    private SectorEntityToken interactionTarget;
    private final TextPanelAPI textPanel = new TextPanelAPI();
    private final OptionPanelAPI optionPanel = new OptionPanelAPI();
    private final VisualPanelAPI visualPanel = new VisualPanelAPI(this);

    public InteractionDialogAPI(SectorEntityToken interactionTarget) { this.interactionTarget = interactionTarget; }

    public SectorEntityToken getInteractionTarget() { return interactionTarget; }
    public TextPanelAPI getTextPanel() { return textPanel; }
    public OptionPanelAPI getOptionPanel() { return optionPanel; }
    public VisualPanelAPI getVisualPanel() { return visualPanel; }
}
