/*
 * On each apply call, sets every weapon on the ship to a remaining cooldown that grows along the
 * weapon list.
 */
package data.shipsystems.scripts;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.impl.combat.BaseShipSystemScript;

import java.util.List;

public class uaf_salvoBreaker extends BaseShipSystemScript
{
    public void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel)
    {
        if (stats.getEntity() instanceof ShipAPI) 
        {
            ShipAPI ship = (ShipAPI)stats.getEntity();

            List<WeaponAPI> weapons = ship.getAllWeapons();
            // staggers the cooldowns, each weapon waiting a bit longer than the previous one
            int count = weapons.size();
            for(WeaponAPI weapon : weapons)
            {
                // Starts from the list size and adds 5 per step. With 3 weapons the cooldowns are
                // 15, 20 and 25, in getAllWeapons order.
                weapon.setRemainingCooldownTo(count * 5);
                count = count + 1;
            }
        }
    }
}
