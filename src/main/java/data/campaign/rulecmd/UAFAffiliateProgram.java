/*
 * Rule command for the affiliate program. It hands out random supplies, fuel, or a random keycard,
 * and prints each gain to the dialog. It also shows the days left before the next reward and
 * reports whether a donation has been recorded. Only DonationReady can return false; every other
 * path returns true.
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

public class UAFAffiliateProgram extends BaseCommandPlugin {

	public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {
		
		String command = params.get(0).getString(memoryMap);
		TextPanelAPI text = dialog.getTextPanel();
		CargoAPI cargo = Global.getSector().getPlayerFleet().getCargo();

		if (command.equals("RewardSupplies")) 
		{	
			// Ranges are inclusive integers, 200 to 1500 supplies here; the combined reward below
			// uses narrower ranges for both goods.
			int randSupplies = MathUtils.getRandomNumberInRange(200, 1500);
			cargo.addSupplies(randSupplies);
			addGainedText(Commodities.SUPPLIES, randSupplies, text);
		}

		else if (command.equals("RewardFuel")) 
		{
			int randFuel = MathUtils.getRandomNumberInRange(400, 2000);
			cargo.addFuel(randFuel);
			addGainedText(Commodities.FUEL, randFuel, text);
		}

		else if (command.equals("RewardSuppliesFuel")) 
		{
			int randSupplies = MathUtils.getRandomNumberInRange(500, 1000);
			int randFuel = MathUtils.getRandomNumberInRange(700, 1750);
			// Cargo is updated first, and then the supplies line prints before the fuel line.
			cargo.addFuel(randFuel);
			cargo.addSupplies(randSupplies);
			addGainedText(Commodities.SUPPLIES, randSupplies, text);
			addGainedText(Commodities.FUEL, randFuel, text);
		}

		else if (command.equals("RewardGrandPrize")) 
		{
			int quantity = 1;
			// A roll of 1 to 20 gives red, 21 to 50 gives blue and 51 to 100 gives green.
			int randLevel = MathUtils.getRandomNumberInRange(1, 100);
			
			//20% chance
			if (randLevel <= 20) {
				
				SpecialItemData kc = new SpecialItemData(uaf_items.Keycard_Red, null);
				cargo.addSpecial(kc, quantity);
				
				// The card name is passed as literal text rather than read from the item spec.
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

		else if (command.equals("EligibilityText")) 
		{
			// Reads the days left on the sector-memory flag that blocks rewards; 3.456 prints as
			// 3.46, and that same string is highlighted.
			float days = Global.getSector().getMemoryWithoutUpdate().getExpire("$UAFAffiliateDisableReward");
			String daysInString = String.format("%.2f", days);
			dialog.getTextPanel().addPara("\"You are eligible for your reward in "+daysInString+" day(s)\"");
			dialog.getTextPanel().highlightInLastPara(new String[] { daysInString+"" });
		}
	
		else if (command.equals("DonationReady")) 
		{
			// Donations are tracked in the player character's memory, not in the sector memory
			// that holds the reward cooldown.
			MemoryAPI playerMem = Global.getSector().getCharacterData().getMemoryWithoutUpdate();
			
			//Check if no donation has been recorded
			if (!playerMem.contains("$UAFAffiliateDonation")) 
			{
				return false;
			}
		}

		return true;
	}
	
	/**
	 * Prints "Gained" plus the quantity with digit grouping (1500 becomes 1,500), the X suffix and
	 * the commodity's lowercase name. Only the number and suffix are highlighted. The font drops
	 * to small insignia and is then restored, so later text is unaffected.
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
		 * Same layout as addGainedText, but it takes the display name directly for items that have
		 * no commodity spec.
		 */
		public void addGainedTextSpecial(String name, int quantity, TextPanelAPI text) {
		
		text.setFontSmallInsignia();
		
		text.addParagraph("Gained " + Misc.getWithDGS(quantity) + Strings.X + " " + name + "", Misc.getPositiveHighlightColor());
		text.highlightInLastPara(Misc.getHighlightColor(), Misc.getWithDGS(quantity) + Strings.X);
		
		text.setFontInsignia();
	}	
  
}
