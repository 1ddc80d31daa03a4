/*
 * Gives a ship a glowing, jittering charge-up while its system runs. If the ship or one of its
 * station modules carries the uaf_melodyEngine hull mod, the ship also gets flat mobility bonuses
 * and longer engine flames. The same bonuses go to every same-side ship whose own variant has that
 * hull mod. apply adds the glow, jitter and bonuses each time it is called, and unapply removes
 * them under the same id, so both must receive the id the system framework passes in.
 * isStationModuleHasIt is the helper that lets a station hull qualify through its modules.
 */
package data.shipsystems.scripts;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipEngineControllerAPI;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.impl.combat.BaseShipSystemScript;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.EnumSet;
import java.util.List;

import org.lazywizard.lazylib.combat.CombatUtils;

public class uaf_melodyOvercharge extends BaseShipSystemScript {
	/**
	 * Orange-brown tint with alpha 50, used for the under-jitter and also, through Misc.setAlpha,
	 * for the weapon glow.
	 */
	public static final Color JITTER_UNDER_COLOR = new Color(150,100,50,50);
    /**
     * Finds modules of ship among the ships within 600 units of its location, because modules are
     * separate ShipAPI objects whose parent station points back at the ship. Returns true at the
     * first non-fighter, non-drone module whose variant lists the named hull mod, and false if
     * none does or nothing is in range.
     */
    public boolean isStationModuleHasIt(ShipAPI ship, String name) {
        List<ShipAPI> possibleModules = CombatUtils.getShipsWithinRange(ship.getLocation(), 600);
        for (ShipAPI possibleModule: possibleModules) 
        {
            
            if (!possibleModule.isFighter() && !possibleModule.isDrone()) 
            {
                if(possibleModule.getParentStation() ==ship)
                {

                    if(possibleModule.getVariant().getHullMods().contains(name))
                    {
                        return true;
                    }
                }                            
            }
        }
    return false;
    }   
	@Override
	public void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel) {
		if (stats.getEntity() instanceof ShipAPI) 
		{		
            ShipAPI ship = (ShipAPI)stats.getEntity();                       
            // Both effects scale with effectLevel. At 0.5 the glow is half strength and the jitter
            // draws 2 copies (5 × 0.5 cast to int) with range values 3 and 4.5. At 0 no copies are
            // drawn.
            ship.setWeaponGlow(effectLevel, Misc.setAlpha(JITTER_UNDER_COLOR,50), EnumSet.allOf(WeaponAPI.WeaponType.class));
            ship.setJitterUnder(ship, JITTER_UNDER_COLOR, effectLevel, (int) (5f * effectLevel), 3f, 3f + (3f * effectLevel));
            

            // The ship qualifies through its own hull mod or through a module found by
            // isStationModuleHasIt, so a station without the mod can still get the bonus.
            if(ship.getVariant().getHullMods().contains("uaf_melodyEngine") || isStationModuleHasIt(ship,"uaf_melodyEngine"))
            {
                List<ShipEngineControllerAPI.ShipEngineAPI> engines = ship.getEngineController().getShipEngines();
                for (ShipEngineControllerAPI.ShipEngineAPI eng: engines)
                {
                    eng.getEngineSlot();
                }
                ShipEngineControllerAPI encont = ship.getEngineController();
                float limit = 1.5f;
                // The flame extension and the stat changes below are keyed by id, which lets
                // unapply find and undo them. The bonuses are flat and not multiplied by
                // effectLevel, so they are at full size during ramp-up and ramp-down.
                encont.extendFlame(id, limit, 1.0f, 2.0f);
                MutableShipStatsAPI shipstats = ship.getMutableStats();
                shipstats.getAcceleration().modifyFlat(id, 65);
                shipstats.getDeceleration().modifyFlat(id, 25);
                shipstats.getTurnAcceleration().modifyFlat(id, 50);
                shipstats.getMaxSpeed().modifyFlat(id, 50);
                shipstats.getMaxTurnRate().modifyFlat(id, 35);
            }
         
            // This covers every ship of this ship's side, including this ship, which then gets
            // the same bonus a second time under the same id.
            List<ShipAPI> allShips = Global.getCombatEngine().getShips();
            for (ShipAPI ally: allShips) 
            {    
                ally.getHullSpec();
                // Ships of other sides are skipped, and so are ships whose variant lacks the hull
                // mod itself; unlike the test above, station modules are not consulted here.
                if (ally.getOwner() != ship.getOwner() || !(ally.getVariant().getHullMods().contains("uaf_melodyEngine"))) 
                {
                    continue;
                } 
                else
                {
                    List<ShipEngineControllerAPI.ShipEngineAPI> engines = ally.getEngineController().getShipEngines();
                    for (ShipEngineControllerAPI.ShipEngineAPI eng: engines)
                    {
                        eng.getEngineSlot();
                    }
                    ShipEngineControllerAPI encont = ally.getEngineController();
                    float limit = 1.5f;
                    encont.extendFlame(id, limit, 1.0f, 2.0f);
                    MutableShipStatsAPI shipstats = ally.getMutableStats();
                    shipstats.getAcceleration().modifyFlat(id, 65);
                    shipstats.getDeceleration().modifyFlat(id, 25);
                    shipstats.getTurnAcceleration().modifyFlat(id, 50);
                    shipstats.getMaxSpeed().modifyFlat(id, 50);
                    shipstats.getMaxTurnRate().modifyFlat(id, 35);
                }
            }
		}
	}
	
	@Override
	public void unapply(MutableShipStatsAPI stats, String id) {
        if (stats.getEntity() instanceof ShipAPI) 
		{	
            ShipAPI ship = (ShipAPI)stats.getEntity();

            // Uses the same qualifying test as apply, so a ship that got the bonus there has it
            // taken off here.
            if(ship.getVariant().getHullMods().contains("uaf_melodyEngine") || isStationModuleHasIt(ship,"uaf_melodyEngine"))
            {
                List<ShipEngineControllerAPI.ShipEngineAPI> engines = ship.getEngineController().getShipEngines();
                for (ShipEngineControllerAPI.ShipEngineAPI eng: engines)
                {
                    eng.getEngineSlot();
                }
                ShipEngineControllerAPI encont = ship.getEngineController();
                float limit = 1;
                // Factors of 1 return the flame under this id to normal size.
                encont.extendFlame(id, limit, 1, 1);

                MutableShipStatsAPI shipstats = ship.getMutableStats();
                shipstats.getAcceleration().unmodifyFlat(id);
                shipstats.getDeceleration().unmodifyFlat(id);
                shipstats.getTurnAcceleration().unmodifyFlat(id);
                shipstats.getMaxSpeed().unmodifyFlat(id);
                shipstats.getMaxTurnRate().unmodifyFlat(id);
            }

            List<ShipAPI> allShips = Global.getCombatEngine().getShips();
            for (ShipAPI ally: allShips) 
           {
                ShipHullSpecAPI hullspec = ally.getHullSpec();
                hullspec.getBuiltInMods();

                // Mirrors the ally filter in apply, so each ship that received the bonuses has its
                // flat modifiers removed.
                if (ally.getOwner() != ship.getOwner() || !(ally.getVariant().getHullMods().contains("uaf_melodyEngine"))) 
                {
                    continue;
                } 
                else
                {
                    List<ShipEngineControllerAPI.ShipEngineAPI> engines = ally.getEngineController().getShipEngines();
                    for (ShipEngineControllerAPI.ShipEngineAPI eng: engines)
                    {
                        eng.getEngineSlot();
                    }
                    ShipEngineControllerAPI encont = ally.getEngineController();
                    float limit = 1;
                    encont.extendFlame(id, limit, 1, 1);

                    MutableShipStatsAPI shipstats = ally.getMutableStats();
                    shipstats.getAcceleration().unmodifyFlat(id);
                    shipstats.getDeceleration().unmodifyFlat(id);
                    shipstats.getTurnAcceleration().unmodifyFlat(id);
                    shipstats.getMaxSpeed().unmodifyFlat(id);
                    shipstats.getMaxTurnRate().unmodifyFlat(id);
                }
            }

            // clean up
			if (!ship.isHulk()) 
			{
				// Hulks are left untouched; for a live ship the weapon glow is cleared by setting
				// its level to 0.
				ship.setWeaponGlow(0, Color.BLACK, EnumSet.allOf(WeaponAPI.WeaponType.class));
				ship.getMutableStats().getTimeMult().unmodify(id);
			}

        }
	}
	
	@Override
	public StatusData getStatusData(int index, State state, float effectLevel) {
		// Only one status line is offered; any other index gets null.
		if (index == 0) 
		{
			return new StatusData("Overcharging Nearby Melody Reactor", false);
		}
		return null;
	}
}
