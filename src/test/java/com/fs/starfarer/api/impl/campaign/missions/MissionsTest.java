package com.fs.starfarer.api.impl.campaign.missions;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.SectorAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;

import data.scripts.TestScenes;

import org.junit.Test;

import static org.junit.Assert.*;

/** J14: the missions the host offers at markets. */
public class MissionsTest {

    @Test
    public void tiltedDaggerShowsOnlyAtUafLunamunAndIsGivenByNia() throws Exception {
        SectorAPI sector = TestScenes.newGame();
        MarketAPI lunamun = sector.getEconomy().getMarket("uaf_lunamun_market");
        UAFTiltedDagger mission = new UAFTiltedDagger();
        assertTrue(mission.shouldShowAtMarket(lunamun));
        assertFalse(mission.shouldShowAtMarket(sector.getEconomy().getMarket("uaf_eva_station_market")));
        assertTrue(mission.createAt(lunamun, true));
        assertSame(sector.getImportantPeople().getPerson("uaf_niaauroria"), mission.getPerson());
        assertTrue(sector.getEconomy().getMarketsCopy().contains(mission.getMarket()));
        lunamun.setFactionId("pirates");
        assertFalse(mission.shouldShowAtMarket(lunamun));
    }

    @Test
    public void personMissionIsNeverABarEvent() {
        Global.setSector(new SectorAPI());
        MarketAPI market = new MarketAPI("m", "M", 4);
        assertFalse(new UAFPersonMission().createAt(market, true));
        assertTrue(new UAFPersonMission().createAt(market, false));
    }
}
