package data.shipsystems.scripts;

import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.impl.combat.BaseShipSystemScript;

import data.scripts.plugins.uaf_mapField;

/**
 * While the system is on, uaf_mapField fires the ship's uaf_angel_system projectiles. The ship is
 * listed once per activation and taken off the list on unapply.
 */
public class uaf_angelSystem extends BaseShipSystemScript
{
    /**
     * apply runs every frame while the system is on; shouldRun limits the listing to the first
     * apply after each unapply.
     */
    boolean shouldRun=true;

    public void apply(MutableShipStatsAPI stats, String id, State state, float effectLevel)
    {
        // An entity that is not a ship is left alone, and shouldRun then stays true.
        if(stats.getEntity() instanceof ShipAPI && shouldRun)
        {
            shouldRun=false;
            uaf_mapField.activateAngelSystem((ShipAPI)stats.getEntity());
        }
    }

    public void unapply(MutableShipStatsAPI stats, String id)
    {
        // An unapply with no listing before it does nothing, so each deactivate matches one
        // activate.
        if(stats.getEntity() instanceof ShipAPI && !shouldRun)
        {
            shouldRun=true;
            uaf_mapField.deactivateAngelSystem((ShipAPI)stats.getEntity());
        }
    }
}
