package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.StatBonus;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.loading.WeaponSlotAPI;

public class uaf_extraCargo implements EveryFrameWeaponEffectPlugin {
    boolean runOnce = false;

    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {

        // Runs only on this instance's first advance; each slot adds its own 30 under its slot id.
        if(!runOnce) { //run once
            ShipAPI ship = weapon.getShip();
            WeaponSlotAPI ws = weapon.getSlot();
            StatBonus cargo = ship.getMutableStats().getCargoMod();

            //makes more cargo capacity
            cargo.modifyFlat(ws.getId(),30f);

            runOnce = true;
        }



    }
}
