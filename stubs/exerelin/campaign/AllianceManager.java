package exerelin.campaign;

/** Replacement for AllianceManager (another mod that forms faction alliances): no alliances are formed, so a faction is allied only with itself. */
public class AllianceManager {
    public static boolean areFactionsAllied(String factionId, String otherFactionId) {
        return factionId != null && factionId.equals(otherFactionId);
    }
}
