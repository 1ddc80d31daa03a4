package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnFireEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;

import java.awt.Color;

/**
 * Recolours each shot and tags it as a nuke round while the firing ship's system is on.
 */
public class uaf_nukeRoundOnFire implements OnFireEffectPlugin
{

    @Override
    public void onFire(DamagingProjectileAPI projectile, WeaponAPI weapon, CombatEngineAPI engine)
    {
        //Get the ship that fired the projectile
        ShipAPI ship = weapon.getShip();

        if(ship.getSystem().isOn())
        {
            // This flag is set only while the system is on; otherwise the key is absent.
            projectile.setCustomData("IsUAFNukeRound", true);
            projectile.getProjectileSpec().setGlowColor(new Color(221, 160, 221, 55));
            projectile.getProjectileSpec().setCoreColor(new Color(255, 70, 70, 235));
        }
        else
        {
            // Both branches set both colours of the projectile spec, which every shot of this
            // weapon shares, so shots still in flight take the latest colours too.
            projectile.getProjectileSpec().setGlowColor(new Color(0, 0, 139, 75));
            projectile.getProjectileSpec().setCoreColor(new Color(238, 130, 238, 255));
        }
        
    }

}
