/*
 * Animates a radar dish. While the ship's system is on, the dish aims straight at the ship's mouse
 * target, shows frame 1 and logs both positions and the resulting angle. Otherwise it shows frame
 * 0 and spins at the weapon's turn rate.
 */
package data.scripts.weapons.blinkers;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;

import data.utility.logging.logging;

import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

public class uaf_reisen_radar implements EveryFrameWeaponEffectPlugin
{
  @Override
  public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon)
  {
    if (engine.isPaused()) return;

    ShipAPI ship = weapon.getShip();
    // A dead ship leaves the dish at its last angle and frame.
    if (!ship.isAlive()) return;

    if (ship.getSystem().isOn())
    {
      weapon.getCurrAngle();
      Vector2f vectorFinish = ship.getMouseTarget();
      logging.log.info("Mouse x is " + vectorFinish.x);
      logging.log.info("Mouse y is " + vectorFinish.y);
      logging.log.info("Weapon x is " + weapon.getLocation().x);
      logging.log.info("Weapon y is " + weapon.getLocation().y);
      float angleFinish = VectorUtils.getAngle(weapon.getLocation(), vectorFinish);
      logging.log.info("Finished angle is " + angleFinish);
      // The angle is set directly every frame, so the dish jumps to the cursor rather than turning
      // toward it.
      weapon.setCurrAngle(angleFinish);
      weapon.getAnimation().setFrame(1);
    }

    else
    {
      weapon.getAnimation().setFrame(0);
      float angle = weapon.getCurrAngle();
      // The turn rate is in degrees per second.
      angle += weapon.getTurnRate() * amount;
      // Keeps the growing angle below 360: 358 plus a step of 5 gives 363, which becomes 3.
      angle %= 360;
      weapon.setCurrAngle(angle);
    }
  }
}
