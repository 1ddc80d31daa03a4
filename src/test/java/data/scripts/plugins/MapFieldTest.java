/*
 * Exercises the combat field plugin's queue of nuke orders and the weapons and systems that feed
 * it. Each test builds a fresh battle through the shared set-up, so the plugin named in
 * settings.json is attached to the engine. Orders are queued through static methods on
 * uaf_mapField and play out only as the engine advances. The tests therefore step time in fixed
 * ticks and read back the explosions the engine recorded. Each record holds the explosion spec at
 * index 0, the source at 1 and the location at 2. Because queueing is static, one test checks that
 * a new battle drops what the previous one queued.
 */
package data.scripts.plugins;

import com.fs.starfarer.api.combat.*;
import com.fs.starfarer.api.loading.DamagingExplosionSpec;
import com.fs.starfarer.api.loading.ProjectileSpecAPI;
import com.fs.starfarer.api.plugins.ShipSystemStatsScript.State;

import data.scripts.weapons.*;
import data.shipsystems.scripts.*;

import java.awt.Color;

import org.json.JSONObject;
import org.junit.Test;
import org.lwjgl.util.vector.Vector2f;

import static data.scripts.TestScenes.*;
import static org.junit.Assert.*;

/** J30-J33: nuke orders played by uaf_mapField, the nuke weapons, phenex rounds and the angel system. */
public class MapFieldTest {

    /**
     * Compares one recorded explosion's damage type, minimum and maximum damage and radius, each
     * to within 0.01.
     */
    static void assertBlast(CombatEngineAPI e, int i, DamageType type, float min, float max, float radius) {
        DamagingExplosionSpec s = blast(e, i);
        assertEquals(type, s.damageType);
        assertEquals(min, s.minDamage, 0.01);
        assertEquals(max, s.maxDamage, 0.01);
        assertEquals(radius, s.radius, 0.01);
    }

    /**
     * Builds an order in the shape the field reads: a type name plus the epicentre vector stored
     * as a JSON value. org.json's put returns the same object, which is what allows the chaining.
     */
    static JSONObject order(String type, Vector2f at) {
        JSONObject o = new JSONObject();
        return o.put("type", type).put("epicentrum", at);
    }

    @Test
    public void semibreveOrderPlaysItsThreeStepsThenIsGone() throws Exception {
        CombatEngineAPI e = battle();
        // The source sits 3000 units west, far outside the 550 blast radius, so only the enemy at
        // the epicentre takes damage.
        ShipAPI source = ship(e, ShipAPI.HullSize.CRUISER, -3000, 0, 0), enemy = ship(e, ShipAPI.HullSize.CRUISER, 0, 0, 1);
        uaf_mapField.addOrderNuke(order("semibreveNuke", new Vector2f(0, 0)), source);
        // Expected explosion count after each 0.25 s tick. Step one lands on the first tick (0.25
        // s), step two on the eighth (2.0 s) and step three on the sixteenth (4.0 s) of unpaused
        // time.
        int[] due = {1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 3};
        for (int i = 0; i < due.length; i++) {
            e.advance(0.25f);
            assertEquals("frame " + i, due[i], e.damagingExplosions.size());
            // Twenty paused ticks amount to 5 s. That would be enough to fire both remaining
            // steps, so the counts above hold only if paused frames leave the order's timer alone.
            if (i == 3) {
                e.paused = true;
                for (int p = 0; p < 20; p++) e.advance(0.25f);
                e.paused = false;
            }
        }
        // Thirty more ticks (7.5 s) bring no fourth blast, so the order is finished after its
        // third step.
        for (int i = 0; i < 30; i++) e.advance(0.25f);
        assertEquals(3, e.damagingExplosions.size());
        // Step one is an energy blast of 5000 to 8000. Steps two and three are 1000 to 1500 each,
        // first energy and then fragmentation, all with radius 550.
        assertBlast(e, 0, DamageType.ENERGY, 5000, 8000, 550);
        assertEquals(new Color(27, 160, 255), blast(e, 0).explosionColor);
        assertBlast(e, 1, DamageType.ENERGY, 1000, 1500, 550);
        assertBlast(e, 2, DamageType.FRAGMENTATION, 1000, 1500, 550);
        // Index 1 of the record is the ship passed with the order.
        assertSame(source, e.damagingExplosions.get(0)[1]);
        // The enemy at the epicentre takes each blast's maximum: 100000 - 8000 - 1500 - 1500 =
        // 89000.
        assertEquals(100000 - 8000 - 1500 - 1500, enemy.getHitpoints(), 0.1);
    }

    @Test
    public void twoSemibreveOrdersHalfASecondApartEachPlayAllTheirSteps() throws Exception {
        CombatEngineAPI e = battle();
        ShipAPI source = ship(e, ShipAPI.HullSize.CRUISER, -3000, 0, 0), a = ship(e, ShipAPI.HullSize.CRUISER, 0, 0, 1), b = ship(e, ShipAPI.HullSize.CRUISER, 2000, 0, 1);
        uaf_mapField.addOrderNuke(order("semibreveNuke", new Vector2f(0, 0)), source);
        e.advance(0.25f);
        e.advance(0.25f);
        // The second order arrives 0.5 s into the first, while the first is still between steps.
        // It must neither reset nor replace the first order's timing.
        uaf_mapField.addOrderNuke(order("semibreveNuke", new Vector2f(2000, 0)), source);
        for (int i = 0; i < 40; i++) e.advance(0.25f);
        // Six blasts means three per order. The targets are 2000 apart, well beyond the 550
        // radius, so each takes only its own order's damage.
        assertEquals(6, e.damagingExplosions.size());
        assertEquals("8000 + 1500 + 1500 each", "89000.0 89000.0", a.getHitpoints() + " " + b.getHitpoints());
    }

    @Test
    public void aNewBattleDropsTheLastBattlesAngelShipsAndPiercingRounds() throws Exception {
        CombatEngineAPI e = battle();
        ShipAPI own = ship(e, ShipAPI.HullSize.CRUISER, 0, 0, 0);
        weapon("uaf_angel_system", own, 1000, 0);
        // Activating the angel system lists its ship with the field. If that list survived into
        // the next battle, the field would fire a pair there.
        new uaf_angelSystem().apply(own.stats, "id", State.ACTIVE, 1);
        e.projectileSpecs.put("round", new ProjectileSpecAPI("round", false, 500));
        DamagingProjectileAPI round = (DamagingProjectileAPI) e.spawnProjectile(own, null, "round", new Vector2f(), 0, null);
        // The round is given an exit point, its original spawn point and its original range before
        // it is handed to the field.
        round.setCustomData("exitLocation", new Vector2f());
        round.setCustomData("originalSpawnLocation", new Vector2f());
        round.setCustomData("originalRange", 800f);
        uaf_mapField.addPenetratingProjectile(round);
        // e now refers to a fresh battle with a new field plugin instance, so anything carried
        // over would have to live outside that instance.
        e = battle();
        // Four ticks cover the 0.5 s after which the field fires an angel pair in the activation
        // test. An empty projectile list therefore shows the old ship and round were dropped, and
        // the old round ends with collision class NONE.
        for (int i = 0; i < 4; i++) e.advance(0.25f);
        assertTrue(e.projectiles.isEmpty());
        assertEquals(CollisionClass.NONE, round.getCollisionClass());
    }

    @Test
    public void minibreveOrderPlaysInOneFrameANullOrderIsIgnored() throws Exception {
        CombatEngineAPI e = battle();
        ShipAPI source = ship(e, ShipAPI.HullSize.CRUISER, -3000, 0, 0);
        // A null order is accepted without throwing and queues nothing, since only one blast
        // follows.
        uaf_mapField.addOrderNuke(null, source);
        uaf_mapField.addOrderNuke(order("minibreveNuke", new Vector2f(0, 0)), source);
        // A single 0.1 s tick plays the whole minibreve order: one energy blast of 1750 to 3500 in
        // radius 200.
        e.advance(0.1f);
        assertBlast(e, 0, DamageType.ENERGY, 1750, 3500, 200);
        // Sixty more ticks (6 s) produce no second blast, so the order ends after its one step.
        for (int i = 0; i < 60; i++) e.advance(0.1f);
        assertEquals(1, e.damagingExplosions.size());
    }

    @Test
    public void nukeWeaponsAndOnHitsQueueTheirOrders() throws Exception {
        // Each case pairs an effect with the maximum damage its first blast must have. The value
        // is 8000, like the semibreve's first step, or 3500, like the minibreve, whether a
        // per-frame weapon effect or an on-hit effect queues the order.
        Object[][] cases = {{new uaf_nuke(), 8000f}, {new uaf_nuke_mini(), 3500f}, {new uaf_nukeHit(), 8000f}, {new uaf_nukeHitMini(), 3500f}};
        for (Object[] c : cases) {
            CombatEngineAPI e = battle();
            ShipAPI own = ship(e, ShipAPI.HullSize.CRUISER, 0, 0, 0), enemy = ship(e, ShipAPI.HullSize.CRUISER, 600, 0, 1);
            ship(e, ShipAPI.HullSize.CRUISER, 610, 0, 1); // reached in the same frame: still one order
            WeaponAPI w = weapon("uaf_nuke", own, 1000, 0);
            e.projectileSpecs.put("uaf_nuke", new ProjectileSpecAPI("uaf_nuke", true, 500));
            DamagingProjectileAPI shot = (DamagingProjectileAPI) e.spawnProjectile(own, w, "uaf_nuke", new Vector2f(), 0, null);
            // On-hit effects are called once, with the enemy as target and a hit point at (560,
            // 0). Per-frame effects instead watch the flying shot, so they are ticked alongside
            // the engine.
            if (c[0] instanceof OnHitEffectPlugin) {
                ((OnHitEffectPlugin) c[0]).onHit(shot, enemy, new Vector2f(560, 0), true, null, e);
            } else {
                // The loop caps at 30 ticks of 0.1 s. A 500-speed shot covers the 600 to the enemy
                // in about 1.2 s.
                for (int i = 0; i < 30 && e.isEntityInPlay(shot); i++) {
                    ((EveryFrameWeaponEffectPlugin) c[0]).advance(0.1f, e, w);
                    e.advance(0.1f);
                }
                assertFalse(e.isEntityInPlay(shot));
            }
            // One more tick lets the field play the queued order.
            e.advance(0.1f);
            assertEquals(c[0].getClass().getName(), 1, e.damagingExplosions.size());
            assertEquals((Float) c[1], blast(e, 0).maxDamage, 0.01);
            assertSame(own, e.damagingExplosions.get(0)[1]);
            // The blast centre must lie within 125 of the enemy. For example, the on-hit point at
            // 560 is 40 short of the enemy at 600.
            assertTrue(Vector2f.sub((Vector2f) e.damagingExplosions.get(0)[2], enemy.location, null).length() <= 125);
        }
    }

    @Test
    public void nukeMissilesPassOwnSideFightersAndHulks() throws Exception {
        // Only the per-frame effects are tested here, because passing over entities concerns a
        // shot in flight.
        for (EveryFrameWeaponEffectPlugin nuke : new EveryFrameWeaponEffectPlugin[] {new uaf_nuke(), new uaf_nuke_mini()}) {
            CombatEngineAPI e = battle();
            ShipAPI own = ship(e, ShipAPI.HullSize.CRUISER, 0, 0, 0);
            // Along the line of fire stand an enemy fighter at 300, a same-side cruiser at 600 and
            // an enemy hulk at 900.
            ship(e, ShipAPI.HullSize.FIGHTER, 300, 0, 1);
            ship(e, ShipAPI.HullSize.CRUISER, 600, 0, 0); // a fleetmate
            ship(e, ShipAPI.HullSize.CRUISER, 900, 0, 1).hulk = true;
            WeaponAPI w = weapon("uaf_nuke", own, 1000, 0);
            e.projectileSpecs.put("uaf_nuke", new ProjectileSpecAPI("uaf_nuke", true, 500));
            DamagingProjectileAPI shot = (DamagingProjectileAPI) e.spawnProjectile(own, w, "uaf_nuke", new Vector2f(), 0, null);
            // Nineteen ticks of 0.1 s carry the 500-speed shot about 950 units, past all three
            // entities but short of the 1000 range.
            for (int i = 0; i < 19; i++) {
                nuke.advance(0.1f, e, w);
                e.advance(0.1f);
            }
            // The shot is still in play and nothing has exploded, so passing those entities
            // neither ended it nor queued an order.
            assertTrue(e.isEntityInPlay(shot));
            assertTrue(e.damagingExplosions.isEmpty());
        }
    }

    @Test
    public void phenexRoundsNukeWhileTheSystemIsOnAndPierceHullsOtherwise() throws Exception {
        CombatEngineAPI e = battle();
        ShipAPI own = ship(e, ShipAPI.HullSize.CRUISER, -3000, 0, 0), enemy = ship(e, ShipAPI.HullSize.CRUISER, 500, 0, 1);
        own.system = new ShipSystemAPI("uaf_nukeMunitions", 10);
        WeaponAPI w = weapon("uaf_phenex_lrg", own, 1000, 0);
        e.projectileSpecs.put("uaf_phenex_lrg", new ProjectileSpecAPI("uaf_phenex_lrg", false, 500));
        uaf_nukeRoundOnFire onFire = new uaf_nukeRoundOnFire();
        uaf_nukeRoundOnHit onHit = new uaf_nukeRoundOnHit();

        // system off: an untagged round goes on through the hull, not through shields
        DamagingProjectileAPI round = (DamagingProjectileAPI) e.spawnProjectile(own, w, "uaf_phenex_lrg", new Vector2f(), 0, null);
        // With the system off, onFire leaves the round untagged.
        onFire.onFire(round, w, e);
        assertFalse(round.getCustomData().containsKey("IsUAFNukeRound"));
        // The fourth argument marks a shield hit. It spawns nothing, so the projectile list still
        // holds only the round itself.
        onHit.onHit(round, enemy, new Vector2f(450, 0), true, null, e);
        assertEquals(1, e.projectiles.size());
        // The round is removed first, so the single projectile left after the hull hit is the
        // continuation.
        e.removeEntity(round);
        onHit.onHit(round, enemy, new Vector2f(450, 0), false, null, e);
        // The hull hit spawns a continuation at the hit point, keeping the round's facing of 0,
        // with the struck ship stored under the target key.
        DamagingProjectileAPI pierce = e.projectiles.get(0);
        assertEquals(new Vector2f(450, 0), pierce.getLocation());
        assertEquals(0, pierce.getFacing(), 0);
        assertSame(enemy, pierce.getCustomData().get("target"));
        assertEquals(CollisionClass.NONE, pierce.getCollisionClass());
        // The continuation's collision stays NONE for three ticks of 0.0625 s and becomes
        // PROJECTILE_FF after the fourth, 0.25 s in.
        for (int i = 0; i < 3; i++) e.advance(0.0625f);
        assertEquals(CollisionClass.NONE, pierce.getCollisionClass());
        e.advance(0.0625f);
        assertEquals(CollisionClass.PROJECTILE_FF, pierce.getCollisionClass());
        // It is still in play after 1 s (sixteen ticks) and gone after the seventeenth.
        for (int i = 0; i < 13; i++) e.advance(0.0625f);
        assertTrue(e.isEntityInPlay(pierce));
        e.advance(0.0625f);
        assertFalse("removed past the round's range from its own spawn point", e.isEntityInPlay(pierce));

        // system on: the round is tagged and its hit queues a phenex rounds order from the firing ship
        own.useSystem();
        round = (DamagingProjectileAPI) e.spawnProjectile(own, w, "uaf_phenex_lrg", new Vector2f(), 0, null);
        onFire.onFire(round, w, e);
        assertEquals(true, round.getCustomData().get("IsUAFNukeRound"));
        // A hit by a tagged round queues an order, which one 0.05 s tick then plays.
        onHit.onHit(round, enemy, new Vector2f(450, 0), false, null, e);
        e.advance(0.05f);
        assertEquals(1, e.damagingExplosions.size());
        // The resulting blast is fragmentation of 1000 to 1500 in radius 275, credited to the
        // firing ship and centred on the hit point.
        assertBlast(e, 0, DamageType.FRAGMENTATION, 1000, 1500, 275);
        assertSame(own, e.damagingExplosions.get(0)[1]);
        assertEquals(new Vector2f(450, 0), e.damagingExplosions.get(0)[2]);
    }

    @Test
    public void nukeMunitionsSwapsMagazinesShutsOffWhenEmptyAndRestoresItsAILoadsAgainstCapitals() throws Exception {
        CombatEngineAPI e = battle();
        ShipAPI own = ship(e, ShipAPI.HullSize.CRUISER, 0, 0, 0);
        own.system = new ShipSystemAPI("uaf_nukeMunitions", 10);
        // Two phenex weapons are affected. The weapon with another id is the control and must keep
        // its ammo.
        WeaponAPI[] phenex = {weapon("uaf_phenex_lrg", own, 1000, 0), weapon("uaf_phenex_lrg", own, 1000, 0)};
        WeaponAPI other = weapon("uaf_other", own, 1000, 0);
        // Every weapon starts with burst size 4, cooldown 1.5, 20 of 20 ammo and 2 ammo per
        // second, so any change shows which weapons the system touched.
        for (WeaponAPI w : own.weapons) {
            w.spec.burstSize = 4;
            w.cooldown = 1.5f;
            w.ammoTracker.ammo = w.ammoTracker.maxAmmo = 20;
            w.ammoTracker.ammoPerSecond = 2;
        }
        uaf_nukeMunitions sys = new uaf_nukeMunitions();
        own.useSystem();
        sys.apply(own.stats, "id", State.ACTIVE, 1);
        assertEquals("Nuke Rounds", sys.getInfoText(own.system, own));
        // On activation each phenex holds 4 of a maximum of 8 rounds, equal to one and two bursts
        // of 4. Its regeneration is 0, and it has 3 s of cooldown left, twice the 1.5 cooldown.
        for (WeaponAPI w : phenex) {
            assertEquals(4, w.getAmmo());
            assertEquals(8, w.getMaxAmmo());
            assertEquals(0, w.getAmmoPerSecond(), 0);
            assertEquals(3, w.cooldownRemaining, 0);
        }
        assertEquals(20, other.getAmmo());
        // The system stays on while either phenex has ammo and shuts off once both are empty.
        phenex[0].setAmmo(0);
        sys.apply(own.stats, "id", State.ACTIVE, 1);
        assertTrue(own.system.isOn());
        phenex[1].setAmmo(0);
        sys.apply(own.stats, "id", State.ACTIVE, 1);
        assertFalse(own.system.isOn());
        // unapply restores the 20 of 20 ammo and the rate of 2 that applied before activation.
        sys.unapply(own.stats, "id");
        assertEquals("Piercing Rounds", sys.getInfoText(own.system, own));
        for (WeaponAPI w : phenex) {
            assertEquals(20, w.getAmmo());
            assertEquals(20, w.getMaxAmmo());
            assertEquals(2, w.getAmmoPerSecond(), 0);
        }

        e = battle(); // the AI
        own = ship(e, ShipAPI.HullSize.CRUISER, 0, 0, 0);
        ShipAPI capital = ship(e, ShipAPI.HullSize.CAPITAL_SHIP, 800, 0, 1), cruiser = ship(e, ShipAPI.HullSize.CRUISER, 800, 0, 1);
        ShipSystemAPI system = own.system = new ShipSystemAPI("uaf_nukeMunitions", 10);
        uaf_nukeMunitionsAI ai = new uaf_nukeMunitionsAI();
        ai.init(own, system, null, e);
        // Against a cruiser target the AI keeps the system off across 0.3 s. A capital target
        // turns it on, and a null target turns it off again.
        ai.advance(0.1f, null, null, cruiser);
        ai.advance(0.2f, null, null, cruiser);
        assertFalse(system.isOn());
        ai.advance(0.3f, null, null, capital);
        assertTrue(system.isOn());
        ai.advance(0.3f, null, null, null);
        assertFalse(system.isOn());
        ai.advance(0.3f, null, null, capital);
        assertFalse("not while cooling down", system.isOn());
        // Ten seconds of engine time make the system usable again, so the next capital target
        // turns it on.
        e.advance(10);
        ai.advance(0.3f, null, null, capital);
        assertTrue(system.isOn());
    }

    @Test
    public void angelSystemListsItsShipOncePerActivationAndTheFieldFiresThePair() throws Exception {
        CombatEngineAPI e = battle();
        ShipAPI own = ship(e, ShipAPI.HullSize.CRUISER, 100, 0, 0);
        // A facing of 90 gives pair facings of 225 and -45, that is 135 degrees either side of the
        // ship.
        own.facing = 90;
        weapon("uaf_angel_system", own, 1000, 0);
        uaf_angelSystem sys = new uaf_angelSystem();
        // The IN state comes before ACTIVE within one activation, yet the ship yields a single
        // pair.
        sys.apply(own.stats, "id", State.IN, 0.5f);
        sys.apply(own.stats, "id", State.ACTIVE, 1);
        // Nothing fires after 0.25 s, and the pair is there by 0.5 s.
        e.advance(0.25f);
        assertTrue(e.projectiles.isEmpty());
        e.advance(0.25f);
        assertEquals(2, e.projectiles.size());
        assertEquals(225, e.projectiles.get(0).getFacing(), 0.01);
        assertEquals(-45, e.projectiles.get(1).getFacing(), 0.01);
        // The second projectile spawns at the ship's own location, (100, 0).
        assertEquals(new Vector2f(100, 0), e.projectiles.get(1).getLocation());
        assertEquals("uaf_angel_system", e.projectiles.get(0).getProjectileSpecId());
        // After unapply, twelve more ticks (3 s) add nothing, so each listing fires one pair.
        sys.unapply(own.stats, "id");
        for (int i = 0; i < 12; i++) e.advance(0.25f);
        assertEquals(2, e.projectiles.size());
    }
}
