/*
 * Rule command that grants three access levels through helper calls. It also answers two checks on
 * the player's commission: whether it is with uaf, and whether the commissioning faction is allied
 * with uaf.
 */
package data.campaign.rulecmd;

import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.util.Misc;

import data.scripts.plugins.UAFHelper;

import exerelin.campaign.AllianceManager;

import java.util.List;
import java.util.Map;

public class UAFAccessLevel extends BaseCommandPlugin {

	/**
	 * Commands are tested with separate ifs. HasUAFCommission and IsInUAFAlly return false when
	 * their check fails; every other path, unknown commands included, returns true.
	 */
	public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
		
		String command = params.get(0).getString(memoryMap);
		dialog.getTextPanel();
	
		if (command.equals("GrantAccess1")) 
		{	
			// Level 1 is granted to the person the dialog is currently talking to; levels 2 and 3
			// take no argument.
			PersonAPI person = dialog.getInteractionTarget().getActivePerson();
			UAFHelper.grantAccessLv1(person);
		}

		if (command.equals("GrantAccess2")) 
		{
			UAFHelper.grantAccessLv2();
		}

		if (command.equals("GrantAccess3")) 
		{
			UAFHelper.grantAccessLv3();
		}

		if (command.equals("HasUAFCommission")) 
		{
			String commissioningFaction = Misc.getCommissionFactionId();
			// Having no commission at all makes the check fail.
			if (commissioningFaction == null) return false;
			if (commissioningFaction.equals("uaf")){
				return true;
			}
			return false;
		}
		
		if (command.equals("IsInUAFAlly")) 
		{
			String commissioningFaction = Misc.getCommissionFactionId();
			if (AllianceManager.areFactionsAllied(commissioningFaction, "uaf")){
				return true;
			}
			return false;
		}
		
		return true;
	}
  
}
