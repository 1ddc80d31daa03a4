package com.fs.starfarer.api.impl.campaign.missions.hub;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.PersonAPI;

import java.util.List;
import java.util.Random;

/** Stand-in for the host game's BaseHubMission: a mission created at a market, with its person and picked market. */
public abstract class BaseHubMission {
    protected MarketAPI createdAt, market;
    protected PersonAPI personOverride;

    protected abstract boolean create(MarketAPI createdAt, boolean barEvent);

    /** The host's call: remembers the market and creates the mission there. */
    public boolean createAt(MarketAPI createdAt, boolean barEvent) {
        this.createdAt = createdAt;
        return create(createdAt, barEvent);
    }

    public void setPersonOverride(PersonAPI person) { personOverride = person; }
    public PersonAPI getPerson() { return personOverride; }
    public MarketAPI getMarket() { return market; }

    /** Picks one of the economy's markets at random; null when there is none. */
    public MarketAPI pickMarket() {
        List<MarketAPI> markets = Global.getSector().getEconomy().getMarketsCopy();
        // Any market here; the game's pickMarket keeps only markets meeting earlier requireMarket
        // conditions.
        market = markets.isEmpty() ? null : markets.get(new Random().nextInt(markets.size()));
        return market;
    }
}
