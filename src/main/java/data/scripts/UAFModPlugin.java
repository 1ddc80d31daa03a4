/*
 * Hooks the mod into the host's life cycle. Once at application load it registers the special item
 * effects. On a new game it builds the Lunamun, Tarandi and Xenenhu systems into the sector. In
 * combat the host asks it for an AI for each missile and each ship, and it picks one by projectile
 * spec id or hull id. Anything unmatched gets null, which leaves the choice to the host.
 */
package data.scripts;

import com.fs.starfarer.api.BaseModPlugin;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.PluginPick;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.combat.MissileAIPlugin;
import com.fs.starfarer.api.combat.MissileAPI;
import com.fs.starfarer.api.combat.ShipAIPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.impl.campaign.econ.impl.uaf_specialItemEffectsRepo;

import data.scripts.weapons.ai.uaf_ChorusAIPlugin;
import data.scripts.weapons.ai.uaf_EmptyAI;
import data.scripts.weapons.ai.uaf_MinirestAIPlugin;
import data.scripts.world.Lunamun;
import data.scripts.world.Tarandi;
import data.scripts.world.Xenenhu;

/**
 * The mod's start: registers the item effects, builds the systems of a new game and hands the
 * host the mod's missile and ship AIs.
 */
public class UAFModPlugin extends BaseModPlugin {

    /**
     * These ids are case labels in pickMissileAI, so they must stay compile-time constants; a
     * projectile spec id that differs by even one character falls through to null.
     */
    public static final String CHORUS_MISSILE_ID = "uaf_vocal_m_srm";
    public static final String MINIREST_MISSILE_ID = "uaf_minirest";
    public static final String SHIELD_GENERATOR_HULL_ID = "uaf_shield_generator_s";

    @Override
    public void onApplicationLoad() {
        uaf_specialItemEffectsRepo.addItemEffectsToVanillaRepo();
    }

    @Override
    public void onNewGame() {
        SectorAPI sector = Global.getSector();
        new Lunamun().generate(sector);
        new Tarandi().generate(sector);
        new Xenenhu().generate(sector);
    }

    @Override
    public PluginPick<MissileAIPlugin> pickMissileAI(MissileAPI missile, ShipAPI launchingShip) {
        switch (missile.getProjectileSpecId()) {
            case CHORUS_MISSILE_ID:
                // MOD_SPECIFIC priority lets this pick stand over the host's default AI for the
                // missile.
                return new PluginPick<MissileAIPlugin>(new uaf_ChorusAIPlugin(missile, launchingShip, "medium"), PluginPick.PickPriority.MOD_SPECIFIC);
            case MINIREST_MISSILE_ID:
                return new PluginPick<MissileAIPlugin>(new uaf_MinirestAIPlugin(missile, launchingShip), PluginPick.PickPriority.MOD_SPECIFIC);
            default:
                return null;
        }
    }

    @Override
    public PluginPick<ShipAIPlugin> pickShipAI(FleetMemberAPI member, ShipAPI ship) {
        // The shield generator is moved by uaf_shieldedTorpedo, so its AI does nothing.
        if (ship.getHullSpec().getHullId().equals(SHIELD_GENERATOR_HULL_ID)) {
            return new PluginPick<ShipAIPlugin>(new uaf_EmptyAI(), PluginPick.PickPriority.MOD_SPECIFIC);
        }
        // Every other hull keeps the host's own AI.
        return null;
    }
}
