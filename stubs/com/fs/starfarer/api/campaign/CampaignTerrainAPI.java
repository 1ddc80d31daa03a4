package com.fs.starfarer.api.campaign;

/** Stand-in for the host game's CampaignTerrainAPI: a terrain entity and its plugin. */
public class CampaignTerrainAPI extends SectorEntityToken {
    private final Object plugin;

    public CampaignTerrainAPI(String id, String name, Object plugin) { super(id, name); this.plugin = plugin; }

    public Object getPlugin() { return plugin; }
}
