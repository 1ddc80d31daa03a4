package data.scripts.plugins;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;

/**
 * The player's UAF access level, kept in the character memory. Each grant raises it to its level
 * and never lowers it.
 */
public class UAFHelper {

    public static final String ACCESS_LEVEL = "$UAFAccessLevel";
    public static final String ACCESS_GRANTED_BY = "$UAFAccessGrantedBy";

    /**
     * Level 1 also records the person who granted it.
     */
    public static void grantAccessLv1(PersonAPI person) {
        if (raiseAccess(1)) {
            // The granter is recorded only when the level actually rose. A repeated grant, or a
            // level 1 grant after level 2 or 3, keeps the earlier value.
            Global.getSector().getCharacterData().getMemoryWithoutUpdate().set(ACCESS_GRANTED_BY, person);
        }
    }

    public static void grantAccessLv2() {
        raiseAccess(2);
    }

    public static void grantAccessLv3() {
        raiseAccess(3);
    }

    /**
     * Returns true when the level went up.
     */
    private static boolean raiseAccess(int level) {
        MemoryAPI playerMem = Global.getSector().getCharacterData().getMemoryWithoutUpdate();
        // An equal or higher level changes nothing. So granting 3 and then 2 leaves 3.
        if (playerMem.getInt(ACCESS_LEVEL) >= level) return false;
        playerMem.set(ACCESS_LEVEL, level);
        return true;
    }
}
