/*
 * Multiplies energy weapon range, damage and rate of fire while the system runs, and unapply
 * removes the multipliers using the same id.
 */
package data.shipsystems.scripts;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipSystemAPI;
import com.fs.starfarer.api.impl.combat.BaseShipSystemScript;

public class uaf_syncoreFocus extends BaseShipSystemScript 
{
    /**
     * These are multipliers, not percentages: 1.10 turns a 600-unit range into 660, and damage and
     * rate of fire each rise by 5%.
     */
    float BONUS_WEAPON_RANGE = 1.10f;
    float BONUS_WEAPON_DAMAGE=1.05f;
    float BONUS_WEAPON_ROF= 1.05f;

    @Override
    public void apply(MutableShipStatsAPI stats, String id, State state,  float effectLevel)
    {
        // Applied at full value regardless of effectLevel.
        stats.getEnergyWeaponRangeBonus().modifyMult(id, BONUS_WEAPON_RANGE);
        stats.getEnergyWeaponDamageMult().modifyMult(id, BONUS_WEAPON_DAMAGE);
        stats.getEnergyRoFMult().modifyMult(id,  BONUS_WEAPON_ROF);
				
    }

    public String getInfoText(ShipSystemAPI system, ShipAPI ship)
    {
        if (system.isOn()) 
        {
            return "Syncore Focused";
        }
        return "Syncore Standby";
    }

    public void unapply(MutableShipStatsAPI stats, String id) 
    {
        stats.getEnergyWeaponRangeBonus().unmodifyMult(id);
        stats.getEnergyWeaponDamageMult().unmodifyMult(id);
        stats.getEnergyRoFMult().unmodifyMult(id);		
    }

}
