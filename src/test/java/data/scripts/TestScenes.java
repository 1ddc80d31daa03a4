package data.scripts;

import com.fs.starfarer.api.ExampleHost;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.combat.*;
import com.fs.starfarer.api.loading.DamagingExplosionSpec;

/** Set-ups the tests share: a new game as the host starts one, and a battle with the mod's combat plugin. */
public final class TestScenes {

    /** A new sector, made the host's, after the mod plugin's onNewGame. */
    public static SectorAPI newGame() throws Exception {
        SectorAPI sector = new SectorAPI();
        // Set before onNewGame so that what it builds ends up in this sector, which the tests then
        // read.
        Global.setSector(sector);
        ExampleHost.loadModPlugin().onNewGame();
        return sector;
    }

    /** A battle with uaf_mapField added as data/config/settings.json names it. */
    public static CombatEngineAPI battle() throws Exception {
        CombatEngineAPI e = new CombatEngineAPI();
        Global.setCombatEngine(e);
        // The class is named only in the settings file, so a renamed or absent class fails here
        // when the test runs.
        String cls = Global.getSettings().loadJSON("data/config/settings.json").getJSONObject("plugins").getString("uaf_mapField");
        // The plugin class needs a no-argument constructor that can be reached.
        e.addPlugin((EveryFrameCombatPlugin) Class.forName(cls).getDeclaredConstructor().newInstance());
        return e;
    }

    /** A ship of 100000 hitpoints at (x, y) on the owner's side. */
    public static ShipAPI ship(CombatEngineAPI e, ShipAPI.HullSize size, float x, float y, int owner) {
        // 100000 hitpoints keep every target alive through the blasts, so damage shows as a
        // difference, e.g. 100000 - 8000 - 1500 - 1500 = 89000.
        ShipAPI s = new ShipAPI("uaf_test", size, 100000, 0);
        s.location.set(x, y);
        s.owner = owner;
        e.addShip(s);
        return s;
    }

    /** A weapon at the ship's origin, at full charge, firing. */
    public static WeaponAPI weapon(String id, ShipAPI ship, float range, float damage) {
        // Built with its ship, the weapon is in ship.weapons, which the munitions test loops over.
        // Nothing else here adds it.
        WeaponAPI w = new WeaponAPI(id, ship);
        w.range = range;
        w.projectileSpeed = 500;
        w.damage = new DamageAPI(damage, DamageType.FRAGMENTATION);
        w.chargeLevel = 1;
        w.firing = true;
        return w;
    }

    /**
     * Each entry of damagingExplosions holds the spec at 0, the source ship at 1 and the location
     * at 2, as the tests read them.
     */
    public static DamagingExplosionSpec blast(CombatEngineAPI e, int i) { return (DamagingExplosionSpec) e.damagingExplosions.get(i)[0]; }
}
