/*
 * Draws fake beams from every fire offset of the weapon while it charges, with their alpha
 * following the charge level, and stops drawing once the charge reaches exactly full. The fields
 * form a state machine kept across frames: spawned turns drawing on, fired marks that full charge
 * was reached, peaked selects a dimmed alpha, and all four reset once the charge falls to zero
 * after firing.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.WeaponAPI;

import data.scripts.utils.MagicFakeBeamMod;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

public class uaf_laserPrecannon implements EveryFrameWeaponEffectPlugin {
    
	boolean fired = false;
	boolean spawned = false;
    float alphaValue = 0;
    boolean peaked = false;

    /**
     * offsetLocations is replaced from the weapon spec on each frame; laserSpawnLocations holds
     * fresh copies that are positioned in world space.
     */
    List<Vector2f> offsetLocations = new ArrayList();
    List<Vector2f> laserSpawnLocations = new ArrayList();

    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon)
	{
        //Don't bother with any of this if the game is paused
        if (engine.isPaused() || (weapon == null)) {
            return;
        }

        //Get the fire offsets matching the slot type
        if (weapon.getSlot().isHardpoint()) {
            offsetLocations = weapon.getSpec().getHardpointFireOffsets();
        } else if (weapon.getSlot().isTurret()) {
            offsetLocations = weapon.getSpec().getTurretFireOffsets();
        } else
		{
            offsetLocations = weapon.getSpec().getHiddenFireOffsets();
        }

        if(spawned)
        {
			if(alphaValue > 255)
			{
				alphaValue = 255;
			}
			
			if(alphaValue == 255)
			{
				peaked = true;
			}

        //The spawn locations are rebuilt every frame from copies so the beams follow the weapon
        laserSpawnLocations.clear();
        for (Vector2f realVector : offsetLocations)
        {
			// Working on a copy keeps the in-place addition below off the spec's own offset
			// vectors.
			Vector2f copyVector = new Vector2f(realVector.x, realVector.y);
            laserSpawnLocations.add(copyVector);
        }

            //Spawn a fake beam at each fire offset
            for (Vector2f point : laserSpawnLocations) {
                // Offsets are relative to the weapon, so its location is added first and the point
                // is then rotated about the weapon by its current angle.
                point.x += weapon.getLocation().x;
                point.y += weapon.getLocation().y;
				point = VectorUtils.rotateAroundPivot(point, weapon.getLocation(), weapon.getCurrAngle());
				
                MagicFakeBeamMod.spawnFakeBeam(engine, point, weapon.getRange(), weapon.getCurrAngle(), 4f, 0f, 0f, 1f, new Color(255, 255, 255, (int) alphaValue), new Color(255, 128, 255, (int) alphaValue), 0f, DamageType.ENERGY,0f, weapon.getShip());
				


            }
			// This alpha is used by the next frame's beams: charge 0.5 gives 127.5, which the
			// colours cast to 127.
			alphaValue = 255*weapon.getChargeLevel();
			// Once peaked, alpha is halved below 0.9 charge, cut to a third below 0.8 and zeroed
			// under 60; at 0.7 that is 255*0.7/3 = 59.5, so the beams vanish.
			if(peaked && weapon.getChargeLevel() < 0.9)
			{
				int modifier = 2;
				if (weapon.getChargeLevel() < 0.8)
				{
					modifier = 3;
				}
				alphaValue = 255*weapon.getChargeLevel()/modifier;
				if(alphaValue < 60)
				{
					alphaValue = 0;
				}
				
            }
        }
		
        // All three flags must be clear, so drawing cannot restart in the same cycle after fired
        // is set.
        if(weapon.getChargeLevel() >= 0.01 && !spawned && !fired && !peaked)
        {
            spawned = true;
        }
		
		// Exactly full charge ends drawing for this cycle, even if the charge has not yet fallen.
		if(weapon.getChargeLevel() == 1)
		{
			fired = true;
			spawned = false;
		}

		// Once the charge is back at zero after firing, every flag and the alpha are cleared for
		// the next charge.
		if(weapon.getChargeLevel() <= 0 && fired)
        {
			spawned = false;
			alphaValue = 0;
			peaked = false;
			fired = false;
        }

	}			  

}
