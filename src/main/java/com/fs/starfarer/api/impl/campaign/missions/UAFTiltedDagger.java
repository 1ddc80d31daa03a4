/*
 * Bar-event hub mission offered only at one specific uaf-owned market, with a fixed important
 * person as its contact.
 */
package com.fs.starfarer.api.impl.campaign.missions;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.characters.ImportantPeopleAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.impl.campaign.missions.hub.HubMissionWithBarEvent;

public class UAFTiltedDagger extends HubMissionWithBarEvent {
	
	public boolean shouldShowAtMarket(MarketAPI market) {
		// Faction is checked first, so a market with the right ID but a different owner is
		// skipped.
		if (!market.getFactionId().equals("uaf")) return false;
		
		return (market.getId().equals("uaf_lunamun_market"));
	}
	
	protected boolean create(MarketAPI createdAt, boolean barEvent) {
		
		ImportantPeopleAPI ip = Global.getSector().getImportantPeople();
		PersonAPI capt = ip.getPerson("uaf_niaauroria");
		// This person becomes the mission's contact before a market is picked, and create always
		// reports success.
		setPersonOverride(capt);
		pickMarket();

		return true;
	}

}
