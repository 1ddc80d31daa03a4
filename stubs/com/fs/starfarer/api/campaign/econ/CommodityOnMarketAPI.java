package com.fs.starfarer.api.campaign.econ;

/** Stand-in for the host game's CommodityOnMarketAPI: a commodity at a market and how much of it is available there. */
public class CommodityOnMarketAPI {
    private final String id;
    private int available;

    public CommodityOnMarketAPI(String id) { this.id = id; }

    public String getId() { return id; }
    public int getAvailable() { return available; }
    public void setAvailable(int available) { this.available = available; }
}
