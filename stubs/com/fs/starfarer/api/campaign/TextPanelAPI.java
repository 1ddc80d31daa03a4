package com.fs.starfarer.api.campaign;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the host game's TextPanelAPI: records the paragraphs, the highlighted parts and the current font. */
public class TextPanelAPI {
    public final List<String> paragraphs = new ArrayList<>();
    public final List<String> highlights = new ArrayList<>();
    public boolean smallFont;

    public void addPara(String text) { paragraphs.add(text); }
    public void addPara(String text, Color highlight, String... parts) { addPara(text); highlightInLastPara(parts); }
    public void addParagraph(String text) { addPara(text); }
    /**
     * The color is dropped in this stub, while the game shows the paragraph in that color.
     */
    public void addParagraph(String text, Color color) { addPara(text); }
    public void highlightInLastPara(String... parts) { highlights.addAll(Arrays.asList(parts)); }
    public void highlightInLastPara(Color color, String... parts) { highlightInLastPara(parts); }
    public void setFontSmallInsignia() { smallFont = true; }
    public void setFontInsignia() { smallFont = false; }
}
