/*
 * Guides a missile that hunts either ships or other missiles and bursts when close to small
 * targets. Each frame, advance first checks for a proximity burst and then thrusts forward. It
 * then snaps the facing onto a target still within the launching weapon's range, or drops a target
 * that has gone beyond it, and finally rerolls a new target whenever none is valid. checkExplode
 * and both picker methods work through the shared target field, which setTarget and getTarget also
 * expose to the engine as a GuidedMissileAI.
 */
package data.scripts.weapons.ai;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.GuidedMissileAI;
import com.fs.starfarer.api.combat.MissileAIPlugin;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;
import com.fs.starfarer.api.loading.DamagingExplosionSpec;

import data.scripts.util.MagicTargeting;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

public class uaf_ChorusAIPlugin implements MissileAIPlugin, GuidedMissileAI {

    /**
     * Blast area for the burst. Its damage values are overwritten from the missile in checkExplode
     * before each use, and both colors have zero alpha; checkExplode also turns off its graphic,
     * so only the separate explosions and particles drawn there are visible.
     */
    DamagingExplosionSpec dmg = new DamagingExplosionSpec(0f,125f,100f,0f,0f, CollisionClass.MISSILE_NO_FF, CollisionClass.MISSILE_NO_FF,0f,0f,0f,0,new Color(215,215,200,0),new Color(215,150,75,0));
    CombatEntityAPI target;
    MissileAPI missile;
    ShipAPI launchingShip;

    List<ShipAPI> bandits = new ArrayList<>();
    List<MissileAPI> foxes = new ArrayList<>();

    String size;

    CombatEngineAPI engine;


    public uaf_ChorusAIPlugin(MissileAPI missile, ShipAPI launchingShip, String size) {
        this.missile = missile;
        this.launchingShip = launchingShip;
        this.size = size;
        if (engine != Global.getCombatEngine()) {
            this.engine = Global.getCombatEngine();
        }
    }


    /**
     * Asks MagicTargeting for a ship within the weapon's range, searching a full 360 degrees; a
     * null result leaves target null, so advance rerolls on the next frame.
     */
    public void pickRandomBandits() {
        setTarget(MagicTargeting.pickTarget(missile, MagicTargeting.targetSeeking.NO_RANDOM, (int) missile.getWeapon().getRange(), 360, 5, 0, 0, 0, 0, true));
    }

    /**
     * Asks MagicTargeting for a missile relative to the firing ship, ranked by damage, searching a
     * 90-degree cone around the missile's current facing out to the weapon's range.
     */
    public void pickRandomFoxes() {
        setTarget(MagicTargeting.randomMissile(missile.getWeapon().getShip(), MagicTargeting.missilePriority.DAMAGE_PRIORITY,
                missile.getLocation(),
                missile.getFacing(), 90, (int)missile.getWeapon().getRange()));
    }


    /**
     * Bursts once the target is closer than 75 units: the missile is removed first, then a kinetic
     * blast is spawned at its last location and credited to the ship carrying the weapon, using
     * the missile's current damage as the maximum and its base damage as the minimum.
     */
    public void checkExplode() {
        if (target != null) {
            float dist = MathUtils.getDistance(missile, target);
            if (dist < 75f) {

                dmg.setMaxDamage(missile.getDamageAmount());
                dmg.setMinDamage(missile.getBaseDamageAmount());
                dmg.setDamageType(DamageType.KINETIC);

                engine.removeEntity(missile);
                dmg.setShowGraphic(false);
                engine.spawnDamagingExplosion(dmg, missile.getWeapon().getShip(), missile.getLocation(), false);
                engine.spawnExplosion(missile.getLocation(),new Vector2f(0f,0f),Color.BLACK,90f,2f);
                engine.spawnExplosion(missile.getLocation(),new Vector2f(0f,0f),new Color(215,150,75),75f,1.5f);
                engine.addHitParticle(missile.getLocation(),new Vector2f(0f,0f),60f,1f,1f,new Color(215,215,200));
                engine.addHitParticle(missile.getLocation(),new Vector2f(0f,0f),45f,1f,1f,Color.WHITE);

            }
        }
    }


    @Override
    public void advance(float amount) {

        // checkExplode removes the missile but lets the rest of this frame run, so the in-play
        // check here is what stops all further work from the next frame on.
        if (Global.getCombatEngine().isPaused() || missile.isFading() || missile.isFizzling() || !engine.isEntityInPlay(missile)) {
            return;
        }

        // proximity detonation only against fighters, drones and missiles
        if (target != null && target instanceof ShipAPI) {

            ShipAPI targetShip = (ShipAPI)target;
            // Other ships never trigger the burst; against them this branch does nothing and the
            // missile just keeps steering at them.
            if (targetShip.isFighter() || targetShip.isDrone()) {
                checkExplode();
            }
        } else if (target != null && target instanceof MissileAPI) {
            checkExplode();
        }
        missile.giveCommand(ShipCommand.ACCELERATE);


        if (target != null) {
            // A target beyond weapon range is dropped here, and the validity check below then
            // picks a replacement in the same frame.
            if (MathUtils.getDistance(target, missile) > missile.getWeapon().getRange()) {
                setTarget(null);
            } else {
                float angle = VectorUtils.getAngle(missile.getLocation(), target.getLocation());
                // The facing is set outright rather than turned by command, so the missile points
                // at the target instantly with no turn-rate limit.
                missile.setFacing(angle);
            }
        }

        if (target == null || target.getCollisionClass() == CollisionClass.NONE || !engine.isEntityInPlay(target)) {
            // randomly retarget either a ship or a missile
            int gacha = MathUtils.getRandomNumberInRange(0,4);

            // The 0–4 roll includes both ends, so 3 and 4 pick a ship and 0 to 2 a missile, which
            // favours missiles three to two.
            if (gacha >= 3){
                pickRandomBandits();
            } else {
                pickRandomFoxes();
            }
        }

    }

    public CombatEntityAPI getTarget() {
        return this.target;
    }

    public void setTarget(CombatEntityAPI target) {
        this.target = target;
    }

}
