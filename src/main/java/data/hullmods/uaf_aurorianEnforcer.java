/*
 * A hull mod whose combat hook is empty, so it has no effect on ships. Its fixed-length timers of
 * 2, 0.5, 0.2 and 0.1 seconds, its two-slot left and right weapon arrays and its blinking flag are
 * held on the hull mod object, not per ship.
 */
package data.hullmods;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.BaseHullMod;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.util.IntervalUtil;

import org.apache.log4j.Logger;

public class uaf_aurorianEnforcer extends BaseHullMod {

	private final IntervalUtil timer = new IntervalUtil(2.0f,2.0f);
 	private final IntervalUtil blinktimer2 = new IntervalUtil(0.2f,0.2f);
	private final IntervalUtil blinktimer5 = new IntervalUtil(0.5f,0.5f);
	private final IntervalUtil blinktimer = new IntervalUtil(0.1f,0.1f);
	private boolean runOnce = false;
	public float globalamount;
	public static Logger log = Global.getLogger(uaf_aurorianEnforcer.class);
	
    WeaponAPI[] blinkersright = new WeaponAPI[2];
    WeaponAPI[] blinkersleft = new WeaponAPI[2];
    boolean blinking = false;

	
    @Override
    public void advanceInCombat(ShipAPI ship, float amount) {
	}
    
}
