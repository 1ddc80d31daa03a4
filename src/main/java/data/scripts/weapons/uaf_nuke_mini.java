/*
 * Follows missiles launched by this weapon and sets each one off as a proximity nuke. When a
 * living enemy ship that is not a fighter comes within 125 units, the missile is removed and a
 * "minibreveNuke" order holding its position goes to uaf_mapField.addOrderNuke along with the
 * firing ship. projs lasts across frames; trashbin collects missiles to drop once the scan ends.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;

import data.scripts.plugins.uaf_mapField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;
import org.lazywizard.lazylib.combat.CombatUtils;
import org.lwjgl.util.vector.Vector2f;

public class uaf_nuke_mini implements EveryFrameWeaponEffectPlugin
{

    /**
     * projs lists missiles under watch; trashbin is cleared at the end of every advance call.
     */
    ArrayList<MissileAPI> projs = new ArrayList();
    ArrayList<MissileAPI> trashbin = new ArrayList();

    boolean stop = false;

    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon)
	{
        // Missiles are collected only while the charge is exactly 1, limited to those within 100
        // units that this weapon fired. The contains check keeps a missile from being listed twice
        // over several frames at full charge.
        if(weapon.getChargeLevel()==1)
        {
            List<MissileAPI> missiles = CombatUtils.getMissilesWithinRange(weapon.getLocation(), 100f);
            
            for(MissileAPI projectile : missiles){
                if(projectile.getWeapon()==weapon)
                {
                    if(!projs.contains(projectile))
                    {
                        projs.add(projectile);
                    }
                    
                }
            }
        }

        Iterator<MissileAPI> iter = projs.iterator();

        while (iter.hasNext()) {
            MissileAPI proj = iter.next();

            // Each tracked missile searches within 125 units of its own position on every frame.
            List<ShipAPI> ships = CombatUtils.getShipsWithinRange(proj.getLocation(), 125f);
            if(!ships.isEmpty())
            {
                for(ShipAPI ship : ships)
                {
                    // Skipped: the firing ship, its drones, ships of its side, dead ships,
                    // modules of the firing ship, and fighters.
                    if (ship == weapon.getShip())
                        continue;
                    // Allies, dead ships and fighters are passed over, along with drones and
                    // modules belonging to the firing ship. The first ship to clear every check
                    // triggers the missile.
                    if (ship.isDrone() && ship.getDroneSource() == weapon.getShip())
                        continue;
                    if (ship.getOwner() == weapon.getShip().getOwner())
                        continue; // don't hit allies
                    if (!ship.isAlive())
                        continue;
                    if (ship.getParentStation() == weapon.getShip())
                        continue;
                    if(ship.isFighter())
                        continue;
                    else
                    {
                        
                        // A fresh vector stores the detonation coordinates, independent of the
                        // missile's own location object.
                        Vector2f explosionEpicentrum = new Vector2f(proj.getLocation().x, proj.getLocation().y);

                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("type", "minibreveNuke");
                            obj.put("epicentrum", explosionEpicentrum);
                        } catch (JSONException ex) {
                            // A JSONException is logged and the order still goes out.
                            Logger.getLogger(uaf_nuke_mini.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        // No damage is applied here; the order and the firing ship are passed on
                        // to uaf_mapField.
                        uaf_mapField.addOrderNuke(obj, weapon.getShip());

                        stop = true;
                        trashbin.add(proj);
                        // The missile leaves play immediately, and break stops the ship scan so it
                        // yields a single order.
                        engine.removeObject(proj);
                        break;
                    }
                }
            }
            // Any missile no longer in play is also queued for removal, so dead entries do not
            // pile up in projs.
            if (engine.isEntityInPlay(proj) == false) {
                stop = true;
                trashbin.add(proj);
            }
        }
        
        // projs is trimmed only after iteration, since removing from it mid-loop would throw
        // ConcurrentModificationException.
        for(MissileAPI proj : trashbin)
        {
            projs.remove(proj);
        }
        trashbin.clear();
    }
    
}
