/*
 * Tests the mod's weapon effect plugins by calling their onHit, onFire and advance hooks directly
 * against a fresh combat engine. It then reads back what the engine and MagicRender recorded:
 * damaging explosions, particles, EMP arcs, drawn sprites, spawned missiles, flux and hitpoints.
 * Each test builds its ships and weapons through the ship, weapon and shot helpers. These register
 * ships with the engine and give every weapon energy damage, speed 100 and range 500. The @Before
 * method installs a new engine globally and empties MagicRender's drawn list, so recorded effects
 * do not carry from one test to the next.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.*;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.loading.DamagingExplosionSpec;
import com.fs.starfarer.api.loading.ProjectileSpecAPI;
import com.fs.starfarer.api.plugins.ShipSystemStatsScript.State;
import data.scripts.util.MagicRender;
import data.scripts.weapons.blinkers.*;
import java.awt.Color;
import org.junit.Before;
import org.junit.Test;
import org.lazywizard.lazylib.VectorUtils;
import org.lwjgl.util.vector.Vector2f;

import static com.fs.starfarer.api.combat.ShipAPI.HullSize.*;
import static org.junit.Assert.*;

/** J37-J42: on-hit, on-fire, charged, animated, phased-missile and cargo weapon effects, called as the host calls them. */
public class WeaponEffectsTest {
    /**
     * Replaced before each test by battle(), and shared by every helper and assertion.
     */
    private CombatEngineAPI engine;

    @Before
    public void battle() {
        // Sets the field and the global engine in one assignment, so helpers and any
        // Global.getCombatEngine() lookup see the same instance.
        Global.setCombatEngine(engine = new CombatEngineAPI());
        // MagicRender.drawn is static, so sprites left over from an earlier test would shift the
        // indices that key() and beams() read.
        MagicRender.drawn.clear();
    }

    /**
     * The 1000 passed to the constructor is the starting hitpoints that the damage assertions
     * subtract from. The flux cap of 1000 is what the half-flux and overload checks measure
     * against.
     */
    private ShipAPI ship(String id, ShipAPI.HullSize size, int owner, float x, float y) {
        ShipAPI s = new ShipAPI(id, size, 1000, 50);
        s.owner = owner;
        s.location.set(x, y);
        s.fluxTracker.maxFlux = 1000;
        engine.addShip(s);
        return s;
    }

    /**
     * Fixes speed and range so any effect that scales on them sees the same values in every test.
     */
    private WeaponAPI weapon(ShipAPI ship, String id, float damage) {
        WeaponAPI w = new WeaponAPI(id, ship);
        w.damage = new DamageAPI(damage, DamageType.ENERGY);
        w.projectileSpeed = 100;
        w.range = 500;
        return w;
    }

    /**
     * The weapon id doubles as the projectile spec id, and the shot comes from a fresh 100-damage
     * weapon at its own location.
     */
    private DamagingProjectileAPI shot(ShipAPI ship, String weaponId, float angle) {
        WeaponAPI w = weapon(ship, weaponId, 100);
        return (DamagingProjectileAPI) engine.spawnProjectile(ship, w, weaponId, w.location, angle, null);
    }

    /** Max damage and type of each damaging explosion, in order. */
    private String blasts() {
        StringBuilder s = new StringBuilder();
        // Element 0 of each recorded entry is the explosion spec. List order is the order in which
        // effects called the engine, and the expected strings depend on it.
        for (Object[] e : engine.damagingExplosions) s.append(((DamagingExplosionSpec) e[0]).maxDamage).append(' ').append(((DamagingExplosionSpec) e[0]).damageType).append(';');
        return s.toString();
    }

    private int count(String kind) {
        int n = 0;
        // Element 0 of a recorded particle is its kind, such as smoke, smooth or hit.
        for (Object[] p : engine.particles) if (p[0].equals(kind)) n++;
        return n;
    }

    /**
     * Element 1 of a MagicRender.drawn entry is the sprite, and its key names the image drawn.
     */
    private String key(int drawn) { return ((SpriteAPI) MagicRender.drawn.get(drawn)[1]).key; }

    /**
     * Rounds each coordinate to one decimal so float noise cannot break string comparisons; 84.04
     * and 87.46, for example, give "84.0,87.5".
     */
    private static String xy(Vector2f v) { return Math.round(v.x * 10) / 10f + "," + Math.round(v.y * 10) / 10f; }

    /** The animation frame after each of n frames of step seconds. */
    private String frames(EveryFrameWeaponEffectPlugin p, WeaponAPI w, float step, int n) {
        StringBuilder s = new StringBuilder();
        // Records the frame after each advance, one character per step while frames stay single
        // digits.
        for (int i = 0; i < n; i++) { p.advance(step, engine, w); s.append(w.animation.frame); }
        return s.toString();
    }

    /** Runs the weapon through the charge levels and lists the alpha of each fringe beam drawn. */
    private String beams(EveryFrameWeaponEffectPlugin p, WeaponAPI w, float... charges) {
        // Marks the weapon as firing only at exactly full charge. Each charge level gets one 0.1
        // second advance, in the given order.
        for (float c : charges) { w.chargeLevel = c; w.firing = c == 1; p.advance(0.1f, engine, w); }
        StringBuilder s = new StringBuilder();
        // Element 8 of a drawn entry is its colour. Only beamfringe sprites are listed, in draw
        // order, across all the charge steps.
        for (Object[] d : MagicRender.drawn) if (((SpriteAPI) d[1]).key.equals("beamfringe")) s.append(((Color) d[8]).getAlpha()).append(' ');
        return s.toString().trim();
    }

    @Test
    public void onHitEffectsAddTheirBlastsArcsAndParticles() {
        // The shooter is on side 0; the cruiser 300 units ahead and the fighter are both on side
        // 1.
        ShipAPI me = ship("uaf_ship", FRIGATE, 0, 0, 0), foe = ship("foe", CRUISER, 1, 300, 0), wing = ship("wing", FIGHTER, 1, 300, 600);
        // With this cell bare the hits count as landing on stripped armour; the next test leaves
        // armour on and those blasts do not appear.
        foe.armorGrid.cells[2][2] = 0; // stripped where the shots land
        Vector2f at = new Vector2f(300, 0);
        new uaf_catun_onhit().onHit(shot(me, "uaf_catun_ii_erg", 0), foe, at, false, null, engine);
        new uaf_kanshee_onhit().onHit(shot(me, "uaf_kanshee", 0), foe, at, false, null, engine);
        new uaf_swaras_onhit().onHit(shot(me, "uaf_swaras_l_mlrs", 0), foe, at, true, null, engine);
        new uaf_penulisa_onhit().onHit(shot(me, "uaf_penulisa", 0), foe, at, false, null, engine);
        new uaf_merupaka_onhit().onHit(shot(me, "uaf_merupaka", 0), wing, wing.location, false, null, engine);
        // The first four blasts land on the cruiser. The last two come from the merupaka hit on
        // the fighter.
        assertEquals("40.0 FRAGMENTATION;150.0 HIGH_EXPLOSIVE;20.0 HIGH_EXPLOSIVE;20.0 FRAGMENTATION;10.0 FRAGMENTATION;50.0 FRAGMENTATION;", blasts());
        // 1000 - 230 = 770, the hitpoints the selemene check below starts from.
        assertEquals(1000 - 40 - 150 - 20 - 20, foe.hitpoints, 0.01);
        // The fifth blast, the first of merupaka's two, is recorded with its graphic off.
        assertFalse(((DamagingExplosionSpec) engine.damagingExplosions.get(4)[0]).showGraphic);
        assertEquals(1, count("smoke"));
        assertEquals("puff_sprite2 puff_sprite1", key(0) + " " + key(1));

        DamagingProjectileAPI lance = shot(me, "uaf_selemene", 0);
        // With 400 EMP the hit yields five arcs. The first has 0 at elements 5 and 6, the last 100
        // at both, and hitpoints fall by 400, from 770 to 370.
        lance.empAmount = 400;
        new uaf_selemeneOnHit().onHit(lance, foe, at, false, null, engine);
        assertEquals(5, engine.arcs.size());
        assertEquals("0.0 0.0", engine.arcs.get(0)[5] + " " + engine.arcs.get(0)[6]);
        assertEquals("100.0 100.0", engine.arcs.get(4)[5] + " " + engine.arcs.get(4)[6]);
        assertEquals(770 - 4 * 100, foe.hitpoints, 0.01);

        new uaf_cyrexaHit().onHit(shot(me, "uaf_cyrexa", 0), foe, at, false, null, engine);
        // Each of the 31 smooth particles has zero y in element 2, which the loop checks one by
        // one.
        assertEquals(31, count("smooth"));
        for (Object[] p : engine.particles) if (p[0].equals("smooth")) assertEquals(0, ((Vector2f) p[2]).y, 0);
    }

    @Test
    public void shieldArmourAndMissileHitsChangeTheEffect() {
        ShipAPI me = ship("uaf_ship", FRIGATE, 0, 0, 0), foe = ship("foe", CRUISER, 1, 300, 0);
        Vector2f at = new Vector2f(300, 0);
        // Armour is left intact here, unlike the previous test, so the armour-dependent blast is
        // expected to be absent.
        new uaf_catun_onhit().onHit(shot(me, "uaf_catun_iii_erg", 0), foe, at, false, null, engine); // armour still on
        new uaf_catun_onhit().onHit(shot(me, "uaf_catun_iii_erg", 0), foe, at, true, null, engine);
        new uaf_kanshee_onhit().onHit(shot(me, "uaf_kanshee", 0), foe, at, true, null, engine);
        new uaf_penulisa_onhit().onHit(shot(me, "uaf_penulisa", 0), foe, at, true, null, engine);
        new uaf_selemeneOnHit().onHit(shot(me, "uaf_selemene", 0), foe, at, true, null, engine);
        new uaf_cyrexaHit().onHit(shot(me, "uaf_cyrexa", 0), foe, at, true, null, engine);
        // A spec flagged true is spawned by the engine as a missile, giving merupaka a missile to
        // hit.
        engine.projectileSpecs.put("m", new ProjectileSpecAPI("m", true, 0));
        CombatEntityAPI missile = engine.spawnProjectile(foe, null, "m", new Vector2f(0, 900), 0, null);
        new uaf_merupaka_onhit().onHit(shot(me, "uaf_merupaka", 0), missile, missile.location, false, null, engine);
        // Only merupaka's two blasts remain. The armoured and shield hits record no blast, draw no
        // sprite and leave the cruiser at 1000 hitpoints.
        assertEquals("10.0 FRAGMENTATION;50.0 FRAGMENTATION;", blasts());
        assertEquals(0, MagicRender.drawn.size());
        assertEquals(1, engine.arcs.size());
        assertEquals(1000, foe.hitpoints, 0);
        assertEquals("1 11 21", count("smoke") + " " + count("smooth") + " " + count("hit"));
    }

    @Test
    public void onFireEffectsSwapTheShotAboveHalfFluxAndFlash() {
        ShipAPI me = ship("uaf_ship", FRIGATE, 0, 0, 0);
        // Flux at exactly half the 1000 cap; the assertions show the shot is kept and no flux is
        // added.
        me.fluxTracker.currFlux = 500;
        DamagingProjectileAPI p = shot(me, "uaf_edge_type_i", 0);
        new uaf_edge().onFire(p, p.weapon, engine);
        assertEquals("kept at half flux", java.util.Collections.singletonList(p), engine.projectiles);
        assertEquals(500, me.getCurrFlux(), 0);

        // Above half flux the type II shot is removed and an overload shot takes its place at
        // index 1. It carries 214 damage against the weapon's 200, and flux falls from 600 to 540.
        me.fluxTracker.currFlux = 600;
        WeaponAPI edge = weapon(me, "uaf_edge_type_ii", 200);
        p = (DamagingProjectileAPI) engine.spawnProjectile(me, edge, edge.id, edge.location, 0, null);
        new uaf_edge().onFire(p, edge, engine);
        assertEquals(2, engine.projectiles.size());
        DamagingProjectileAPI overload = engine.projectiles.get(1);
        assertEquals("uaf_edge_type_ii_overload", overload.getProjectileSpecId());
        assertEquals(214, overload.getDamageAmount(), 0.01);
        assertEquals(540, me.getCurrFlux(), 0.01);

        p = shot(me, "uaf_herexa", 90);
        new uaf_herexaOnFire().onFire(p, p.weapon, engine);
        Object[] flash = MagicRender.drawn.get(0);
        assertEquals("herexa_flash 0.0,50.0 80.0,104.0 0.0", key(0) + " " + xy((Vector2f) flash[2]) + " " + xy((Vector2f) flash[4]) + " " + flash[6]);
    }

    @Test
    public void chargedWeaponsFireAtFullCharge() {
        // The far ship sits 1900 units from the shooter, and the song attack below leaves its flux
        // untouched.
        ShipAPI me = ship("uaf_ship", CRUISER, 0, 100, 100), foe = ship("foe", CRUISER, 1, 600, 100), far = ship("far", CRUISER, 1, 2000, 100);
        me.facing = 90;
        // Flagged as a missile spec, so crescendo's burst lands in engine.missiles.
        engine.projectileSpecs.put("uaf_yum_mssl", new ProjectileSpecAPI("uaf_yum_mssl", true, 300));
        WeaponAPI crescendo = weapon(me, "uaf_crescendo", 0);
        crescendo.chargeLevel = 1;
        // One advance at full charge launches six missiles, the first at 84,87.5 facing 135. The
        // ship takes 1050 flux, past its 1000 cap, and is overloaded.
        new uaf_crescendoBurst().advance(0.1f, engine, crescendo);
        assertEquals(6, engine.missiles.size());
        MissileAPI first = engine.missiles.get(0);
        assertEquals("84.0,87.5 135.0", xy(first.location) + " " + first.facing);
        assertEquals(1050, me.getCurrFlux(), 0);
        assertTrue(me.fluxTracker.overloadTime > 0);

        ShipAPI mate = ship("mate", CRUISER, 0, 300, 100);
        // Clears the burst's flux and overload so the song checks see only what the song causes.
        me.fluxTracker.currFlux = me.fluxTracker.overloadTime = 0;
        WeaponAPI song = weapon(me, "uaf_song", 0);
        song.chargeLevel = 1;
        // Adds 1050 flux to the enemy 500 units away but none to the far enemy, the shooter or its
        // ally.
        new uaf_songAttack().advance(0.1f, engine, song);
        Object[] sound = Global.getSoundPlayer().played.get(Global.getSoundPlayer().played.size() - 1);
        assertEquals("swan_hibiki", sound[0]);
        assertEquals("1050.0 0.0", foe.getCurrFlux() + " " + far.getCurrFlux());
        assertEquals("its own side is spared", "0.0 0.0 0.0", me.getCurrFlux() + " " + mate.getCurrFlux() + " " + me.fluxTracker.overloadTime);

        ShipAPI gun = ship("uaf_gun", CRUISER, 0, 0, 5000);
        ship("target", CRUISER, 1, 300, 5000);
        WeaponAPI cannon = weapon(gun, "uaf_precannon", 0);
        cannon.location.set(0, 5000);
        // A hardpoint slot with one hardpoint fire offset of 10,5.
        cannon.slot.hardpoint = true;
        cannon.spec.hardpointFireOffsets.add(new Vector2f(10, 5));
        // Four charge steps produce just two fringe beams, with alpha 0 and then 153.
        assertEquals("0 153", beams(new uaf_laserPrecannon(), cannon, 0.5f, 0.6f, 1f, 0.5f));
        assertEquals("4.0,240.3", xy((Vector2f) MagicRender.drawn.get(0)[4]));
        assertEquals(new Color(255, 128, 255, 153), MagicRender.drawn.get(2)[8]);

        MagicRender.drawn.clear();
        WeaponAPI rail = weapon(gun, "uaf_prerailgun", 0);
        // The railgun takes its origin from a hidden fire offset at 0,0 and points at 90 degrees.
        rail.spec.hiddenFireOffsets.add(new Vector2f(0, 0));
        rail.currAngle = 90;
        assertEquals("0", beams(new uaf_laserPrerailgun(), rail, 0.5f, 0.6f));
        assertEquals("0.0,250.0 4.0,500.0", xy((Vector2f) MagicRender.drawn.get(0)[2]) + " " + xy((Vector2f) MagicRender.drawn.get(0)[4]));
        assertEquals(new Color(120, 197, 239, 0), MagicRender.drawn.get(0)[8]);
    }

    @Test
    public void chargedEffectsRunOncePerCharge() {
        ShipAPI me = ship("uaf_ship", CRUISER, 0, 0, 0), foe = ship("foe", CRUISER, 1, 600, 0);
        engine.projectileSpecs.put("uaf_yum_mssl", new ProjectileSpecAPI("uaf_yum_mssl", true, 300));
        WeaponAPI w = weapon(me, "uaf_crescendo", 0);
        uaf_crescendoBurst burst = new uaf_crescendoBurst();
        // Charge runs 1, 1, 0.5, 0, 1, and 12 missiles means two bursts of six. Staying at full
        // charge across two frames fires once, and dropping below full re-arms the burst.
        for (float c : new float[] {1, 1, 0.5f, 0, 1}) { w.chargeLevel = c; burst.advance(0.1f, engine, w); }
        assertEquals(12, engine.missiles.size());

        uaf_songAttack song = new uaf_songAttack();
        // The first second at full charge starts the song, and four more seconds at half charge
        // keep it running.
        for (int i = 0; i < 5; i++) { w.chargeLevel = i == 0 ? 1 : 0.5f; song.advance(1, engine, w); }
        foe.fluxTracker.currFlux = 0;
        song.advance(1, engine, w); // sixth interval: still on, then ends
        // The sixth second still adds 1050 flux to the foe.
        assertEquals(1050, foe.getCurrFlux(), 0);
        foe.fluxTracker.currFlux = 0;
        // The seventh second adds none.
        song.advance(1, engine, w);
        assertEquals(0, foe.getCurrFlux(), 0);

        WeaponAPI rail = weapon(me, "uaf_prerailgun", 0);
        rail.spec.hiddenFireOffsets.add(new Vector2f(0, 0));
        // Six charge steps yield four fringe beams, with alpha 0, 255, 108 and 0.
        assertEquals("0 255 108 0", beams(new uaf_laserPrerailgun(), rail, 0.5f, 1f, 0.85f, 0.5f, 0f, 0.5f));
    }

    @Test
    public void animatedPartsStepTheirFramesAndAnglesBlinkersTheirPatterns() {
        ShipAPI me = ship("uaf_eyeseau", CRUISER, 0, 0, 0);
        me.system = new ShipSystemAPI("uaf_melodyOvercharge", 5);
        me.system.state = State.ACTIVE;
        me.mouseTarget.set(0, 100);
        me.getVariant().addMod("uaf_melodyEngine");
        me.engineController.accelerating = true;
        // With the system active, the melody engine mod and acceleration, nine 0.05 second steps
        // take the shield from frame 0 to 6 and back to 5.
        assertEquals("012345665", frames(new uaf_frequencyShield(), weapon(me, "uaf_shield", 0), 0.05f, 9));

        WeaponAPI radar = weapon(me, "uaf_reisen_radar", 0);
        // The mouse target straight above the ship at 0,100 gives the radar an angle of 90.
        assertEquals("1", frames(new uaf_reisen_radar(), radar, 0.1f, 1));
        assertEquals(90, radar.currAngle, 0.01);
        WeaponAPI dish = weapon(me, "uaf_dish", 0);
        new uaf_radar_dish().advance(0.1f, engine, dish);
        // After 0.1 seconds the dish has turned 0.5 degrees towards that target.
        assertEquals(0.5, dish.currAngle, 0);
        // Across 0 the dish takes the short way and then lands on the target.
        dish.currAngle = 359.8f;
        me.mouseTarget.set(100, 1);
        for (int i = 0; i < 2; i++) new uaf_radar_dish().advance(0.1f, engine, dish);
        assertEquals(VectorUtils.getAngle(dish.getLocation(), me.mouseTarget), dish.currAngle, 0);
        WeaponAPI flap = weapon(me, "uaf_eyeseau_flaps_l", 0);
        // Ten 0.03 second steps leave the left flap at -5 degrees.
        frames(new uaf_eyeseauFlaps(), flap, 0.03f, 10);
        assertEquals(-5, flap.currAngle, 0);
        WeaponAPI glow = weapon(me, "uaf_eyeseau_radar", 0);
        assertEquals("111", frames(new uaf_eyeseauRadarGlow(), glow, 0.025f, 3));
        assertEquals("0.75 0.04", glow.currAngle + " " + Math.round(glow.sprite.alphaMult * 100) / 100f);
        WeaponAPI reactor = weapon(me, "uaf_reactor", 0);
        // With the melody engine mod the reactor sprite turns violet and its animation alpha is
        // 0.1.
        assertEquals("11", frames(new uaf_reactorEngine(), reactor, 0.05f, 2));
        assertEquals(new Color(238, 130, 238), reactor.sprite.color);
        assertEquals(0.1, reactor.animation.alphaMult, 1e-6);

        WeaponAPI gun = weapon(me, "uaf_triyia", 0);
        gun.firing = true;
        // Firing with ammo left, one advance draws the fire glow and then the glow sprite.
        gun.setAmmo(5);
        MagicRender.drawn.clear();
        new uaf_Triyiagfx().advance(0.1f, engine, gun);
        assertEquals("triyia_pdx_fire_glow_1 triyia_pdx_glow", key(0) + " " + key(1));

        // blinkers keep their patterns and offsets
        assertEquals("101000000000000000000000101", frames(new uaf_blinkers(), weapon(me, "uaf_blinker_red", 0), 0.05f, 27));
        assertEquals("0000000010", frames(new uaf_blinkers(), weapon(me, "uaf_blinker_sirene_2", 0), 0.05f, 10));
        assertEquals("0001", frames(new uaf_blinkers_forward(), weapon(me, "uaf_blinker_left_forward_3", 0), 0.3f, 4));
        assertEquals("010", frames(new uaf_blinkers_forward(), weapon(me, "uaf_blinker_foremost_2", 0), 0.5f, 3));
        assertEquals("0000001", frames(new uaf_rillaru_blinkers(), weapon(me, "uaf_rillaru_blinker_forward_left_4", 0), 0.3f, 7));
        assertEquals("001", frames(new uaf_rillaru_blinkers(), weapon(me, "uaf_capital_blinker_foremost_3", 0), 0.5f, 3));
    }

    @Test
    public void systemDrivenPartsReturnWhenTheSystemIsOff() {
        ShipAPI me = ship("uaf_eyeseau", CRUISER, 0, 0, 0);
        me.system = new ShipSystemAPI("uaf_melodyOvercharge", 5);
        me.system.state = State.ACTIVE;
        me.engineController.accelerating = true;
        WeaponAPI left = weapon(me, "uaf_eyeseau_flaps_l", 0), right = weapon(me, "uaf_eyeseau_flaps_r", 0), glow = weapon(me, "uaf_radar", 0), reactor = weapon(me, "uaf_reactor", 0), radar = weapon(me, "uaf_reisen_radar", 0);
        EveryFrameWeaponEffectPlugin l = new uaf_eyeseauFlaps(), r = new uaf_eyeseauFlaps(), g = new uaf_eyeseauRadarGlow(), e = new uaf_reactorEngine();
        // Four steps with the system active and the ship accelerating move each part off its rest
        // state.
        for (int i = 0; i < 4; i++) { l.advance(0.03f, engine, left); r.advance(0.03f, engine, right); g.advance(0.025f, engine, glow); e.advance(0.05f, engine, reactor); }
        assertEquals("-2.0 2.0 1 1", left.currAngle + " " + right.currAngle + " " + glow.animation.frame + " " + reactor.animation.frame);
        // Without the melody engine mod the reactor stays white.
        assertEquals(Color.WHITE, reactor.sprite.color); // no melody engine, no violet
        me.system.deactivate();
        me.engineController.accelerating = false;
        // Six steps after the system goes off and acceleration stops bring every part back to
        // angle 0, frame 0 and zero glow alpha.
        for (int i = 0; i < 6; i++) { l.advance(0.03f, engine, left); r.advance(0.03f, engine, right); g.advance(0.025f, engine, glow); e.advance(0.05f, engine, reactor); }
        assertEquals("0.0 0.0 0 0", left.currAngle + " " + right.currAngle + " " + glow.animation.frame + " " + reactor.animation.frame);
        assertEquals(0, glow.sprite.alphaMult, 0);
        radar.currAngle = 350;
        // At 200 degrees per second a 0.1 second step turns 20 degrees, so from 350 the radar
        // crosses 0 and lands on 10.
        radar.turnRate = 200; // degrees per second
        assertEquals("0", frames(new uaf_reisen_radar(), radar, 0.1f, 1));
        assertEquals(10, radar.currAngle, 0.01);
    }

    @Test
    public void phasedMissilesTurnIntangibleUntilTheyLeavePlay() {
        ShipAPI me = ship("uaf_ship", CRUISER, 0, 0, 0);
        engine.projectileSpecs.put("uaf_phased_missile", new ProjectileSpecAPI("uaf_phased_missile", true, 0));
        engine.projectileSpecs.put("other", new ProjectileSpecAPI("other", true, 0));
        WeaponAPI w = weapon(me, "uaf_phased", 0);
        w.chargeLevel = 1;
        w.firing = true;
        // Two missiles from the same weapon, but only this one has the uaf_phased_missile spec id.
        MissileAPI phased = (MissileAPI) engine.spawnProjectile(me, w, "uaf_phased_missile", w.location, 0, null);
        MissileAPI other = (MissileAPI) engine.spawnProjectile(me, w, "other", w.location, 0, null);
        phased.engineController.engines.add(new ShipEngineControllerAPI.ShipEngineAPI());
        uaf_phasedMissile effect = new uaf_phasedMissile();
        // One advance at full charge while firing makes only the phased spec intangible (collision
        // NONE) and tints it violet at alpha 100. It also scales its engine glow by 5, registers a
        // colour fade and plays the phase cloak sound.
        effect.advance(0.1f, engine, w);
        assertEquals(CollisionClass.NONE, phased.collisionClass);
        assertEquals(CollisionClass.MISSILE_FF, other.collisionClass);
        assertEquals(new Color(238, 130, 238, 100), phased.sprite.color);
        assertEquals(5, phased.engineController.engines.get(0).slot.glowSizeMult, 0);
        assertNotNull(phased.engineController.colorFades.get(phased));
        Object[] sound = Global.getSoundPlayer().played.get(Global.getSoundPlayer().played.size() - 1);
        assertEquals("system_phase_cloak_activate", sound[0]);

        // Once the missile has left the engine its collision class is set back by hand, and two
        // more advances must not change it.
        engine.removeEntity(phased);
        phased.collisionClass = CollisionClass.MISSILE_FF;
        w.firing = false;
        effect.advance(0.1f, engine, w);
        effect.advance(0.1f, engine, w);
        assertEquals(CollisionClass.MISSILE_FF, phased.collisionClass);
    }

    @Test
    public void extraCargoSlotsAddCargoOnce() {
        ShipAPI me = ship("uaf_ship", CRUISER, 0, 0, 0);
        WeaponAPI a = weapon(me, "uaf_cargo", 0), b = weapon(me, "uaf_cargo", 0);
        a.slot.id = "WS1";
        b.slot.id = "WS2";
        // A flat 100 from a hullmod is already present, and the slot bonuses add to it.
        me.stats.getCargoMod().modifyFlat("hullmod", 100);
        uaf_extraCargo first = new uaf_extraCargo();
        // Two advances on slot WS1 add 30 just once. A second plugin on slot WS2 adds another 30,
        // giving 160.
        first.advance(0.1f, engine, a);
        first.advance(0.1f, engine, a);
        assertEquals(130, me.stats.getCargoMod().getFlatBonus(), 0);
        new uaf_extraCargo().advance(0.1f, engine, b);
        assertEquals(160, me.stats.getCargoMod().getFlatBonus(), 0);
    }
}
