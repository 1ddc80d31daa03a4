package data.scripts.plugins;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.LocationAPI;
import com.fs.starfarer.api.campaign.PlanetAPI;
import com.fs.starfarer.api.campaign.StarSystemAPI;
import com.fs.starfarer.api.util.Misc;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.lwjgl.util.vector.Vector2f;

public class UAFRandomPicker {

    /**
     * One shared, unseeded generator is used for every pick.
     */
    private static final Random random = new Random();

    /**
     * A random planet (not a star, and without a market) of a star system less than maxLY light
     * years from the player fleet and not among the excluded locations; null when there is none.
     */
    public static PlanetAPI getPlanet(List<LocationAPI> excluded, int maxLY) {
        Vector2f from = Global.getSector().getPlayerFleet().getLocationInHyperspace();
        List<PlanetAPI> planets = new ArrayList<>();
        for (StarSystemAPI system : Global.getSector().getStarSystems()) {
            // Distance is taken in hyperspace from the fleet's hyperspace location. A system
            // exactly maxLY away is left out.
            if (excluded.contains(system) || Misc.getDistanceLY(from, system.getLocation()) >= maxLY) continue;
            for (PlanetAPI planet : system.getEntities(PlanetAPI.class)) {
                if (!planet.isStar() && planet.getMarket() == null) planets.add(planet);
            }
        }
        // Every planet has the same chance, so a system with more planets is picked more often.
        return planets.isEmpty() ? null : planets.get(random.nextInt(planets.size()));
    }
}
