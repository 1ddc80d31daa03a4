/*
 * While the system is active, ballistic weapon range rises by a percentage and flux dissipation by
 * a flat amount, both chosen by hull size from two static tables. apply records the ship's hull
 * size in hullsize, which getStatusData then reads to build its two status lines.
 */
package data.shipsystems.scripts;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.impl.combat.BaseShipSystemScript;

import java.util.HashMap;
import java.util.Map;

public class uaf_rangeFinder extends BaseShipSystemScript 
{
     ShipAPI.HullSize hullsize;
    
    
    /**
     * Maps hull size to the flat dissipation added. Both tables hold Float values, which the casts
     * below unbox.
     */
    private static Map fluxDissipation = new HashMap();
    static {		
            fluxDissipation.put(ShipAPI.HullSize.FRIGATE, 5f);
            fluxDissipation.put(ShipAPI.HullSize.DESTROYER, 10f);
            fluxDissipation.put(ShipAPI.HullSize.CRUISER, 15f);
            fluxDissipation.put(ShipAPI.HullSize.CAPITAL_SHIP, 20f);
    }
    
    private static Map rangeIncrease = new HashMap();
    static {
            rangeIncrease.put(ShipAPI.HullSize.FRIGATE, 5f);
            rangeIncrease.put(ShipAPI.HullSize.DESTROYER, 10f);
            rangeIncrease.put(ShipAPI.HullSize.CRUISER, 20f);
            rangeIncrease.put(ShipAPI.HullSize.CAPITAL_SHIP, 30f);
    }
    
    @Override
    public void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel) 
    {
        
        if(stats.getEntity() instanceof ShipAPI)
        {
            ShipAPI ship = (ShipAPI)stats.getEntity();
            
            hullsize=ship.getHullSize();
            // Values are not scaled by effectLevel: a cruiser gets +20% ballistic range and +15
            // dissipation as soon as apply runs.
            stats.getBallisticWeaponRangeBonus().modifyPercent(id,(Float) rangeIncrease.get(ship.getHullSize()));
            stats.getFluxDissipation().modifyFlat(id,(Float) fluxDissipation.get(ship.getHullSize()));
        }
    }
    
    @Override
    public void unapply(MutableShipStatsAPI stats, String id) 
    {   
        stats.getBallisticWeaponRangeBonus().unmodify(id);
        stats.getFluxDissipation().unmodify(id);
    }
    
    @Override
    public StatusData getStatusData(int index, State state, float effectLevel) 
    {
        // Before any apply call, hullsize is null and no status is shown. A destroyer shows
        // "+10.0% Weapon range" and "+10.0 Flux Dissipation Rate", because floatValue prints with
        // a decimal.
        if(hullsize==null)
        {
            return null;
        }
        else if (index == 0) {
            return new StatusData("+"+((Float) rangeIncrease.get(hullsize)).floatValue()+"% Weapon range", false);
        } 
        else if (index == 1) {
            return new StatusData("+"+((Float) fluxDissipation.get(hullsize)).floatValue()+" Flux Dissipation Rate", false);
        }
        
        return null;
    }
}
