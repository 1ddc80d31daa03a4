package data.shipsystems.scripts;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipSystemAIScript;
import com.fs.starfarer.api.combat.ShipSystemAPI;
import com.fs.starfarer.api.combat.ShipwideAIFlags;
import com.fs.starfarer.api.util.IntervalUtil;

import org.lwjgl.util.vector.Vector2f;

/*
--Loader
--Description:

	The player presses the activation key to switch from normal ammunition to 
	nuclear warheads.

--General AI flow:

	AI checks if the ship's target is a capital;
		if... yes, AI checks if it has not toggled to nukes and toggles them on;
		if... no, AI checks if it has toggled to nukes and toggles them off;
*/
public class uaf_nukeMunitionsAI implements ShipSystemAIScript 
{
        
        /**
         * Set once in init and used by every later check.
         */
        private ShipSystemAPI system;
	private ShipAPI ship;
        //Decision makers to see if it can or should use the nuke rounds
	private final IntervalUtil tracker = new IntervalUtil(0.3f, 0.3f); //timer used to "tick" the check of whether it should be in or not
	
	@Override
	public void init(ShipAPI ship, ShipSystemAPI system, ShipwideAIFlags flags, CombatEngineAPI engine) {
		this.ship = ship;
		this.system = system;
		
	}

	/**
	 * Decisions run every 0.3 seconds rather than every frame.
	 */
	@Override
	public void advance(float amount, Vector2f missileDangerDir, Vector2f collisionDangerDir, ShipAPI target) 
        {
                tracker.advance(amount);
		if(tracker.intervalElapsed())
                {
                        //Find target, if it is a capital, then check if it hasnt set it to nukes and if not, it toggles them on;
                        //                      otherwise, if nukes are on, toggles them off
                        if(target!=null && target.isCapital())
                        {
                                // Activates only against capital targets, and only if the system
                                // is not already on.
                                if(!isNukeLoaded())
                                {
                                        loadNuke(); 
                                } 
                        }
                        else
                        {       
                                // A null or non-capital target means unloading, but only once the
                                // cooldown allows it.
                                unloadNuke();
                        }
                }
	}

        //Checks if the system is on, meaning if nukes are loaded or not
        public boolean isNukeLoaded()
        {
                return(system.isOn());
        }
        //Equips the nukes if it hasnt toggled into nuke mode and the system is off cooldown
        public void loadNuke()
        {
                // Needs the system to be off with no cooldown remaining, so repeated ticks do not
                // re-trigger it.
                if(!(system.isOn()) && system.getCooldownRemaining()<=0)
                {
                        ship.useSystem();
                }
        }
        //opposite of the previous method
        public void unloadNuke()
        {
                // Leaving nuke mode also waits out the cooldown, so the system may stay on for a
                // few more ticks.
                if(system.isOn() && system.getCooldownRemaining()<=0)
                {
                        system.deactivate();
                }
        }
}
