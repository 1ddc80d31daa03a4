/*
 * Flies missiles and shells through the shared battle set-up and checks what each script leaves
 * behind: targets picked, facings, explosions, spawned projectiles and ships, and render calls.
 * Missiles get their AI from the mod plugin before the engine is ticked. Per-frame weapon effects
 * are advanced by hand alongside the engine, in a fixed order within each loop. Render calls are
 * counted through MagicRender.drawn, which is cleared before the stretch being measured.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.ExampleHost;
import com.fs.starfarer.api.combat.*;
import com.fs.starfarer.api.loading.ProjectileSpecAPI;

import data.scripts.util.MagicRender;
import data.scripts.weapons.ai.uaf_EmptyAI;

import java.awt.Color;

import org.junit.Test;
import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

import static data.scripts.TestScenes.*;
import static org.junit.Assert.*;

/** J34-J36: the missile AIs, the shielded torpedo with its generator, and the flak weapons. */
public class MissilesAndFlakTest {

    /** Fires a missile and gives it the AI the mod plugin picks, as the host does. */
    static MissileAPI launch(CombatEngineAPI e, WeaponAPI w, String id, float speed) throws Exception {
        // Registers the spec at the given speed and spawns the missile at the origin, facing 0,
        // from the weapon's ship.
        e.projectileSpecs.put(id, new ProjectileSpecAPI(id, true, speed));
        MissileAPI m = (MissileAPI) e.spawnProjectile(w.ship, w, id, new Vector2f(), 0, null);
        // A plugin is loaded for each launch and only the AI inside its pick is kept. A null pick
        // would throw on the field access.
        BaseModPlugin plugin = ExampleHost.loadModPlugin();
        m.missileAI = plugin.pickMissileAI(m, w.ship).plugin;
        return m;
    }

    @Test
    public void chorusTargetsSteersAndDetonatesNearAFighter() throws Exception {
        CombatEngineAPI e = battle();
        // The fighter at (400, 40) is slightly off the missile's 0 facing, so reaching it takes
        // steering.
        ShipAPI own = ship(e, ShipAPI.HullSize.CRUISER, 0, 0, 0), fighter = ship(e, ShipAPI.HullSize.FIGHTER, 400, 40, 1);
        MissileAPI m = launch(e, weapon("uaf_vocal_m_srm", own, 1000, 50), "uaf_vocal_m_srm", 400);
        // The loop runs up to 2 s in 0.05 s ticks and stops once the missile leaves play.
        for (int i = 0; i < 40 && e.isEntityInPlay(m); i++) e.advance(0.05f);
        assertFalse(e.isEntityInPlay(m));
        assertSame(fighter, ((GuidedMissileAI) m.missileAI).getTarget());
        // The missile's last facing points straight at the fighter.
        assertEquals(VectorUtils.getAngle(m.getLocation(), fighter.getLocation()), m.getFacing(), 0.01);
        assertTrue(m.commands.contains(ShipCommand.ACCELERATE));
        assertEquals(1, e.damagingExplosions.size());
        assertEquals(DamageType.KINETIC, blast(e, 0).damageType);
        assertEquals(125, blast(e, 0).radius, 0);
        assertSame(own, e.damagingExplosions.get(0)[1]);
        // The missile goes off within 75 of the fighter. The fighter loses exactly the weapon's 50
        // damage from the 125-radius kinetic blast.
        assertTrue(MathUtils.getDistance(m, fighter) < 75);
        assertEquals(100000 - 50, fighter.getHitpoints(), 0.01);
    }

    @Test
    public void chorusDetonatesNearMissilesButNotNearShips() throws Exception {
        CombatEngineAPI e = battle();
        ShipAPI own = ship(e, ShipAPI.HullSize.CRUISER, 0, 0, 0), frigate = ship(e, ShipAPI.HullSize.FRIGATE, 400, 40, 1);
        MissileAPI m = launch(e, weapon("uaf_vocal_m_srm", own, 1000, 50), "uaf_vocal_m_srm", 400);
        // A frigate at the same spot is targeted but sets off no blast in 2 s.
        for (int i = 0; i < 40; i++) e.advance(0.05f);
        assertSame(frigate, ((GuidedMissileAI) m.missileAI).getTarget());
        assertTrue(e.damagingExplosions.isEmpty());

        e = battle();
        own = ship(e, ShipAPI.HullSize.CRUISER, 0, 0, 0);
        // The enemy missile's spec has speed 0, so it stays at (400, 40) facing 180 as the
        // outgoing missile approaches.
        e.projectileSpecs.put("enemy_msl", new ProjectileSpecAPI("enemy_msl", true, 0));
        MissileAPI foe = (MissileAPI) e.spawnProjectile(ship(e, ShipAPI.HullSize.FRIGATE, 3000, 0, 1), null, "enemy_msl", new Vector2f(400, 40), 180, null);
        m = launch(e, weapon("uaf_vocal_m_srm", own, 1000, 50), "uaf_vocal_m_srm", 400);
        for (int i = 0; i < 40 && e.isEntityInPlay(m); i++) e.advance(0.05f);
        // The one blast is what removes the stationary missile.
        assertEquals(1, e.damagingExplosions.size());
        assertFalse("the enemy missile is shot down", e.isEntityInPlay(foe));
    }

    @Test
    public void minirestSteersThenStagesIntoTheSecondStageWithin600() throws Exception {
        CombatEngineAPI e = battle();
        // The destroyer at (1000, 200) lies about 11.3 degrees off the launch facing.
        ShipAPI own = ship(e, ShipAPI.HullSize.CRUISER, 0, 0, 0), target = ship(e, ShipAPI.HullSize.DESTROYER, 1000, 200, 1);
        MissileAPI m = launch(e, weapon("uaf_minirest", own, 2000, 100), "uaf_minirest", 200);
        e.advance(0.05f);
        assertSame(target, ((GuidedMissileAI) m.missileAI).getTarget());
        // After one tick the facing has moved from 0 to 3.5, a limited turn rather than a snap to
        // the 11.3 degree bearing.
        assertEquals("far out it turns 3.5 degrees a tick", 3.5f, m.getFacing(), 0.001);
        // e.projectiles stays empty while the missile flies, so any entry there must come from
        // staging.
        for (int i = 0; i < 100 && e.isEntityInPlay(m); i++) {
            assertTrue(e.projectiles.isEmpty());
            e.advance(0.05f);
        }
        assertFalse(e.isEntityInPlay(m));
        // Staging removes the missile and spawns one second stage within 600 of the target, aimed
        // at it to within 2 degrees.
        assertEquals(1, e.projectiles.size());
        DamagingProjectileAPI second = e.projectiles.get(0);
        assertEquals("uaf_minirest_ss", second.getProjectileSpecId());
        assertTrue(MathUtils.getDistance(second, target) < 600);
        assertEquals(VectorUtils.getAngle(second.getLocation(), target.getLocation()), second.getFacing(), 2);

        e = battle();
        own = ship(e, ShipAPI.HullSize.CRUISER, 0, 0, 0);
        // A target at (0, 500) is 90 degrees off the launch facing and already inside 600.
        ship(e, ShipAPI.HullSize.DESTROYER, 0, 500, 1);
        m = launch(e, weapon("uaf_minirest", own, 2000, 100), "uaf_minirest", 200);
        for (int i = 0; i < 5; i++) e.advance(0.05f);
        assertFalse("a target due north is staged on too", e.isEntityInPlay(m));
        assertEquals("uaf_minirest_ss", e.projectiles.get(0).getProjectileSpecId());

        e = battle();
        own = ship(e, ShipAPI.HullSize.CRUISER, 0, 0, 0);
        // The target at (700, -10) has a bearing of about 359.2, while the missile starts at 0.
        // After one tick the facing must lie within 0.5 of that bearing.
        target = ship(e, ShipAPI.HullSize.DESTROYER, 700, -10, 1);
        m = launch(e, weapon("uaf_minirest", own, 2000, 100), "uaf_minirest", 200);
        e.advance(0.05f);
        assertEquals("a bearing just below 360 snaps a missile facing 0", VectorUtils.getAngle(m.getLocation(), target.getLocation()), m.getFacing(), 0.5);
    }

    @Test
    public void shieldedTorpedoSpawnsAGeneratorOnItsSideThatFollowsItAndIsRemovedWithIt() throws Exception {
        CombatEngineAPI e = battle();
        // The firing ship is on side 1, so the generator's owner of 1 comes from the torpedo's
        // side.
        ShipAPI own = ship(e, ShipAPI.HullSize.CRUISER, 0, 0, 1);
        WeaponAPI w = weapon("uaf_exoscar", own, 2000, 1000);
        e.projectileSpecs.put("uaf_exoscar_torp_shield", new ProjectileSpecAPI("uaf_exoscar_torp_shield", true, 300));
        // Launched at facing 30, which the generator copies.
        MissileAPI torp = (MissileAPI) e.spawnProjectile(own, w, "uaf_exoscar_torp_shield", new Vector2f(), 30, null);
        uaf_shieldedTorpedo effect = new uaf_shieldedTorpedo();
        for (int i = 0; i < 5; i++) {
            effect.advance(0.1f, e, w);
            e.advance(0.1f);
        }
        effect.advance(0.1f, e, w);
        // The torpedo is not in e.ships, so two entries are the firing ship plus one generator.
        assertEquals(2, e.ships.size());
        ShipAPI gen = e.ships.get(1);
        assertEquals("uaf_shield_generator_s", gen.getHullSpec().getHullId());
        assertEquals(CollisionClass.FIGHTER, gen.getCollisionClass());
        assertEquals(torp.getLocation(), gen.getLocation());
        assertEquals(30, gen.getFacing(), 0);
        assertEquals("an enemy torpedo's generator is an enemy", 1, gen.getOwner());
        assertFalse(e.getFleetManager(1).suppressDeploymentMessages);

        // After an AI advance the generator still sits on the torpedo.
        ShipAIPlugin ai = ExampleHost.loadModPlugin().pickShipAI(null, gen).plugin;
        assertTrue(ai instanceof uaf_EmptyAI);
        ai.advance(0.1f);
        assertEquals(torp.getLocation(), gen.getLocation());

        // Once the torpedo is gone, the next effect call takes the generator out of play and
        // leaves it a hulk.
        e.removeEntity(torp);
        effect.advance(0.1f, e, w);
        assertFalse(e.isEntityInPlay(gen));
        assertTrue(gen.isHulk());
    }

    @Test
    public void weissShellSplitsOnItsFusesAndFragmentsBurstWhenTheyFade() throws Exception {
        CombatEngineAPI e = battle();
        ShipAPI own = ship(e, ShipAPI.HullSize.CRUISER, 0, 0, 0);
        WeaponAPI w = weapon("uaf_weiss_iii", own, 1000, 200);
        DamagingProjectileAPI shell = (DamagingProjectileAPI) e.spawnProjectile(own, w, "uaf_weiss_iii_flk", new Vector2f(), 0, null);
        uaf_WeissLarge effect = new uaf_WeissLarge();
        // The effect sees the weapon firing once, then firing is turned off for the rest of the
        // flight.
        effect.advance(0.1f, e, w);
        w.firing = false;
        // The shell must split before 1.05 s of flight, and the loop ends when the shell leaves
        // play.
        while (e.isEntityInPlay(shell)) {
            assertTrue(shell.getElapsed() < 1.05f);
            e.advance(0.1f);
            effect.advance(0.1f, e, w);
        }
        // Splitting leaves one visual explosion and five fragments of 40 damage each, a fifth of
        // the weapon's 200. Each fragment is within 15 degrees of facing 0 and moves at 449 to
        // 551.
        assertEquals(1, e.explosions.size());
        assertEquals(5, e.projectiles.size());
        for (DamagingProjectileAPI f : e.projectiles) {
            assertTrue(f.getProjectileSpecId().matches("uaf_weiss_iii_flk_split[0-5]"));
            assertEquals(40, f.getDamageAmount(), 0.01);
            assertTrue(Math.abs(f.getFacing()) <= 15);
            assertTrue(f.getMoveSpeed() >= 449 && f.getMoveSpeed() <= 551);
        }
        // Cleared so that only renders from the fragments' bursts are counted.
        MagicRender.drawn.clear();
        for (int i = 0; i < 30; i++) {
            e.advance(0.1f);
            effect.advance(0.1f, e, w);
        }
        // Each of the five fragments bursts within 3 s for 8 to 40/3 damage, a fifth to a third of
        // its 40. Each burst draws two renders, ten in all.
        assertEquals(5, e.damagingExplosions.size());
        assertEquals(8, blast(e, 0).minDamage, 0.01);
        assertEquals(40f / 3, blast(e, 0).maxDamage, 0.01);
        assertEquals(10, MagicRender.drawn.size());

        // the proximity fuse fires only for enemies ahead, not for this side's ships and missiles;
        // fragments split near the weapon while it still fires are not split again
        for (boolean ahead : new boolean[] {true, false}) {
            e = battle();
            own = ship(e, ShipAPI.HullSize.CRUISER, 0, 0, 0);
            // The enemy frigate is ahead at 200 in one run and behind at -150 in the other. The
            // same-side frigate and its missile sit near the shell's path in both runs.
            ship(e, ShipAPI.HullSize.FRIGATE, ahead ? 200 : -150, 0, 1);
            ShipAPI mate = ship(e, ShipAPI.HullSize.FRIGATE, 300, 10, 0);
            e.projectileSpecs.put("msl", new ProjectileSpecAPI("msl", true, 0));
            e.spawnProjectile(mate, null, "msl", new Vector2f(250, -10), 180, null);
            w = weapon("uaf_weiss_iii", own, 1000, 200);
            e.spawnProjectile(own, w, "uaf_weiss_iii_flk", new Vector2f(), 0, null);
            effect = new uaf_WeissLarge();
            for (int i = 0; i < 5; i++) {
                effect.advance(0.1f, e, w);
                e.advance(0.1f);
            }
            // Five means the shell split once and its fragments were not split again. One means
            // the shell is still whole.
            assertEquals(ahead ? 5 : 1, e.projectiles.size());
        }
    }

    @Test
    public void flakExplosionBurstsBySizeAndFlakHitFlashes() throws Exception {
        // Each case gives a weapon id, its size and the expected number of damaging bursts: 0 for
        // large, 3 for medium, 2 for small and 1 for uaf_decor_mg.
        Object[][] cases = {{"uaf_flak_l", WeaponAPI.WeaponSize.LARGE, 0}, {"uaf_flak_m", WeaponAPI.WeaponSize.MEDIUM, 3},
                {"uaf_flak_s", WeaponAPI.WeaponSize.SMALL, 2}, {"uaf_decor_mg", WeaponAPI.WeaponSize.SMALL, 1}};
        for (Object[] c : cases) {
            CombatEngineAPI e = battle();
            WeaponAPI w = weapon((String) c[0], ship(e, ShipAPI.HullSize.CRUISER, 0, 0, 0), 700, 60);
            w.size = (WeaponAPI.WeaponSize) c[1];
            DamagingProjectileAPI shot = (DamagingProjectileAPI) e.spawnProjectile(w.ship, w, "flak", new Vector2f(), 0, null);
            uaf_flakExplosion effect = new uaf_flakExplosion();
            MagicRender.drawn.clear();
            int frames = 0;
            // The loop stops on the first frame that draws anything. That must be frame 14, 15 or
            // 16, roughly 1.4 to 1.6 s in.
            for (; frames < 30 && MagicRender.drawn.isEmpty(); frames++) {
                effect.advance(0.1f, e, w);
                e.advance(0.1f);
            }
            assertTrue("bursts once it leaves range", frames >= 14 && frames <= 16);
            // Whatever the size, every burst is fragmentation of 12 to 20 damage.
            assertEquals(c[0].toString(), (int) c[2], e.damagingExplosions.size());
            for (int i = 0; i < e.damagingExplosions.size(); i++) {
                assertEquals(DamageType.FRAGMENTATION, blast(e, i).damageType);
                assertEquals(12, blast(e, i).minDamage, 0.01);
                assertEquals(20, blast(e, i).maxDamage, 0.01);
            }
        }
        CombatEngineAPI e = battle();
        // The shot is spawned at (5, 6) while the hit point passed in is the origin.
        DamagingProjectileAPI shot = (DamagingProjectileAPI) e.spawnProjectile(null, null, "flak", new Vector2f(5, 6), 0, null);
        new uaf_flakHit().onHit(shot, null, new Vector2f(), false, null, e);
        // Index 1 of the particle record is its position, which follows the shot rather than the
        // hit point. Index 6 is its colour.
        assertEquals(new Vector2f(5, 6), e.particles.get(0)[1]);
        assertEquals(new Color(238, 130, 238, 180), e.particles.get(0)[6]);
    }
}
