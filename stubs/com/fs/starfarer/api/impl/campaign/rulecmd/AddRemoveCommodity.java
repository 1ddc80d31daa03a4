package com.fs.starfarer.api.impl.campaign.rulecmd;

import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.util.Misc;

/** Stand-in for the host game's AddRemoveCommodity: the "Gained ... credits" line. */
public class AddRemoveCommodity {
    public static void addCreditsGainText(int credits, TextPanelAPI text) {
        String amount = Misc.getDGSCredits(credits);
        text.setFontSmallInsignia();
        text.addParagraph("Gained " + amount + " credits", Misc.getPositiveHighlightColor());
        text.highlightInLastPara(Misc.getHighlightColor(), amount);
        text.setFontInsignia();
    }
}
