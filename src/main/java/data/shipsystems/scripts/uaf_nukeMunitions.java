/*
 * While the system runs, each uaf_phenex_lrg weapon on the ship is switched to a small special
 * load, and its normal ammo is put back when the system ends. The first apply call after
 * activation saves each such weapon's ammo state in weaponMagazines and reloads the weapon. Later
 * calls watch for all of those weapons running dry and then turn the system off. unapply restores
 * the saved state and sets shouldRun back, so the swap happens once per activation.
 */
package data.shipsystems.scripts;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipSystemAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.impl.combat.BaseShipSystemScript;

import java.util.HashMap;

public class uaf_nukeMunitions extends BaseShipSystemScript 
{
    /**
     * Snapshot of one weapon's regen rate, current ammo and maximum ammo, taken before the swap so
     * unapply can put them back.
     */
    private class Magazine
    {
        float ammoPerSecond;
        int ammoCurrent,ammoMax;
        Magazine(float aps,int ac,int am)
        {
            ammoPerSecond=aps;
            ammoCurrent=ac;
            ammoMax=am;
        }
    }
    boolean shouldRun=true;
    boolean runOnce=true;
    boolean shouldCheck=false;
    /**
     * Keyed by weapon object; an entry lives from the swap in apply until unapply restores the
     * weapon and removes the entry.
     */
    HashMap<WeaponAPI,Magazine> weaponMagazines = new HashMap<>();
    
    
    public String getInfoText(ShipSystemAPI system, ShipAPI ship) 
    {
        if (system.isOn()) 
        {
            return "Nuke Rounds";
        }
        
        return "Piercing Rounds";
    }
    
    public void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel) 
    {
        
        if(stats.getEntity()!=null)
        {
            if(stats.getEntity() instanceof ShipAPI)
            {
                ShipAPI ship = (ShipAPI)stats.getEntity();
                if(shouldRun)
                {
                    shouldRun=false;
                
                    for(WeaponAPI weapon : ship.getAllWeapons())
                    {
                        if(weapon.getId().equals("uaf_phenex_lrg"))
                        {
                            // One burst is loaded, room for two is allowed, and regen is stopped,
                            // so the special rounds are finite. A burst size of 3 gives max ammo 6
                            // with 3 rounds loaded.
                            int munitionNumber=weapon.getSpec().getBurstSize();
                            weaponMagazines.put(weapon, new Magazine(weapon.getAmmoPerSecond(),weapon.getAmmo(),weapon.getMaxAmmo()));
                            weapon.setRemainingCooldownTo(weapon.getCooldown()*2);
                            weapon.getAmmoTracker().setAmmoPerSecond(0);
                            weapon.getAmmoTracker().setMaxAmmo(munitionNumber*2);
                            weapon.setAmmo(munitionNumber);
                        }
                    }
                    shouldCheck=true;
                }
                // shouldCheck stays true after the first swap. When every matching weapon has 0
                // ammo, the system is deactivated. A ship with no such weapons has both counts at
                // 0, so its system deactivates at once.
                if(shouldCheck)
                {
                    int zeroedCount=0,weaponCount=0;
                    for(WeaponAPI weapon : ship.getAllWeapons())
                    {
                        if(weapon.getId().equals("uaf_phenex_lrg"))
                        {
                            if(weapon.getAmmo()==0)
                            {
                                zeroedCount=zeroedCount+1;
                            }
                            weaponCount=weaponCount+1;
                        }
                    }
                    if(weaponCount==zeroedCount)
                    {
                        ship.getSystem().deactivate();
                    }
                }

            }
        }        
    }
    
    
    
    public void unapply(MutableShipStatsAPI stats, String id) 
    {        
        if(stats.getEntity()!=null)
        {
            if(stats.getEntity() instanceof ShipAPI)
            {
                ShipAPI ship = (ShipAPI)stats.getEntity();
                shouldRun=true;

                for(WeaponAPI weapon : ship.getAllWeapons())
                {
                    if(weapon.getId().equals("uaf_phenex_lrg"))
                    {                  
                        // A weapon with no saved magazine gives a null mag. The resulting
                        // exception, like any other here, is caught and ignored, so the remaining
                        // weapons are still restored.
                        try {
                            Magazine mag=weaponMagazines.get(weapon);
                        
                            weapon.getAmmoTracker().setAmmoPerSecond(mag.ammoPerSecond);
                            weapon.getAmmoTracker().setMaxAmmo(mag.ammoMax);
                            weapon.setAmmo(mag.ammoCurrent);
                            weapon.setRemainingCooldownTo(weapon.getCooldown()*2);
                            weaponMagazines.remove(weapon);
                        } catch (Exception e){}
                        
                    }
                }   
            }
        } 
    } 
    
    /**
     * No status lines are shown for this system.
     */
    public StatusData getStatusData(int index, State state, float effectLevel) {
        return null;
    }           
}
