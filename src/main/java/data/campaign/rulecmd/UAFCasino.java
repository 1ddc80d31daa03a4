/*
 * Rule command for the casino. Tip shows the ticket count, CheckTicket succeeds only with at least
 * one ticket, and SpendTicket removes one ticket. RandomRaffle gives a small chance of a keycard
 * and otherwise fuel, supplies or both. The ticket count lives under a single key in the player
 * character's memory, which these commands read and write.
 */
package data.campaign.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.SpecialItemData;
import com.fs.starfarer.api.campaign.TextPanelAPI;
import com.fs.starfarer.api.campaign.econ.CommoditySpecAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.impl.campaign.ids.Commodities;
import com.fs.starfarer.api.impl.campaign.ids.Strings;
import com.fs.starfarer.api.impl.campaign.ids.uaf_items;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.util.Misc;

import java.util.List;
import java.util.Map;

import org.lazywizard.lazylib.MathUtils;

public class UAFCasino extends BaseCommandPlugin {

	public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
		
		String command = params.get(0).getString(memoryMap);
	
		if (command.equals("Tip")) 
		{
			TextPanelAPI text = dialog.getTextPanel();

			MemoryAPI playerMem = Global.getSector().getCharacterData().getMemoryWithoutUpdate();
			int gachaTicket = playerMem.getInt("$UAFGachaTicket");
			
				// Attaches the count as hover text on the option with ID UAFCasinoBeginRaffle, and
				// the paragraph below repeats it in the dialog.
				dialog.getOptionPanel().setTooltip("UAFCasinoBeginRaffle", "You currently eligible for "+gachaTicket+" tickets.");
			
			text.addParagraph("You are eligible for " + gachaTicket + " of ticket(s)", Misc.getPositiveHighlightColor());
			
			return true;
		}
		
		else if (command.equals("CheckTicket")) 
		{
			MemoryAPI playerMem = Global.getSector().getCharacterData().getMemoryWithoutUpdate();
			
			int gachaTicket = playerMem.getInt("$UAFGachaTicket");

			//Check if there is any ticket
			if (gachaTicket >= 1) 
			{
				return true;
			}

			else 
			{
				return false;
			}
		}

		else if (command.equals("SpendTicket")) 
		{
			MemoryAPI playerMem = Global.getSector().getCharacterData().getMemoryWithoutUpdate();
			
			int gachaTicket = playerMem.getInt("$UAFGachaTicket");

			//Check if there is any ticket
			if (gachaTicket >= 1) 
			{
				// The count drops only when a ticket exists, so this path never takes it below
				// zero; with none left it stays unchanged and the command still returns true.
				gachaTicket = gachaTicket - 1;
				playerMem.set("$UAFGachaTicket", gachaTicket);
			}
		}
		
		// This is a plain if rather than else-if, so SpendTicket skips past it to the final return
		// true.
		if (command.equals("RandomRaffle")) 
		{	
			TextPanelAPI text = dialog.getTextPanel();
			CargoAPI cargo = Global.getSector().getPlayerFleet().getCargo();

			// 3% chance to get a keycard
			int rand = MathUtils.getRandomNumberInRange(1, 100);
			
			// Overall keycard odds per raffle are 3% times the split below: 0.6% red, 0.9% blue
			// and 1.5% green.
			if (rand <= 3) {
				
				int quantity = 1;
				int randLevel = MathUtils.getRandomNumberInRange(1, 100);
				
				//20% chance
				if (randLevel <= 20) {
					
					SpecialItemData kc = new SpecialItemData(uaf_items.Keycard_Red, null);
					cargo.addSpecial(kc, quantity);
					
					addGainedTextSpecial("Royal Executive Access Key Card (Red)", 1, text);
				}
				//30% chance
				else if ((randLevel > 20) && (randLevel <= 50)) {
					
					SpecialItemData kc = new SpecialItemData(uaf_items.Keycard_Blue, null);
					cargo.addSpecial(kc, quantity);
					
					addGainedTextSpecial("Classified Access Key Card (Blue)", 1, text);				
				}

				//50% chance
				else {
					
					SpecialItemData kc = new SpecialItemData(uaf_items.Keycard_Green, null);
					cargo.addSpecial(kc, quantity);
					
					addGainedTextSpecial("Exclusive Access Key Card (Green)", 1, text);				
				}
			}

			// > 3%
			else {
				
				// Add fuel/supplies chance
				int rand2 = MathUtils.getRandomNumberInRange(1, 4);

				//Fuel Only
				if (rand2 == 3) {
					// rand2 runs from 1 to 4: 3 gives fuel, 2 gives supplies, and 1 or 4 gives
					// both, so the pair is twice as likely. Across all raffles that is 24.25%
					// fuel, 24.25% supplies and 48.5% both.
					int randFuel = MathUtils.getRandomNumberInRange(400, 2000);
					cargo.addFuel(randFuel);
					addGainedText(Commodities.FUEL, randFuel, text);
				}

				//Supplies Only
				else if (rand2 == 2) {
					int randSupplies = MathUtils.getRandomNumberInRange(200, 1500);
					cargo.addSupplies(randSupplies);
					addGainedText(Commodities.SUPPLIES, randSupplies, text);
				}

				// Pairs
				else {
					// The pair uses narrower ranges than the single rewards: 500 to 1000 supplies
					// and 700 to 1750 fuel.
					int randSupplies = MathUtils.getRandomNumberInRange(500, 1000);
					int randFuel = MathUtils.getRandomNumberInRange(700, 1750);
					cargo.addFuel(randFuel);
					cargo.addSupplies(randSupplies);
					addGainedText(Commodities.SUPPLIES, randSupplies, text);
					addGainedText(Commodities.FUEL, randFuel, text);;
				}
			}
			
		}
		
		// Every path returns true except a failed CheckTicket.
		return true;
	}
	
	/**
	 * Same output as the affiliate program's helper: the name comes from the commodity spec, the
	 * quantity is digit-grouped, only the number is highlighted, and the font is restored
	 * afterward.
	 */
	public void addGainedText(String commodityId, int quantity, TextPanelAPI text) {
		
		CommoditySpecAPI spec = Global.getSettings().getCommoditySpec(commodityId);
		
		text.setFontSmallInsignia();
		String name = spec.getLowerCaseName();
		
		text.addParagraph("Gained " + Misc.getWithDGS(quantity) + Strings.X + " " + name + "", Misc.getPositiveHighlightColor());
		text.highlightInLastPara(Misc.getHighlightColor(), Misc.getWithDGS(quantity) + Strings.X);
		
		text.setFontInsignia();
	}

		/**
		 * The display name is taken as given, because keycards are special items with no commodity
		 * spec.
		 */
		public void addGainedTextSpecial(String name, int quantity, TextPanelAPI text) {
		
		text.setFontSmallInsignia();
		
		text.addParagraph("Gained " + Misc.getWithDGS(quantity) + Strings.X + " " + name + "", Misc.getPositiveHighlightColor());
		text.highlightInLastPara(Misc.getHighlightColor(), Misc.getWithDGS(quantity) + Strings.X);
		
		text.setFontInsignia();
	}	
  
}
