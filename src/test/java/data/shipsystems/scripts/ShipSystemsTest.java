/*
 * Runs the mod's ship system scripts against the combat engine in the stubs and checks their
 * effects on ships, missiles and sprites drawn through MagicRender. Each test builds ships with
 * ship(), which registers them with the engine. It then calls a system's apply with a state and
 * effect level, directly or through run(), which advances the engine 0.25 s before each apply. The
 * engine and MagicRender.drawn are shared state and are reset before every test. unapply is
 * expected to undo each stat change apply made, on the system's ship and on the other ships it
 * reached.
 */
package data.shipsystems.scripts;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.*;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.loading.ProjectileSpecAPI;
import com.fs.starfarer.api.plugins.ShipSystemStatsScript;
import com.fs.starfarer.api.plugins.ShipSystemStatsScript.State;
import data.scripts.util.MagicRender;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;

import static com.fs.starfarer.api.combat.ShipAPI.HullSize.*;
import static org.junit.Assert.*;

/** J43: ship system scripts, applied each frame to their ship's stats and unapplied when the system ends. */
public class ShipSystemsTest {
    private CombatEngineAPI engine;

    @Before
    public void battle() {
        // A fresh engine is made for each test and installed in Global, where the scripts look for
        // it; the field keeps it for the helpers.
        Global.setCombatEngine(engine = new CombatEngineAPI());
        // missile() spawns by the id "m", so the spec must be registered before any test fires.
        engine.projectileSpecs.put("m", new ProjectileSpecAPI("m", true, 0));
        // drawn is static and outlives a test, so it is cleared here to make draw indexes count
        // from 0 in each test.
        MagicRender.drawn.clear();
    }

    /**
     * Every ship built here lies on the x axis at x, has max flux 100 and is added to the engine,
     * so systems that search the battle can find it.
     */
    private ShipAPI ship(String id, ShipAPI.HullSize size, int owner, float x) {
        ShipAPI s = new ShipAPI(id, size, 1000, 50);
        s.owner = owner;
        s.location.set(x, 0);
        s.fluxTracker.maxFlux = 100;
        engine.addShip(s);
        return s;
    }

    private MissileAPI missile(ShipAPI source, float x) {
        // The cast relies on the engine returning a MissileAPI for spec "m"; the missile spawns at
        // x on the axis with angle 0.
        return (MissileAPI) engine.spawnProjectile(source, null, "m", new org.lwjgl.util.vector.Vector2f(x, 0), 0, null);
    }

    /** Frames of 0.25 s, the system applied after each. */
    private void run(ShipSystemStatsScript system, ShipAPI ship, int frames) {
        // The engine advances before each apply, so after n frames the script has seen n × 0.25 s:
        // 10 frames reach 2.5 s.
        for (int i = 0; i < frames; i++) { engine.advance(0.25f); system.apply(ship.stats, "sys", State.ACTIVE, 1); }
    }

    @Test
    public void shipSystemsChangeTheBattleAndTheirShipsStats() {
        // The wing at 1000 and the foe at 1200 have owner 1 and so are enemies of me at the
        // origin.
        ShipAPI me = ship("uaf_ship", CRUISER, 0, 0), wing = ship("wing", FIGHTER, 1, 1000), foe = ship("foe", CRUISER, 1, 1200);
        MissileAPI theirs = missile(foe, 2500), ours = missile(me, 100);
        // Ten frames reach 2.5 s, where one pulse is expected, drawing two sprites.
        run(new uaf_emp_pulse(), me, 10);
        assertEquals(2, MagicRender.drawn.size());
        // Element 4 of each draw call is a vector whose x is expected to be 1000 for the first
        // sprite and 1500 for the second.
        assertEquals("1000.0 1500.0", ((org.lwjgl.util.vector.Vector2f) MagicRender.drawn.get(0)[4]).x + " " + ((org.lwjgl.util.vector.Vector2f) MagicRender.drawn.get(1)[4]).x);
        // Only the enemy missile is affected: it gets a single TURN_RIGHT command and its damage
        // drops to 1, while ours gets no command.
        assertEquals(Collections.singletonList(ShipCommand.TURN_RIGHT), theirs.commands);
        assertEquals(1, theirs.getDamageAmount(), 0);
        assertTrue(ours.commands.isEmpty());
        // The enemy fighter is flamed out, overloaded and given 150 flux, above its max of 100;
        // the enemy cruiser gets no flux.
        assertTrue(wing.engineController.flamedOut && wing.fluxTracker.overloadTime > 0);
        assertEquals("150.0 0.0", wing.getCurrFlux() + " " + foe.getCurrFlux());

        // The mini pulse draws at this weapon's location (30, 0) rather than at the ship's.
        WeaponAPI generator = new WeaponAPI("uaf_pulse_generator", me);
        generator.location.set(30, 0);
        run(new uaf_emp_mini_pulse(), me, 10);
        // Index 2, because the first pulse's two sprites are still in drawn.
        Object[] small = MagicRender.drawn.get(2);
        assertEquals("uaf_eyeseau_pulse (30.0, 0.0) 250.0", ((SpriteAPI) small[1]).key + " (" + ((org.lwjgl.util.vector.Vector2f) small[2]).x + ", " + ((org.lwjgl.util.vector.Vector2f) small[2]).y + ") " + ((org.lwjgl.util.vector.Vector2f) small[4]).x);

        // me, ally and foe all carry the hullmod, yet foe's speed is expected to stay 0, so only
        // ships with the same owner are boosted.
        me.getVariant().addMod("uaf_melodyEngine");
        ShipAPI ally = ship("ally", DESTROYER, 0, 3000);
        ally.getVariant().addMod("uaf_melodyEngine");
        foe.getVariant().addMod("uaf_melodyEngine");
        uaf_melodyOvercharge melody = new uaf_melodyOvercharge();
        melody.apply(me.stats, "sys", State.ACTIVE, 0.5f);
        assertEquals(0.5f, me.weaponGlow[0]);
        assertEquals(2, me.jitterUnder[3]);
        // At level 0.5 both me and the ally 3000 units away read 50, so the distance does not keep
        // the ally out.
        assertEquals("50.0 50.0 0.0", me.stats.getMaxSpeed().getModifiedValue() + " " + ally.stats.getMaxSpeed().getModifiedValue() + " " + foe.stats.getMaxSpeed().getModifiedValue());
        // The ally's flame extension is stored under the id "sys" that was passed to apply.
        assertEquals(1.5f, ally.engineController.flameExtensions.get("sys")[0], 0);
        // unapply is called on me alone, yet it must also undo the ally's speed.
        melody.unapply(me.stats, "sys");
        assertEquals("0.0 0.0 0.0", me.stats.getMaxSpeed().getModifiedValue() + " " + ally.stats.getMaxSpeed().getModifiedValue() + " " + me.weaponGlow[0]);

        uaf_rangeFinder finder = new uaf_rangeFinder();
        finder.apply(me.stats, "sys", State.ACTIVE, 1);
        // 800 × 1.2 = 960, a 20% range bonus; dissipation reads 15 while the system is active.
        assertEquals("960 15.0", Math.round(me.stats.getBallisticWeaponRangeBonus().computeEffective(800)) + " " + me.stats.getFluxDissipation().getModifiedValue());
        assertEquals("+20.0% Weapon range", finder.getStatusData(0, State.ACTIVE, 1).text);
        finder.unapply(me.stats, "sys");
        assertEquals("800.0 0.0", me.stats.getBallisticWeaponRangeBonus().computeEffective(800) + " " + me.stats.getFluxDissipation().getModifiedValue());

        uaf_syncoreFocus focus = new uaf_syncoreFocus();
        focus.apply(me.stats, "sys", State.ACTIVE, 1);
        // 600 × 1.1 = 660 for energy range; damage and rate of fire are both multiplied by 1.05.
        assertEquals(660, me.stats.getEnergyWeaponRangeBonus().computeEffective(600), 0.01);
        assertEquals("1.05 1.05", me.stats.getEnergyWeaponDamageMult().getModifiedValue() + " " + me.stats.getEnergyRoFMult().getModifiedValue());
        focus.unapply(me.stats, "sys");
        assertEquals("600.0 1.0", me.stats.getEnergyWeaponRangeBonus().computeEffective(600) + " " + me.stats.getEnergyWeaponDamageMult().getModifiedValue());

        ShipAPI salvo = ship("uaf_salvo", FRIGATE, 0, -3000);
        // The WeaponAPI constructor puts each weapon in the ship's list, in the order w0, w1, w2.
        for (int i = 0; i < 3; i++) new WeaponAPI("w" + i, salvo);
        new uaf_salvoBreaker().apply(salvo.stats, "sys", State.ACTIVE, 1);
        // Cooldowns rise by 5 per weapon in list order: 15, 20, 25.
        assertEquals("15.0 20.0 25.0", salvo.weapons.get(0).cooldownRemaining + " " + salvo.weapons.get(1).cooldownRemaining + " " + salvo.weapons.get(2).cooldownRemaining);
    }

    @Test
    public void empPulsesHoldWhilePausedAndRunTwoSecondsInEvery2AndAHalf() {
        ShipAPI me = ship("uaf_ship", CRUISER, 0, 0), foe = ship("foe", CRUISER, 1, 1200);
        uaf_emp_pulse pulse = new uaf_emp_pulse();
        // Twelve paused frames (3 s) must draw nothing, so time spent paused does not count toward
        // a pulse.
        engine.paused = true;
        run(pulse, me, 12);
        assertEquals(0, MagicRender.drawn.size());
        engine.paused = false;
        // The count restarts at unpause, so 17 frames end at 4.25 s.
        run(pulse, me, 17); // pulse at 2.5 s, its wave over at 4.25 s
        // A missile spawned after the wave has ended stays untouched through 4.75 s and is turned
        // only by the next pulse at 5 s.
        MissileAPI late = missile(foe, 500);
        run(pulse, me, 2);
        assertTrue(late.commands.isEmpty());
        run(pulse, me, 1); // next pulse at 5 s
        // Two pulses at two sprites each give 4.
        assertEquals(4, MagicRender.drawn.size());
        assertEquals(1, late.commands.size());
    }

    @Test
    public void overchargeThroughAModuleEndsWithTheSystem() {
        // A station with modules 200 and 800 units away, both on the station's side.
        ShipAPI me = ship("uaf_station", CAPITAL_SHIP, 0, 0), module = ship("uaf_module", CRUISER, 0, 200), far = ship("uaf_far", CRUISER, 0, 800);
        module.parentStation = far.parentStation = me;
        module.getVariant().addMod("uaf_melodyEngine");
        uaf_melodyOvercharge melody = new uaf_melodyOvercharge();
        melody.apply(me.stats, "sys", State.ACTIVE, 1);
        // The station has no hullmod itself, yet it gets acceleration 65 because its module at 200
        // carries one.
        assertEquals(65, me.stats.getAcceleration().getModifiedValue(), 0);
        melody.unapply(me.stats, "sys");
        // Unapplying on the station alone clears both the station and the module.
        assertEquals("0.0 0.0", me.stats.getAcceleration().getModifiedValue() + " " + module.stats.getAcceleration().getModifiedValue());

        far.getVariant().addMod("uaf_melodyEngine");
        module.getVariant().removeMod("uaf_melodyEngine");
        melody.apply(me.stats, "sys", State.ACTIVE, 1); // a module beyond 600 is not found
        assertEquals("0.0 65.0", me.stats.getAcceleration().getModifiedValue() + " " + far.stats.getAcceleration().getModifiedValue());
        // A rangeFinder that was never applied is expected to give no status data.
        assertNull(new uaf_rangeFinder().getStatusData(0, State.ACTIVE, 1));
    }
}
