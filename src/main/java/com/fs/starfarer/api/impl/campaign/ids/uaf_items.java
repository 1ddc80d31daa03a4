/*
 * Shared string constants for this mod's special-item IDs, bakery product IDs and progress
 * messages, and keycard IDs, used by the item effects and rule commands.
 */
package com.fs.starfarer.api.impl.campaign.ids;

public class uaf_items {
	/**
	 * Each ID must match its item entry exactly, because lookups such as the item-effect map key
	 * on these strings.
	 */
	public static final String Dimen_Nanoforge = "uaf_dimen_nanoforge";
	public static final String Servo_Pump = "uaf_servosync_pump";
	public static final String Modular_Purifier = "uaf_modular_purifier";	
	public static final String Bakery_Product_1 = "uaf_bakery_choco_lava";
	public static final String Bakery_Product_2 = "uaf_bakery_product_2";
	public static final String Bakery_Product_3 = "uaf_bakery_product_3";
	
	public static final String Bakery_Product_1_Msg = "Baking Choco Lava Cakes..";
	public static final String Bakery_Product_2_Msg = "Baking..";
	public static final String Bakery_Product_3_Msg = "Baking..";
	/**
	 * Status text that names the two inputs whose shortage it reports.
	 */
	public static final String Bakery_Deficit_Msg = "Deficit: Heavy Machinery or Food";

	//Keycards
	public static final String Keycard_Red = "uaf_keycard_red";
	public static final String Keycard_Blue = "uaf_keycard_blue";
	public static final String Keycard_Green = "uaf_keycard_green";
	public static final String Keycard_Violet = "uaf_keycard_violet";
	public static final String Keycard_Orange = "uaf_keycard_orange";
}
