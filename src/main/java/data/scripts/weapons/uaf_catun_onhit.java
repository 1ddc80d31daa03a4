/*
 * Adds a fragmentation blast to hull and armor hits from two weapons once the armor cell under the
 * hit is worn away. onHit ignores shield hits and non-ship targets and finds the armor cell at the
 * impact point. When that cell's armor is below 1, it spawns a 40-unit explosion whose damage is
 * looked up by the firing weapon's id.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.ArmorGridAPI;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;
import com.fs.starfarer.api.loading.DamagingExplosionSpec;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.util.vector.Vector2f;

public class uaf_catun_onhit implements OnHitEffectPlugin {
	
	/**
	 * Both the min and max blast damage come from this map: 40 for the ii weapon and 60 for the
	 * iii.
	 */
	Map<String, Float> dict = new HashMap<String, Float>();  // weapons and their damage dictionary
    private final float EXPLOSION_WIDTH;		

    public uaf_catun_onhit() {
    	
        dict.put("uaf_catun_ii_erg",40f); dict.put("uaf_catun_iii_erg",60f);  
		
        EXPLOSION_WIDTH = 20f;	// explosion core radius
	}		
    
	public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit, ApplyDamageResultAPI damageResult, CombatEngineAPI engine) {
		  if (target instanceof ShipAPI && !shieldHit) {
			  		ShipAPI ship = (ShipAPI) target;
			  		ArmorGridAPI grid = ship.getArmorGrid();
			  		

				    // A point outside the armor grid gives a null cell and no blast.
				    if (grid.getCellAtLocation(point) != null) {
	
				    	int[] cellIndex= grid.getCellAtLocation(point);
				    	float armor_rating = grid.getArmorValue(cellIndex[0], cellIndex[1]);
				    	// only explode once the armor at the hit cell is stripped
				    	if (armor_rating < 1f) {
				    		  String weap_id = projectile.getWeapon().getId();
						      // Both damage arguments are the same map value, so the blast carries
						      // a flat 40 or 60 with no spread; its damage type is set to
						      // fragmentation after construction.
						      DamagingExplosionSpec spec = new DamagingExplosionSpec(1f, 40f, EXPLOSION_WIDTH, dict.get(weap_id), dict.get(weap_id), CollisionClass.PROJECTILE_FF, CollisionClass.PROJECTILE_FIGHTER, 0f, 0f, 0f, 0, Color.BLACK, Color.BLACK);
						      spec.setDamageType(DamageType.FRAGMENTATION);

						      engine.spawnDamagingExplosion(spec, projectile.getSource(), point);
				    	}

				    }
		  		
		  }
	}
}
