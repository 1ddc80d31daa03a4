package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.input.InputEventAPI;
import java.util.List;

/** Stand-in for the host game's BaseEveryFrameCombatPlugin: an every-frame combat plugin that does nothing until overridden. */
public abstract class BaseEveryFrameCombatPlugin implements EveryFrameCombatPlugin {
    public void init(CombatEngineAPI engine) {}
    public void advance(float amount, List<InputEventAPI> events) {}
}
