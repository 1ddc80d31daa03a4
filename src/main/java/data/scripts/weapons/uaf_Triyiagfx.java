package data.scripts.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;

import data.scripts.util.MagicRender;

import java.awt.Color;

import org.lwjgl.util.vector.Vector2f;

/**
 * Draws a muzzle animation and glow over the weapon on every frame it fires with ammo left.
 */
public class uaf_Triyiagfx implements EveryFrameWeaponEffectPlugin {


	int animation_number = 0;
	String animation_image = "triyia_pdx_fire_glow_"; // sprite name prefix, the frame number is appended
	String glow_image = "triyia_pdx_glow";


	String current_frame = "";
	Vector2f loc;
	float angle;
	Vector2f animation_size = new Vector2f(28,61); // size of the muzzle sprite in pixels
	Vector2f glow_size = new Vector2f(28,43); // size of the glow sprite in pixels

	SpriteAPI animated_sprite;
	SpriteAPI glow_sprite;

	
	@Override
	public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {

		if (weapon.isFiring() && weapon.getAmmo() > 0) //checks "is the gun firing" and "does the gun have ammo"
		{
			
				// The counter starts at 0, so the first firing frame shows frame 1. Sprites from
				// the prefix plus 1 to 5 must exist in the "muzzle" category.
				animation_number ++;			
				// The counter moves one frame per call, not per unit of time, so the animation
				// speed follows the frame rate.
				if (animation_number > 5){animation_number = 1;} // cycles through the 5 muzzle frames
			
			current_frame = animation_image + animation_number;
			loc = weapon.getLocation(); //location of the gun
			angle = weapon.getCurrAngle() -90; // current angle of the gun, rotated to the sprite orientation
			animated_sprite = Global.getSettings().getSprite("muzzle",current_frame); // gets the current frame of the animation
			glow_sprite = Global.getSettings().getSprite("glow",glow_image); // gets the glow sprite

			// singleframe draws for one frame only. The sprites must be redrawn every frame and
			// disappear once firing stops.
			MagicRender.singleframe(animated_sprite,loc,animation_size,angle , new Color(128, 206, 225), true); // draws the muzzle frame
			MagicRender.singleframe(glow_sprite,loc,glow_size,angle , new Color(255, 105, 97), true); // draws the glow

		}

	}
}
