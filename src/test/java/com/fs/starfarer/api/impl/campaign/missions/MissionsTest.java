/*
 * Checks UAFTiltedDagger against the generated markets. It shows at Lunamun but not at Eva
 * Station, is created there with Nia as its person, and stops showing once Lunamun's faction is
 * changed to pirates. UAFPersonMission refuses creation when the second argument is true and
 * accepts it when false.
 */
package com.fs.starfarer.api.impl.campaign.missions;

import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;

import data.scripts.TestScenes;

import org.junit.Test;

import static org.junit.Assert.*;

/** J14: the missions the host offers at markets. */
public class MissionsTest {

    @Test
    public void tiltedDaggerShowsOnlyAtUafLunamunAndIsGivenByNiaThePersonMissionIsNeverABarEvent() throws Exception {
        SectorAPI sector = TestScenes.newGame();
        MarketAPI lunamun = sector.getEconomy().getMarket("uaf_lunamun_market");
        UAFTiltedDagger mission = new UAFTiltedDagger();
        assertTrue(mission.shouldShowAtMarket(lunamun));
        assertFalse(mission.shouldShowAtMarket(sector.getEconomy().getMarket("uaf_eva_station_market")));
        assertTrue(mission.createAt(lunamun, true));
        assertSame(sector.getImportantPeople().getPerson("uaf_niaauroria"), mission.getPerson());
        assertTrue(sector.getEconomy().getMarketsCopy().contains(mission.getMarket()));
        // The faction is changed after createAt, so this check reads the market's current faction.
        lunamun.setFactionId("pirates");
        assertFalse(mission.shouldShowAtMarket(lunamun));
        assertFalse("never a bar event", new UAFPersonMission().createAt(lunamun, true));
        assertTrue(new UAFPersonMission().createAt(lunamun, false));
    }
}
