/*
 * Handles two rule commands used while mining at an interaction target. GrantRandomCredits adds a
 * random credit amount to the player fleet's cargo and prints the gain. LockPlayerInOrbit records
 * the target in player memory for 2.5 days, tells the player about a three day lock and registers
 * a UAFMiningLock script on the sector. Any non-null command returns true, even one that matches
 * neither branch.
 */
package data.campaign.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.impl.campaign.rulecmd.AddRemoveCommodity;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.api.util.MutableValue;

import data.scripts.plugins.UAFMiningLock;

import java.util.List;
import java.util.Map;

import org.lazywizard.lazylib.MathUtils;

public class UAFMining extends BaseCommandPlugin {

	public UAFMining() {
	}

    @Override
	public boolean execute(String ruleId, final InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
    	String command = params.get(0).getString(memoryMap);
        
        //Exit if there is no command
        if (command == null) {
            return false;
        }
         
    	if(command.equals("GrantRandomCredits"))
    	{
    		
    		MutableValue credits = Global.getSector().getPlayerFleet().getCargo().getCredits();
    		// The amount is drawn between 30 and 190; it is added to the credits first, then the
    		// same number is shown in the dialog text.
    		int quantity = MathUtils.getRandomNumberInRange(30, 190);
    		credits.add(quantity);    		
    		AddRemoveCommodity.addCreditsGainText(quantity, dialog.getTextPanel());

    	}
    	
    	if(command.equals("LockPlayerInOrbit"))
    	{	
			MemoryAPI playerMem = Global.getSector().getCharacterData().getMemoryWithoutUpdate();
			// The third argument makes the stored target expire after 2.5 days.
			playerMem.set("$UAFMiningTarget", dialog.getInteractionTarget(), 2.5f);
			
			final TextPanelAPI text = dialog.getTextPanel();
			final int num = 3;
			// Switches to the small font only for this notice and back to the normal font
			// afterwards, so later dialog text is unaffected.
			text.setFontSmallInsignia();
			text.addParagraph("Your fleet will be locked in orbit for " + num + " days during mining");
			text.highlightInLastPara(Misc.getHighlightColor(), num + " days");
			text.setFontInsignia();

			Global.getSector().addScript(new UAFMiningLock());

		}
        
        
        return true;
	}
    
    
    
}
