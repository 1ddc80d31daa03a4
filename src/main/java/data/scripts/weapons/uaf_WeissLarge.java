/*
 * Turns a flak weapon's shells into timed or proximity-fused bursts. Each frame, advance caches
 * newly fired shells from this weapon. It splits each cached shell that has not dealt damage,
 * either once the shell has flown half its full-range flight time or once an enemy missile or ship
 * lies in the half-circle ahead of it within 175 units. splitFlak replaces the shell with five
 * fragments tracked in a second list; when a fragment starts fading, advance draws smoke puffs and
 * spawns a small damaging explosion. Removals go through two holding lists that are drained at the
 * end of each frame, because the main lists are being iterated while entries are retired.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.loading.DamagingExplosionSpec;

import data.scripts.util.MagicRender;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lazywizard.lazylib.combat.CombatUtils;
import org.lwjgl.util.vector.Vector2f;

public class uaf_WeissLarge implements EveryFrameWeaponEffectPlugin {
	
	/**
	 * Shells awaiting a fuse decision; entries leave this list only through trashbin, which
	 * splitFlak fills.
	 */
	ArrayList<DamagingProjectileAPI> projs = new ArrayList<DamagingProjectileAPI>();
	ArrayList<DamagingProjectileAPI> trashbin = new ArrayList<DamagingProjectileAPI>();
	/**
	 * Fragments spawned by splitFlak, watched until they fade; trash_split holds the ones already
	 * handled this frame.
	 */
	ArrayList<DamagingProjectileAPI> proj_split = new ArrayList<DamagingProjectileAPI>();
	ArrayList<DamagingProjectileAPI> trash_split = new ArrayList<DamagingProjectileAPI>();

	/**
	 * Shared explosion spec for fragment bursts; its damage values start at 0 and are overwritten
	 * before each spawn, so the min/max setters must run first.
	 */
	DamagingExplosionSpec extra_damage = new DamagingExplosionSpec(0.1f, 3f, 2f, 0, 0, CollisionClass.PROJECTILE_FF, CollisionClass.PROJECTILE_FIGHTER, 0.1f, 0.1f, 0.05f, 1, new Color(215, 215, 200, 170), new Color(215, 150, 75, 55));
	
    public static Logger log = Global.getLogger(uaf_WeissLarge.class);		

	@Override
		 public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {
		
			// detect projectiles, then cache them into 'projs'
		
		if (weapon.getChargeLevel() == 1f && weapon.isFiring()) {
			// Scanning 100 units around the weapon, and only while it is fully charged and firing,
			// picks up shells that were just spawned; the prefix test keeps this weapon's own
			// fragments from being cached and split again.
			for (DamagingProjectileAPI projectile : CombatUtils.getProjectilesWithinRange(weapon.getLocation(), 100f)) { 
				if (projectile.getWeapon() == weapon && !projs.contains(projectile) && !projectile.getProjectileSpecId().startsWith("uaf_weiss_iii_flk_split")) {
					projs.add(projectile);	
				}
			}
		}
		
		// then we evaluate what to do with the cached projectile
		
		for (DamagingProjectileAPI proj : projs) {
			
			boolean alreadySplit = false;
			// Half the time a shell needs to cover full range: range 800 at speed 400 gives 2
			// seconds, so the shell bursts after 1 second if nothing fuses it earlier.
			float minsec = ((weapon.getRange() / weapon.getProjectileSpeed())/2);
			
				// if flak has not hit anything and existed long enough, fuse
			
			if (!proj.didDamage()) {

				if (proj.getElapsed() >= minsec) {
					splitFlak(proj, engine, weapon);
					// alreadySplit stops the missile and ship checks from splitting the same shell
					// again this frame, which would spawn five more fragments from a shell already
					// removed.
					alreadySplit = true;
				}
				
                // missiles 
                
				// proximity fuse against hostile missiles within 175 units of the flak
				
				if (!alreadySplit) {
					// Missiles within 175 units trigger the fuse, except those from this ship's
					// side.
					List <MissileAPI> objects = CombatUtils.getMissilesWithinRange(proj.getLocation(), 175f);
					for (MissileAPI obj : objects) {
						// The first qualifying missile found ahead of the shell fires the fuse and
						// ends the scan; qualifying missiles behind the shell let the loop
						// continue.
						if (obj.getSource().getOwner() != weapon.getShip().getOwner() && obj.getSource() != weapon.getShip()) {

							if (proximityFuse(obj, proj, engine, weapon)) {
								alreadySplit = true;
								break;
							}
						}
					} 
				}
				
				// ships
				
				if (!alreadySplit) {
					List <ShipAPI> ships = CombatUtils.getShipsWithinRange(proj.getLocation(), 175f);
					for (ShipAPI ship : ships) {
						// Skips the firing ship and any module whose parent station is the firing
						// ship.
						if (ship != weapon.getShip() && ship.getParentStation() != weapon.getShip()) {
							if (ship.isFighter()) {
								// Fighters from this ship, its modules or its side are skipped. If
								// reading the wing's source throws, the fighter is also skipped.
								try {
									if (ship.getWing().getSourceShip() == weapon.getShip() || ship.getWing().getSourceShip().getParentStation() == weapon.getShip() || ship.getWing().getSourceShip().getOwner() == weapon.getShip().getOwner() || ship.getWing().getSourceShip().getParentStation() != null && ship.getWing().getSourceShip().getParentStation().getOwner() == weapon.getShip().getOwner()) {
										continue;
									}	
								}
								catch(Exception e) {
									continue;									
								}
							}
							// Own drones, ships of this side and dead ships land in this empty branch
							// and cannot trigger the fuse.
							if ((ship.isDrone() && ship.getDroneSource() == weapon.getShip()) || ship.getOwner() == weapon.getShip().getOwner() || !ship.isAlive()) {
								
							}
							else if (weapon.getShip().getParentStation() != null && ((weapon.getShip().getParentStation() == ship.getParentStation()) || (weapon.getShip().getParentStation() == ship))) {
								// When the firing ship is itself a module, its parent and its
								// sibling modules are skipped too.
								continue;
							}
							else {
								    log.info(ship.getVariant().getDisplayName());

									if (proximityFuse(ship, proj, engine, weapon)) {
										log.info("is ship");
										alreadySplit = true;
										break;
								}
							}	
						}
					} 
				}
				
			}
			
		}
		
		for (DamagingProjectileAPI proj : proj_split) {
			
			// A fragment is handled on the first frame it is seen fading, then queued in
			// trash_split, so its puffs and explosion are not repeated.
			if (proj.isFading()) {
				
				Vector2f Velocity = new Vector2f(0, 0);
				Vector2f Location = proj.getLocation();
				
				SpriteAPI flaksprite = Global.getSettings().getSprite("flak_puff","puff_sprite1");
				float max = 360;
				float min = 0;
				// Casting to int before adding gives a whole-degree rotation from 0 to 360, shared
				// by both puff sprites.
				float angle = min + (int)(Math.random() * ((max - min) + 1));
				float fadein = 0.20f, full = 1f, fadeout = 1f;
				Vector2f size = new Vector2f(150, 150); 
				Vector2f growth = new Vector2f(45, 45); 
				MagicRender.battlespace(flaksprite, Location, Velocity, size, growth, angle, 0, new Color(50, 50, 50, 250), true, fadein, full, fadeout);

				// Burst damage comes from the fragment's own damage: a 20-damage fragment gives a
				// minimum of 4 and a maximum of about 6.67.
				extra_damage.setMinDamage(proj.getDamage().getDamage() / 5);
				extra_damage.setMaxDamage(proj.getDamage().getDamage() / 3);
				engine.spawnDamagingExplosion(extra_damage, weapon.getShip(), Location, false);
				
				SpriteAPI flaksprite_core = Global.getSettings().getSprite("flak_puff","puff_sprite2");
				Vector2f size_core = new Vector2f(100, 100); 
				Vector2f growth_core = new Vector2f(10, 10);
				MagicRender.battlespace(flaksprite_core, Location, Velocity, size_core, growth_core, angle, 0, new Color(254, 132, 84, 170), false, 0.10f, 0.2f, 0.2f);

				trash_split.add(proj);
				
			}
		}
		
		// Removals happen here, after every loop, so neither list changes while it is iterated;
		// the holding lists are then cleared for the next frame.
		for (DamagingProjectileAPI proj : trashbin) {
			projs.remove(proj);
		}
		
		for (DamagingProjectileAPI proj : trash_split) {
			proj_split.remove(proj);
		}
		
		trashbin.clear();
		trash_split.clear();

	}
	
	/**
	 * Fuses only for targets strictly inside the half-circle ahead of the shell. With facing 350
	 * and the target at bearing 10, 10 - 350 = -340 is below -180, so the angle becomes 370, which
	 * lies inside 260..440 and the shell splits. A target at bearing 170 gives -180, which is not
	 * below -180, so it stays 170, lies outside the window and does not split.
	 */
	public boolean proximityFuse(CombatEntityAPI obj, DamagingProjectileAPI proj, CombatEngineAPI engine, WeaponAPI weapon) {

		float facing = proj.getFacing();
		float endAngle = facing + 90f;
		float startAngle =  facing - 90f;
		
		float angle = VectorUtils.getAngle(proj.getLocation(), obj.getLocation());
		// bring the angle into the range around the facing so the half-circle check works across 0/360
		while (angle - facing > 180f) angle -= 360f;
		while (angle - facing < -180f) angle += 360f;
		
		if (startAngle < angle && angle < endAngle) {
			splitFlak(proj, engine, weapon);
			return true;
		}
		else {
			return false;
		}
		
	}
	
	/**
	 * Spawns five fragments at the shell's position. Each gets a spec id ending in a random number
	 * from getRandomNumberInRange(0, 5), a heading within 15 degrees of the shell's facing, speed
	 * scaled by an integer from getRandomNumberInRange(9, 11) divided by 10, and a fifth of the
	 * weapon's damage (100 becomes 20 each). The shell is then removed from the engine and queued
	 * in trashbin, not dropped from projs, because the caller is still iterating projs.
	 */
	public void splitFlak(DamagingProjectileAPI proj, CombatEngineAPI engine, WeaponAPI weapon) {
		weapon.getCooldown();
		Vector2f loc = proj.getLocation();
		DamageAPI damage = weapon.getDamage();
		float variation = 15f;
		
		
        // A 30-unit orange flash with zero velocity marks the burst point; this call only draws
        // and deals no damage.
        engine.spawnExplosion(loc, new Vector2f(0f, 0f), new Color(255, 184, 66, 170), 30f, 1f);

	    for (int i = 0; i < 5; i++) {
	    	
	        float rand = MathUtils.getRandomNumberInRange(-variation, variation);
	        int randomfuse = MathUtils.getRandomNumberInRange(0, 5);
	        

	        DamagingProjectileAPI newProj = (DamagingProjectileAPI) engine.spawnProjectile(weapon.getShip(), weapon, "uaf_weiss_iii_flk_split"+randomfuse, loc, rand + proj.getFacing(), new Vector2f(0f, 0f));
	        proj_split.add(newProj);
	        float randomfloat = MathUtils.getRandomNumberInRange(9, 11);
	        
	        newProj.getVelocity().x *= (randomfloat/10);
	        newProj.getVelocity().y *= (randomfloat/10);	 
	        newProj.setDamageAmount(damage.getDamage() / 5f);

	    }
	    engine.removeEntity(proj);
	    trashbin.add(proj);
	}
}
