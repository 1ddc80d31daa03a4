/*
 * Hub mission that accepts creation only outside bar events; create refuses every bar-event
 * request.
 */
package com.fs.starfarer.api.impl.campaign.missions;

import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.impl.campaign.missions.hub.BaseHubMission;

public class UAFPersonMission extends BaseHubMission {

	protected boolean create(MarketAPI createdAt, boolean barEvent) {
		if (barEvent) return false;
		return true;
	}
	
}
