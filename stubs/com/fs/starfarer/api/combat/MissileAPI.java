package com.fs.starfarer.api.combat;

import com.fs.starfarer.api.graphics.SpriteAPI;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host game's MissileAPI: a guided projectile with an AI, engines and commands given to it. */
public class MissileAPI extends DamagingProjectileAPI {
    public MissileAIPlugin missileAI;
    public boolean fizzling, minePrimed;
    public float untilMineExplosion;
    public ShipEngineControllerAPI engineController = new ShipEngineControllerAPI();
    public SpriteAPI sprite = new SpriteAPI(null, null);
    /** Every command given, in order. */
    public List<ShipCommand> commands = new ArrayList<>();

    public void giveCommand(ShipCommand c) { commands.add(c); }
    public boolean isFizzling() { return fizzling; }
    public void setMinePrimed(boolean primed) { minePrimed = primed; }
    public void setUntilMineExplosion(float seconds) { untilMineExplosion = seconds; }
    public ShipEngineControllerAPI getEngineController() { return engineController; }
    public SpriteAPI getSpriteAPI() { return sprite; }
}
