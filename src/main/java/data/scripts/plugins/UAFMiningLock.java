package data.scripts.plugins;

import com.fs.starfarer.api.EveryFrameScript;
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;

/**
 * Keeps the player fleet at the mining target while $UAFMiningTarget is in the character memory;
 * done once that entry has expired.
 */
public class UAFMiningLock implements EveryFrameScript {

    private MemoryAPI playerMem() {
        return Global.getSector().getCharacterData().getMemoryWithoutUpdate();
    }

    @Override
    public boolean isDone() {
        return !playerMem().contains("$UAFMiningTarget");
    }

    @Override
    public void advance(float amount) {
        // The check runs again so the target is read only while the entry still exists.
        if (isDone()) return;
        SectorEntityToken target = playerMem().getEntity("$UAFMiningTarget");
        // The position is set on every call, so the fleet cannot drift off the target while the
        // entry lasts.
        Global.getSector().getPlayerFleet().setLocation(target.getLocation().x, target.getLocation().y);
    }
}
