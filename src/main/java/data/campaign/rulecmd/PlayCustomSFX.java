/*
 * Rule command that plays a UI sound chosen by its first parameter. SFXIntro or an unrecognised
 * value plays nothing, and the command returns true in every case.
 */
package data.campaign.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.util.Misc;

import java.util.List;
import java.util.Map;

public class PlayCustomSFX extends BaseCommandPlugin {

	public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
		
		// Rules must pass at least one parameter, or get(0) throws.
		String args1 = params.get(0).getString(memoryMap);
		
		if (args1.equals("SFXGood")) 
		{
			// Every sound here plays at pitch 1 and volume 1.
			Global.getSoundPlayer().playUISound("ui_raid_prepared", 1, 1);
		}
		
		else if (args1.equals("SFXBad")) 
		{
			Global.getSoundPlayer().playUISound("ui_raid_finished", 1, 1);
		}
		
		else if (args1.equals("SFXGoodYimie")) 
		{
			//UAF LV2 Very Good PA System
			Global.getSoundPlayer().playUISound("ui_uaf_good", 1, 1);
		}

		else if (args1.equals("SFXBadYimie")) 
		{
			//UAF LV2 Very Bad Oops
			Global.getSoundPlayer().playUISound("ui_uaf_bad", 1, 1);
		}
		
		else if (args1.equals("SFXIntro")) 
		{
			//Intro: no sound is played
		}
		return true;
	}
	
}
