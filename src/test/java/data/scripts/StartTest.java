/*
 * Runs the mod through the host's start-up path in one test. It loads the mod plugin and calls its
 * application-load hook, then builds a new sector through the shared new-game set-up, then asks
 * the plugin to choose missile and ship AIs. The plugin loaded first is the one queried for AIs.
 * The sector and combat engine installed in Global are what the later assertions read.
 */
package data.scripts;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.ExampleHost;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.impl.campaign.econ.impl.ItemEffectsRepo;
import com.fs.starfarer.api.impl.campaign.ids.uaf_items;
import com.fs.starfarer.api.loading.ProjectileSpecAPI;

import data.scripts.weapons.ai.uaf_ChorusAIPlugin;
import data.scripts.weapons.ai.uaf_EmptyAI;
import data.scripts.weapons.ai.uaf_MinirestAIPlugin;

import org.junit.Test;

import static org.junit.Assert.*;

/** J1: the host loads the mod plugin named in mod_info.json and calls it. */
public class StartTest {

    @Test
    public void modPluginStartsTheMod() throws Exception {
        BaseModPlugin plugin = ExampleHost.loadModPlugin();
        plugin.onApplicationLoad();
        // onApplicationLoad must have registered all three item effects. containsAll still passes
        // if the registry holds other keys as well.
        assertTrue(ItemEffectsRepo.ITEM_EFFECTS.keySet().containsAll(java.util.Arrays.asList(
                uaf_items.Dimen_Nanoforge, uaf_items.Servo_Pump, uaf_items.Modular_Purifier)));

        // newGame installs a fresh sector in Global and runs onNewGame on a newly loaded plugin
        // instance, not on the one above.
        SectorAPI sector = TestScenes.newGame();
        java.util.List<String> names = new java.util.ArrayList<>();
        for (StarSystemAPI s : sector.getStarSystems()) names.add(s.getName());
        // The lists are compared whole, so both the set of systems and their order from
        // getStarSystems must match exactly. An extra system fails the check.
        assertEquals(java.util.Arrays.asList("Lunamun System", "Tarandii System", "Xenenhu-Hualgar Cluster"), names);

        MarketAPI lunamun = sector.getEconomy().getMarket("uaf_lunamun_market");
        assertEquals("uaf", lunamun.getFactionId());
        // The market's comm directory must hold a person equal to the one the sector's
        // important-people registry returns for this id.
        assertTrue(lunamun.getCommDirectory().getPeople().contains(sector.getImportantPeople().getPerson("uaf_yimie")));
        MarketAPI eva = sector.getEconomy().getMarket("uaf_eva_station_market");
        assertEquals("uaf", eva.getFactionId());
        // getIndustry must return non-null for both industries on the station market.
        assertNotNull(eva.getIndustry("uaf_bakery"));
        assertNotNull(eva.getIndustry("uaf_tourism"));
        // Each of the three people must have a portrait sprite. A null from getPerson would throw
        // before the assertion is reached.
        for (String id : new String[]{"uaf_yimie", "uaf_niaauroria", "uaf_mizuki"}) {
            assertNotNull(sector.getImportantPeople().getPerson(id).getPortraitSprite());
        }

        CombatEngineAPI engine = new CombatEngineAPI();
        Global.setCombatEngine(engine);
        // This ship's hull id matches neither special case, so it is the control that makes
        // pickShipAI return null below.
        ShipAPI ship = new ShipAPI("uaf_test", ShipAPI.HullSize.FRIGATE, 1000, 100);
        WeaponAPI weapon = new WeaponAPI("uaf_vocal_m_srm", ship);
        // The pick wraps the chosen AI in its plugin field. The missile's spec id alone decides
        // which AI is chosen, since the ship and weapon are the same for all three spawns.
        assertTrue(plugin.pickMissileAI(missile(engine, "uaf_vocal_m_srm", ship, weapon), ship).plugin instanceof uaf_ChorusAIPlugin);
        assertTrue(plugin.pickMissileAI(missile(engine, "uaf_minirest", ship, weapon), ship).plugin instanceof uaf_MinirestAIPlugin);
        // An unrecognised spec id yields a null pick, not a pick holding a null plugin.
        assertNull(plugin.pickMissileAI(missile(engine, "other", ship, weapon), ship));
        // Only the hull id differs from the control ship, so the empty-AI choice is keyed on hull
        // id. It is made even with a null first argument.
        ShipAPI generator = new ShipAPI("uaf_shield_generator_s", ShipAPI.HullSize.FRIGATE, 1000, 0);
        assertTrue(plugin.pickShipAI(null, generator).plugin instanceof uaf_EmptyAI);
        assertNull(plugin.pickShipAI(null, ship));
    }

    /**
     * Registers a spec with the missile flag set and speed 500, which the cast to MissileAPI
     * relies on. It then spawns the missile from the ship's location at facing 0.
     */
    private static MissileAPI missile(CombatEngineAPI engine, String specId, ShipAPI ship, WeaponAPI weapon) {
        engine.projectileSpecs.put(specId, new ProjectileSpecAPI(specId, true, 500));
        return (MissileAPI) engine.spawnProjectile(ship, weapon, specId, ship.getLocation(), 0, null);
    }
}
