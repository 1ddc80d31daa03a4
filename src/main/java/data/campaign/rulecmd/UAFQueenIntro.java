/*
 * Answers rule conditions and actions about a character called the Queen, using flags in sector
 * memory. ShouldPlayQueenIntro returns the $ShouldBeginQueenIntro flag. isQueenBusy may set a
 * timed $isQueenBusy flag, and InformBusy prints how long that flag has left. Only
 * ShouldPlayQueenIntro can return true; every other command, known or not, returns false.
 */
package data.campaign.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.util.Misc;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.lazywizard.lazylib.MathUtils;

public class UAFQueenIntro extends BaseCommandPlugin {

	public UAFQueenIntro() {
	}

    @Override
	public boolean execute(String ruleId, final InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
    	String command = params.get(0).getString(memoryMap);
         
        //Exit if there is no command
        if (command == null) {return false;}
         
        //Checks whether the queen intro should play
        if (command.equals("ShouldPlayQueenIntro")) 
        {  		
        	boolean shouldBegin = Global.getSector().getMemoryWithoutUpdate().getBoolean("$ShouldBeginQueenIntro");
    		
        	// A key that is absent reads as false, so the intro condition holds only while the
        	// flag is stored as true.
        	if(!shouldBegin) {return false;}
        	else {return true;}
        	
        }
        
        if (command.equals("isQueenBusy")) 
        {  		
        	
        	Collection<String> keys = Global.getSector().getMemoryWithoutUpdate().getKeys();
    		//if already doesn't exist
        	if(!keys.contains("$isQueenBusy"))
    		{
    			int busy = MathUtils.getRandomNumberInRange(1, 3);// 1 in 3
    			if(busy == 1)
    			{
    				//expires after 2 to 5 days
    				int busyDays = MathUtils.getRandomNumberInRange(2, 5);//in days
    				
					// Stored with an expiry of busyDays, so a roll of 4 keeps the Queen busy for 4
					// days.
					Global.getSector().getMemoryWithoutUpdate().set("$isQueenBusy", true, busyDays);
	    			  
    			}
    		}
    		
        	
        }
        
        if (command.equals("InformBusy")) 
        {  
    		// getExpire gives the days left on the flag; 3.4567 formats as 3.46, and that same
    		// string is highlighted in the printed line.
    		float days = Global.getSector().getMemoryWithoutUpdate().getExpire("$isQueenBusy");
    		String daysInString = String.format("%.2f", days);//format to 2 d.p.
    		
    		dialog.getTextPanel().addPara("\"Sorry, The Queen is currently unavailable due to some business she needs to attend, please come back in " +
    				daysInString + " day(s)\"");
    		dialog.getTextPanel().highlightInLastPara(new String[]{daysInString + ""});
        	
        }
		return false;
	}
    
    
}
