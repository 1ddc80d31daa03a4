/*
 * Applies each skill's three effects to a ship's mutable stats, reads the resulting modifiers,
 * removes them and checks the description texts. One skill set is tried on a UAF hull and the
 * other on a different hull. The final block applies the first skill to the other hull to show
 * that its combat bonuses depend on hull id while its refit effect does not.
 */
package data.scripts.skills;

import com.fs.starfarer.api.characters.ShipSkillEffect;
import com.fs.starfarer.api.combat.MutableShipStatsAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ShipAPI.HullSize;

import org.junit.Test;

import static org.junit.Assert.*;

/** J29: the host applies and removes the skills' effects on a ship's stats and shows their descriptions. */
public class SkillsTest {
    /**
     * Tolerance for float comparisons, since multipliers such as 0.8 and 1.3 are not exact in
     * float.
     */
    private static final float E = 1e-4f;

    /**
     * Each call builds a new cruiser, so one skill's modifiers cannot carry into another's checks.
     */
    private static MutableShipStatsAPI stats(String hullId) { return new ShipAPI(hullId, HullSize.CRUISER, 1000, 100).getMutableStats(); }

    @Test
    public void skillEffectsApplyUnapplyAndDescribe() {
        MutableShipStatsAPI st = stats("uaf_ship");
        ShipSkillEffect[] ace = {new uaf_aceAggressor.Level1Ship(), new uaf_aceAggressor.Level1(), new uaf_aceAggressor.Level2()};
        // All three effects use the id ace, the same id unapply is later called with.
        for (ShipSkillEffect e : ace) e.apply(st, HullSize.CRUISER, "ace", 1);
        // Refit time and damage bonuses are read as modified values, while turn rate and aim
        // accuracy are read as the mult part alone.
        assertEquals(0.8f, st.getFighterRefitTimeMult().getModifiedValue(), E);
        assertEquals(1.6f, st.getDamageToMissiles().getModifiedValue(), E);
        assertEquals(1.1f, st.getDamageToCapital().getModifiedValue(), E);
        assertEquals(1.3f, st.getMaxTurnRate().getMult(), E);
        assertEquals(2f, st.getAutofireAimAccuracy().getMult(), E);
        for (ShipSkillEffect e : ace) e.unapply(st, HullSize.CRUISER, "ace");
        // After unapply, each rechecked value is back at 1.
        assertEquals(1f, st.getFighterRefitTimeMult().getModifiedValue(), E);
        assertEquals(1f, st.getDamageToMissiles().getModifiedValue(), E);
        assertEquals(1f, st.getMaxTurnRate().getMult(), E);

        ShipSkillEffect[] sup = {new uaf_advancedSupport.Level1Ship(), new uaf_advancedSupport.Level1(), new uaf_advancedSupport.Level2()};
        // The support skill's bonuses all apply on the eagle hull.
        MutableShipStatsAPI other = stats("eagle");
        for (ShipSkillEffect e : sup) e.apply(other, HullSize.CRUISER, "sup", 1);
        // A refit time of 1.2 runs the opposite way to the ace skill's 0.8.
        assertEquals(1.2f, other.getFighterRefitTimeMult().getModifiedValue(), E);
        assertEquals(1.3f, other.getDamageToFighters().getModifiedValue(), E);
        assertEquals(1.05f, other.getDamageToFrigates().getModifiedValue(), E);
        assertEquals(0.85f, other.getFragmentationDamageTakenMult().getModifiedValue(), E);
        assertEquals(1.3f, other.getMaxSpeed().getMult(), E);
        for (ShipSkillEffect e : sup) e.unapply(other, HullSize.CRUISER, "sup");
        assertEquals(1f, other.getFighterRefitTimeMult().getModifiedValue(), E);
        assertEquals(1f, other.getFragmentationDamageTakenMult().getModifiedValue(), E);
        assertEquals(1f, other.getMaxSpeed().getMult(), E);

        // texts of data/strings/strings.json
        assertEquals("Fighter refit time is 20% shorter", ace[0].getEffectDescription(1));
        // Descriptions with longer tails are checked by prefix only.
        assertTrue(ace[1].getEffectDescription(1).startsWith("UAF hulls only: +60% damage"));
        assertTrue(ace[2].getEffectDescription(1).startsWith("UAF hulls only: autofire aim"));
        assertEquals("Fighter refit time is 20% longer", sup[0].getEffectDescription(1));
        assertTrue(sup[1].getEffectDescription(1).startsWith("+30% damage to fighters"));
        assertEquals("-15% fragmentation damage taken; +30% top speed", sup[2].getEffectDescription(1));

        st = stats("eagle"); // ace aggressor's combat bonuses are for UAF hulls only
        for (ShipSkillEffect e : ace) e.apply(st, HullSize.CRUISER, "ace", 1);
        // On the eagle hull, damage to fighters and acceleration stay at 1. The refit effect still
        // gives 0.8 because it is not limited to UAF hulls.
        assertEquals(1f, st.getDamageToFighters().getModifiedValue(), E);
        assertEquals(1f, st.getAcceleration().getMult(), E);
        assertEquals(0.8f, st.getFighterRefitTimeMult().getModifiedValue(), E);
    }
}
