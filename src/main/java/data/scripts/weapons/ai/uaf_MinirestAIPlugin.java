/*
 * Steers a two-stage missile toward a ship and, once it is close, replaces it with a second
 * projectile. advance retargets through MagicTargeting whenever the target is missing,
 * non-colliding or out of play, and clears the lock flags at the same time. On each 0.01-second
 * check it derives a turn sign from the bearing and the facing. It then snaps, nudges or makes a
 * one-way sideways turn, chosen by the target's world bearing and distance. Within 600 units it
 * hands over to secondStage, which waits 0.1 seconds of checks before spawning the follow-up and
 * removing this missile.
 */
package data.scripts.weapons.ai;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CollisionClass;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.GuidedMissileAI;
import com.fs.starfarer.api.combat.MissileAIPlugin;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipCommand;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.util.IntervalUtil;

import data.scripts.util.MagicTargeting;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

public class uaf_MinirestAIPlugin implements MissileAIPlugin, GuidedMissileAI{

    boolean secondStage = false;
    boolean damageApplied = false;

    CombatEntityAPI target;
    MissileAPI missile;
    ShipAPI launchingShip;

    CombatEngineAPI engine;



    float angle;
    float dist;
    float facing;
    /**
     * Once set, blocks further sideways turning until a retarget clears it, so the missile holds
     * its heading after swinging more than 45 degrees away from the bearing.
     */
    boolean turnLock;
    boolean boundBackLock;
    /**
     * Makes secondStage spawn the follow-up only once per target; advance clears it whenever a new
     * target is picked.
     */
    boolean secondStageLock = false;

    /**
     * Degrees added to or taken from the facing on each check pass.
     */
    float turnRate = 3.5f;

    float currentTurn;

    WeaponAPI weapon;

    String projId = "uaf_minirest_second";

    /**
     * Limits all steering and the hand-over to at most one pass per 0.01 seconds of game time.
     */
    private final IntervalUtil checkTimer = new IntervalUtil(0.01f, 0.01f);
    private final IntervalUtil boundBackTimer = new IntervalUtil(0.6f, 0.6f);
    private final IntervalUtil armingTimer = new IntervalUtil(0.1f, 0.1f); //delay before the second stage is spawned

    private final float maxTurnAtOnce = 45f;

    public uaf_MinirestAIPlugin(MissileAPI missile, ShipAPI launchingShip) {
        this.missile = missile;
        this.launchingShip = launchingShip;
        if (engine != Global.getCombatEngine()) {
            this.engine = Global.getCombatEngine();
        }
    }

    //second-stage variant
    public uaf_MinirestAIPlugin(MissileAPI missile, ShipAPI launchingShip, boolean secondStage) {
        this.missile = missile;
        this.launchingShip = launchingShip;
        if (engine != Global.getCombatEngine()) {
            this.engine = Global.getCombatEngine();
        }
        // The boolean argument is ignored: this constructor always marks the instance as a second
        // stage.
        this.secondStage = true;
        damageApplied = false;
    }

    /**
     * Runs only on check passes within 600 units, so armingTimer advances only on those frames.
     * When its 0.1 seconds elapse, it spawns the follow-up from the launching ship and the stored
     * weapon at the missile's location and facing, with the launching ship's velocity, then
     * removes this missile.
     */
    public void secondStage(float amount) {
        if (secondStageLock) {
            return;
        }
        armingTimer.advance(amount);
        if (armingTimer.intervalElapsed()) {
            secondStageLock = true;
            engine.spawnProjectile(launchingShip, weapon, "uaf_minirest_ss", missile.getLocation(), missile.getFacing(), launchingShip.getVelocity());
            engine.removeEntity(missile);
        }
        return;
    }

    public void secondStageBehavior(float amount) {
        return;
    }

    @Override
    public void advance(float amount) {
        if (Global.getCombatEngine().isPaused() || missile.isFading() || missile.isFizzling() || !engine.isEntityInPlay(missile)) {
            return;
        }

        if (secondStage) {
            secondStageBehavior(amount);
        }

        // Picking a fresh target also clears turnLock and secondStageLock, so both the sideways
        // turn and the hand-over can run again against the new target.
        if (target == null || target.getCollisionClass() == CollisionClass.NONE || !engine.isEntityInPlay(target)) {

            setTarget(MagicTargeting.pickTarget(missile,
                    MagicTargeting.targetSeeking.NO_RANDOM,
                    (int)missile.getWeapon().getRange(), 360, 0, 1,1,1,1, true));
            turnLock = false;
            boundBackLock = false;
            secondStageLock = false;
        }

        checkTimer.advance(amount);

        missile.giveCommand(ShipCommand.ACCELERATE);

        if (target != null) {
            Vector2f targetLoc = target.getLocation();
            Vector2f missileLoc = missile.getLocation();
            // angle is the world bearing from the missile to the target, not an angle relative to
            // the facing, so the branches below depend on where the target lies on the map.
            angle = VectorUtils.getAngle(missileLoc,targetLoc);
            dist = MathUtils.getDistance(missile, target);
            facing = missile.getFacing();
            // weapon must be assigned before secondStage runs, since spawnProjectile there uses
            // it.
            weapon = missile.getWeapon();
            //steering depends on both the bearing to the target and its distance
            if (checkTimer.intervalElapsed()) {
                //figure out the turn direction
                float targetAngle = angle;
                float currentFacing = facing;
                // The sign is positive when the bearing is 0 to 180 degrees ahead of the facing in
                // increasing angle, counting a wrap through zero. Bearing 10 with facing 350 gives
                // -340, inside [-360, -180], so +1; bearing 350 with facing 10 gives 340, so -1.
                float sign = (((targetAngle - currentFacing) >= 0 && (targetAngle - currentFacing <= 180)) || ((targetAngle-currentFacing <= -180) && (targetAngle - currentFacing >= -360))) ? 1f : -1f;
                //scale up the turn rate
                sign *= turnRate;

                // For bearings strictly between 0 and 45 or between 325 and 360: inside 800 units
                // the facing snaps to the bearing only when it is within 30 degrees by shortest
                // rotation; farther out it steps 3.5 degrees toward the bearing per check.
                if (((angle < 45) && (angle > 0)) || ((angle > 325) && (angle < 360))) {
                    if (dist < 800f) {
                        //snap onto the target when nearly aligned
                        if (Math.abs(MathUtils.getShortestRotation(facing, angle)) <= 30f) {
                            missile.setFacing(angle);
                        }
                    } else {
                        missile.setFacing(facing+sign);
                    }

                } else if ((angle > 135) && (angle < 225)) {

                    // Bearings strictly between 135 and 225 get a wider 1200-unit snap radius, and
                    // here the 30-degree test is a plain difference with no wrap-around.
                    if (dist < 1200f) {
                        //snap onto the target when nearly aligned
                        if (Math.abs(angle - facing) <= 30f) {
                            missile.setFacing(angle);
                        }
                    } else {
                        missile.setFacing(facing+sign);
                    }
                } else if (dist > 600f) {
                    // The remaining bearings turn only beyond 600 units; exact values such as 45,
                    // 90, 135, 225, 270 and 325 match neither range and leave the facing
                    // unchanged.
                    if ((((angle > 45) && (angle < 90)) || ((angle < 270 && (angle > 225)))) && !turnLock){
                        missile.giveCommand(ShipCommand.TURN_LEFT);
                        missile.setFacing(facing+turnRate);
                        // Compares the facing from before this step with the bearing as a plain
                        // difference; once that gap exceeds 45 degrees, turnLock stops all further
                        // sideways turns.
                        if (Math.abs(facing - angle) > 45f) {
                            turnLock = true;
                        }
                    }
                    if ((((angle > 90) && (angle < 135)) || ((angle > 270 && (angle < 325)))) && !turnLock){
                        missile.giveCommand(ShipCommand.TURN_RIGHT);
                        missile.setFacing(facing-turnRate);
                        if (Math.abs(facing - angle) > 45f) {
                            turnLock = true;
                        }
                    }
                }

                // The hand-over check runs on every check pass within 600 units, whichever
                // steering branch ran.
                if (dist < 600f) {
                    secondStage(amount);
                }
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
