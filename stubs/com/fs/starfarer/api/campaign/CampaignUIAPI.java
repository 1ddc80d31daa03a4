package com.fs.starfarer.api.campaign;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host game's CampaignUIAPI: records the messages shown to the player. */
public class CampaignUIAPI {
    public final List<String> messages = new ArrayList<>();

    public void addMessage(String text) { messages.add(text); }
}
