/*
 * Drives each dialog rule command through the shared run helper against a new game. It checks the
 * command's effects on the player's cargo, the character memory, the sector memory, the text and
 * option panels and the sound player. Each test begins with scene, and random rolls are fixed with
 * rolls so that outcomes can be traced to exact numbers.
 */
package data.campaign.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.*;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;
import com.fs.starfarer.api.combat.ShipHullSpecAPI;
import com.fs.starfarer.api.combat.ShipVariantAPI;
import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.impl.campaign.ids.uaf_items;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.ui.CustomPanelAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import data.campaign.shop.GiftShopPanel;
import data.scripts.TestScenes;
import data.scripts.plugins.UAFMiningLock;

import java.util.*;

import org.junit.After;
import org.junit.Test;
import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.opengl.GL11;

import static org.junit.Assert.*;

/** J4-J10: the dialog rule commands, run the way the host runs a rule at Lunamun with Yimie. */
public class DialogCommandsTest {

    private SectorAPI sector;
    private InteractionDialogAPI dialog;
    private CargoAPI cargo;
    /**
     * This is the character memory, which holds the access level, tickets and mining target; the
     * queen flags use sector memory instead.
     */
    private MemoryAPI player;

    /** A new game; the dialog is at Lunamun, whose active person is Yimie. */
    private void scene() throws Exception {
        // The market ids looked up here are the ones the Lunamun generator creates.
        sector = TestScenes.newGame();
        SectorEntityToken lunamun = sector.getEconomy().getMarket("uaf_lunamun_market").getPrimaryEntity();
        lunamun.setActivePerson(sector.getImportantPeople().getPerson("uaf_yimie"));
        dialog = new InteractionDialogAPI(lunamun);
        cargo = sector.getPlayerFleet().getCargo();
        player = sector.getCharacterData().getMemoryWithoutUpdate();
    }

    private boolean run(BaseCommandPlugin command, String... tokens) { return FleetAndStoryCommandsTest.run(command, dialog, tokens); }

    private List<String> text() { return dialog.getTextPanel().paragraphs; }

    /** The next random ints are these offsets from each range's low end. */
    private static void rolls(final int... offsets) {
        // nextInt ignores its bound and hands out the offsets in order, so a command that draws
        // more numbers than given fails with ArrayIndexOutOfBoundsException.
        MathUtils.random = new Random() {
            int i;
            @Override public int nextInt(int bound) { return offsets[i++]; }
        };
    }

    /**
     * MathUtils.random is static, so without this reset a fixed sequence would carry into later
     * tests.
     */
    @After
    public void newRandom() { MathUtils.random = new Random(); }

    @Test
    public void customSoundsPlay() throws Exception {
        scene();
        Global.getSoundPlayer().played.clear();
        // All five tokens return true, yet only four sounds are recorded below.
        for (String s : new String[] {"SFXGood", "SFXBad", "SFXGoodYimie", "SFXBadYimie", "SFXIntro"}) assertTrue(run(new PlayCustomSFX(), s));
        List<Object> ids = new ArrayList<>();
        for (Object[] p : Global.getSoundPlayer().played) ids.add(p[0]);
        assertEquals(Arrays.asList("ui_raid_prepared", "ui_raid_finished", "ui_uaf_good", "ui_uaf_bad"), ids);
    }

    @Test
    public void accessLevelsRiseAndNeverLowerCommissionChecks() throws Exception {
        scene();
        assertTrue(run(new UAFAccessLevel(), "GrantAccess1"));
        assertEquals(1, player.getInt("$UAFAccessLevel"));
        assertSame(dialog.getInteractionTarget().getActivePerson(), player.get("$UAFAccessGrantedBy"));
        // Granting 3 and then 2 leaves the level at 3, because the lower grant is ignored.
        run(new UAFAccessLevel(), "GrantAccess3");
        run(new UAFAccessLevel(), "GrantAccess2");
        assertEquals(3, player.getInt("$UAFAccessLevel"));

        // Both checks stay false with no commission and with a pirates commission, and turn true
        // only once the commission key names uaf.
        assertFalse(run(new UAFAccessLevel(), "HasUAFCommission"));
        assertFalse(run(new UAFAccessLevel(), "IsInUAFAlly"));
        player.set(Misc.COMMISSION_FACTION_KEY, "pirates");
        assertFalse(run(new UAFAccessLevel(), "HasUAFCommission"));
        assertFalse(run(new UAFAccessLevel(), "IsInUAFAlly"));
        player.set(Misc.COMMISSION_FACTION_KEY, "uaf");
        assertTrue(run(new UAFAccessLevel(), "HasUAFCommission"));
        assertTrue(run(new UAFAccessLevel(), "IsInUAFAlly"));
    }

    @Test
    public void affiliateRewardsAddCargo() throws Exception {
        scene();
        run(new UAFAffiliateProgram(), "RewardSupplies");
        float supplies = cargo.getSupplies();
        assertTrue(supplies >= 200 && supplies <= 1500);
        run(new UAFAffiliateProgram(), "RewardFuel");
        float fuel = cargo.getFuel();
        assertTrue(fuel >= 400 && fuel <= 2000);
        run(new UAFAffiliateProgram(), "RewardSuppliesFuel");
        // The combined reward is measured as the difference from the earlier totals.
        assertTrue(cargo.getSupplies() - supplies >= 500 && cargo.getSupplies() - supplies <= 1000);
        assertTrue(cargo.getFuel() - fuel >= 700 && cargo.getFuel() - fuel <= 1750);
        // Each line uses digit grouping and the multiplication sign, in the order the rewards were
        // given.
        assertEquals(Arrays.asList("Gained " + Misc.getWithDGS(supplies) + "\u00d7 supplies", "Gained " + Misc.getWithDGS(fuel) + "\u00d7 fuel",
                "Gained " + Misc.getWithDGS(cargo.getSupplies() - supplies) + "\u00d7 supplies", "Gained " + Misc.getWithDGS(cargo.getFuel() - fuel) + "\u00d7 fuel"), text());
        // The reward lines are written in the normal font.
        assertFalse(dialog.getTextPanel().smallFont);
    }

    @Test
    public void grandPrizeKeycardSplitEligibilityAndDonation() throws Exception {
        scene();
        // The first roll, 19, yields the Red card named in the first line; the other three rolls
        // yield two Blue cards and one Green.
        rolls(19, 20, 49, 50);
        for (int i = 0; i < 4; i++) assertTrue(run(new UAFAffiliateProgram(), "RewardGrandPrize"));
        assertEquals(1, cargo.getSpecialQuantity(uaf_items.Keycard_Red), 0);
        assertEquals(2, cargo.getSpecialQuantity(uaf_items.Keycard_Blue), 0);
        assertEquals(1, cargo.getSpecialQuantity(uaf_items.Keycard_Green), 0);
        assertEquals("Gained 1\u00d7 Royal Executive Access Key Card (Red)", text().get(0));

        // The reward lock expires after 3.5 days. One day later 2.50 remain, which is printed as
        // the fifth line, after the four prize lines, and highlighted.
        sector.getMemoryWithoutUpdate().set("$UAFAffiliateDisableReward", true, 3.5f);
        sector.advance(1);
        dialog.getTextPanel().highlights.clear();
        run(new UAFAffiliateProgram(), "EligibilityText");
        assertEquals("\"You are eligible for your reward in 2.50 day(s)\"", text().get(4));
        assertEquals(Arrays.asList("2.50"), dialog.getTextPanel().highlights);
        assertFalse(run(new UAFAffiliateProgram(), "DonationReady"));
        // DonationReady turns true once a donation value is stored, here 0.
        player.set("$UAFAffiliateDonation", 0);
        assertTrue(run(new UAFAffiliateProgram(), "DonationReady"));
    }

    @Test
    public void casinoTicketsAndRaffle() throws Exception {
        scene();
        player.set("$UAFGachaTicket", 2);
        assertTrue(run(new UAFCasino(), "Tip"));
        assertEquals("You are eligible for 2 of ticket(s)", text().get(0));
        assertEquals("You currently eligible for 2 tickets.", dialog.getOptionPanel().getTooltip("UAFCasinoBeginRaffle"));
        assertTrue(run(new UAFCasino(), "CheckTicket"));
        assertTrue(run(new UAFCasino(), "SpendTicket"));
        assertEquals(1, player.getInt("$UAFGachaTicket"));
        run(new UAFCasino(), "SpendTicket");
        // At zero tickets CheckTicket fails, but SpendTicket still returns true and leaves the
        // count at zero.
        assertFalse(run(new UAFCasino(), "CheckTicket"));
        assertTrue(run(new UAFCasino(), "SpendTicket"));
        assertEquals("never below zero", 0, player.getInt("$UAFGachaTicket"));
        // Only Tip writes a paragraph.
        assertEquals(1, text().size());
    }

    @Test
    public void raffleOutcomes() throws Exception {
        scene();
        rolls(2, 50, 3, 2, 100, 3, 1, 200, 3, 0, 0, 0, 4, 3, 500, 1050);
        for (int i = 0; i < 5; i++) run(new UAFCasino(), "RandomRaffle");
        assertEquals(1, cargo.getSpecialQuantity(uaf_items.Keycard_Green), 0);
        assertEquals(Arrays.asList("Gained 1\u00d7 Exclusive Access Key Card (Green)", "Gained 500\u00d7 fuel", "Gained 400\u00d7 supplies",
                "Gained 500\u00d7 supplies", "Gained 700\u00d7 fuel", "Gained 1,000\u00d7 supplies", "Gained 1,750\u00d7 fuel"), text());
        assertEquals(2950, cargo.getFuel(), 0);
        assertEquals(1900, cargo.getSupplies(), 0);
    }

    @Test
    public void giftShopPanel() throws Exception {
        scene();
        // The frigate and fighter variants are added to the uaf faction so the shop has hulls to
        // list.
        ShipHullSpecAPI frigate = new ShipHullSpecAPI("uaf_frigate", HullSize.FRIGATE, 1000), fighter = new ShipHullSpecAPI("uaf_wing", HullSize.FIGHTER, 100);
        Global.getFactory().addVariant(new ShipVariantAPI("uaf_frigate_v", frigate));
        Global.getFactory().addVariant(new ShipVariantAPI("uaf_wing_v", fighter));
        sector.getFaction("uaf").getVariantIds().addAll(Arrays.asList("uaf_frigate_v", "uaf_wing_v"));

        // An unknown token returns false and opens no panel.
        assertFalse(run(new UAFGiftShop(), "Other"));
        assertNull(dialog.getVisualPanel().customPanel);
        assertTrue(run(new UAFGiftShop(), "GiftShopCoreTab"));
        CustomPanelAPI panel = dialog.getVisualPanel().customPanel;
        assertEquals(600, panel.getPosition().getWidth(), 0);
        assertEquals(400, panel.getPosition().getHeight(), 0);
        TooltipMakerAPI info = panel.elements.get(0);
        assertEquals(Arrays.asList("Gift Shop", "Ships", "Goods"), info.paras);
        assertEquals(Arrays.asList("graphics/portraits/uaf_yimie.png"), info.images);
        // 100.9 fleet points make ten ships, every other one a fighter-sized hull the list leaves out.
        assertEquals(5, info.ships.size());
        for (FleetMemberAPI m : info.ships) assertSame(frigate, m.getHullSpec());
        assertEquals(15, info.icons.size());
        assertSame(sector.getEconomy().getMarket("uaf_eva_station_market").getCommodityData("uaf_bakery_product_3"), info.icons.get(14));

        GL11.calls.clear();
        // A GiftShopPanel made directly issues no GL calls; only the plugin of the panel the
        // command opened draws.
        new GiftShopPanel().render(1f);
        assertTrue(GL11.calls.isEmpty());
        // The plugin draws one quad over the whole 600 by 400 panel, in red at alpha 63 of 255
        // with blending on, and switches texturing off for the draw and back on after it.
        panel.getPlugin().render(1f);
        assertEquals(Arrays.asList("glDisable [3553]", "glEnable [3042]", "glBlendFunc [770, 771]", "glColor4ub [255, 0, 0, 63]",
                "glBegin [7]", "glVertex2f [0.0, 0.0]", "glVertex2f [0.0, 400.0]", "glVertex2f [600.0, 400.0]", "glVertex2f [600.0, 0.0]", "glEnd []", "glEnable [3553]"), GL11.calls);
    }

    @Test
    public void miningCreditsAndOrbitLock() throws Exception {
        scene();
        assertTrue(run(new UAFMining(), "GrantRandomCredits"));
        float credits = cargo.getCredits().get();
        // The credit text casts to int, so it shows the whole-credit amount.
        assertTrue(credits >= 30 && credits <= 190);
        assertEquals("Gained " + (int) credits + " credits", text().get(0));

        SectorEntityToken target = dialog.getInteractionTarget();
        CampaignFleetAPI fleet = sector.getPlayerFleet();
        target.getContainingLocation().addEntity(fleet);
        assertTrue(run(new UAFMining(), "LockPlayerInOrbit"));
        assertSame(target, player.getEntity("$UAFMiningTarget"));
        // The entry expires after 2.5 days although the text says 3. Each sector.advance(1) lowers
        // it, to 1.5 and then 0.5, and the third advance removes it.
        assertEquals(2.5f, player.getExpire("$UAFMiningTarget"), 0);
        assertEquals("Your fleet will be locked in orbit for 3 days during mining", text().get(1));
        assertEquals("3 days", dialog.getTextPanel().highlights.get(1));
        // This assumes the lock is the first script the sector holds.
        UAFMiningLock lock = (UAFMiningLock) sector.getScripts().get(0);

        // On each advance the lock moves the displaced fleet back onto the target.
        fleet.setLocation(0, 0);
        sector.advance(1);
        assertEquals(target.getLocation(), fleet.getLocation());
        fleet.setLocation(0, 0);
        sector.advance(1);
        assertEquals(target.getLocation(), fleet.getLocation());
        fleet.setLocation(0, 0);
        sector.advance(1);
        // The entry has expired by the time the lock would run, so the fleet stays at the origin
        // where it was put.
        assertTrue(lock.isDone());
        assertEquals(0, fleet.getLocation().length(), 0);
    }

    @Test
    public void queenIntroAndBusy() throws Exception {
        scene();
        MemoryAPI memory = sector.getMemoryWithoutUpdate();
        // ShouldPlayQueenIntro reads $ShouldBeginQueenIntro from sector memory.
        assertFalse(run(new UAFQueenIntro(), "ShouldPlayQueenIntro"));
        memory.set("$ShouldBeginQueenIntro", true);
        assertTrue(run(new UAFQueenIntro(), "ShouldPlayQueenIntro"));

        // With these rolls the first call finds the queen not busy and stores nothing, the second
        // sets $isQueenBusy for 4 days, and the third leaves that expiry at 4.
        rolls(1, 0, 2);
        assertFalse(run(new UAFQueenIntro(), "isQueenBusy"));
        assertFalse(memory.contains("$isQueenBusy"));
        run(new UAFQueenIntro(), "isQueenBusy");
        assertEquals(4f, memory.getExpire("$isQueenBusy"), 0);
        run(new UAFQueenIntro(), "isQueenBusy");
        assertEquals(4f, memory.getExpire("$isQueenBusy"), 0);

        // 1.5 days after the flag was set, 2.50 days remain; InformBusy prints them and returns
        // false.
        sector.advance(1.5f);
        assertFalse(run(new UAFQueenIntro(), "InformBusy"));
        assertTrue(text().get(0).endsWith("please come back in 2.50 day(s)\""));
        assertEquals(Arrays.asList("2.50"), dialog.getTextPanel().highlights);
    }
}
