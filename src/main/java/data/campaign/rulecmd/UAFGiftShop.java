/*
 * Builds a display-only gift shop view inside an interaction dialog when a rule passes the command
 * GiftShopCoreTab. The view is a 600 by 400 custom panel holding one scrolling tooltip element.
 * That element shows a title, the contact's portrait, a grid of ships from a freshly generated
 * "uaf" patrol fleet, and icons for three commodities from the market with id
 * uaf_eva_station_market. Nothing here buys or sells.
 */
package data.campaign.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CampaignFleetAPI;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.VisualPanelAPI;
import com.fs.starfarer.api.campaign.econ.MarketAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.impl.campaign.fleets.FleetFactoryV3;
import com.fs.starfarer.api.impl.campaign.fleets.FleetParamsV3;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.ui.CustomPanelAPI;
import com.fs.starfarer.api.ui.IconRenderMode;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import data.campaign.shop.GiftShopPanel;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UAFGiftShop extends BaseCommandPlugin {

	/**
	 * Padding in pixels for the portrait image, the ship list and the icon group.
	 */
	float opad = 10f;
	float opad2 = 5f;

	Color col = new Color(114, 146, 224);
	/**
	 * Commodity ids shown under Goods; the constructor fills this once per instance and execute
	 * reads it in order.
	 */
	List<String> items = new ArrayList<String>();


	public UAFGiftShop(){

		items.add("uaf_bakery_choco_lava");
		items.add("uaf_bakery_product_2");
		items.add("uaf_bakery_product_3");

	}

	@Override
	public boolean execute(String ruleId, final InteractionDialogAPI dialog, List<Misc.Token> params,
			Map<String, MemoryAPI> memoryMap) {

		// The first rule token selects the command; any other value than GiftShopCoreTab falls
		// through and returns false.
		String command = params.get(0).getString(memoryMap);

		if(command.equals("GiftShopCoreTab")){

			VisualPanelAPI visual = dialog.getVisualPanel();

			// GiftShopPanel is installed as the panel's plugin; all content below goes into the
			// tooltip, which is attached to this panel at the end.
			CustomPanelAPI panel = visual.showCustomPanel(600, 400, new GiftShopPanel());

			TooltipMakerAPI info = panel.createUIElement(600, 400, true);

			info.addTitle("Gift Shop", col);

			info.addImage(dialog.getInteractionTarget().getActivePerson().getPortraitSprite(), 50, 50,opad);

			info.addSpacer(10);
			info.addPara("Ships", 3);

			// A new fleet is generated on every call, so the ship list can differ each time the
			// tab opens.
			FleetParamsV3 paramsFleet = new FleetParamsV3(
					null,
					"uaf",
					null,
					"patrolSmall",
					100f, // combatPts
					0.3f, // freighterPts
					0.3f, // tankerPts
					0.1f, // transportPts
					0.1f, // linerPts
					0.1f, // utilityPts
					0.f // qualityMod
					);

			CampaignFleetAPI toSpawn = FleetFactoryV3.createFleet(paramsFleet);

			// The row count comes from the whole generated fleet's size; with 7 members, 7 / 5f =
			// 1.4 rounds up to 2 rows of 5 columns.
			int size = toSpawn.getFleetSizeCount();
			List<FleetMemberAPI> fleetData = new ArrayList<FleetMemberAPI>();


			for(FleetMemberAPI ship : toSpawn.getMembersWithFightersCopy()){

				// A member reaches the list only if at least one of these hull flags is set; a
				// member matching none is left out.
				if(ship.isCapital() ||
						ship.isCarrier() ||
						ship.isCivilian() ||
						ship.isCruiser() ||
						ship.isDestroyer() ||
						ship.isPhaseShip() ||
						ship.isFrigate()
						){

					fleetData.add(ship);
				}
			}//end for add ships to data
			info.addShipList(5, (int) Math.ceil( (size/5f)), 128, col, fleetData,
					opad);

			info.addSpacer(10);
			info.addPara("Goods", 3);

			info.beginIconGroup();
			info.setIconSpacingMedium();

			// The market is fetched by id on each call, and its commodity data supplies the icons
			// for each listed item.
			MarketAPI market = Global.getSector().getEconomy().getMarket("uaf_eva_station_market");

			for(String item : items){
				// Adds five icons per commodity to the open icon group, in the order of items.
				info.addIcons(market.getCommodityData(item), 5, IconRenderMode.NORMAL);
			}

			info.addIconGroup( 128 ,1, opad);

			// Nothing shows until the tooltip is attached to the panel; returning true tells the
			// rule system the command ran.
			panel.addUIElement(info);
			return true;
		}//end command

		return false;
	}
}
