package data.scripts.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnFireEffectPlugin;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.graphics.SpriteAPI;

import data.scripts.util.MagicRender;

import java.awt.Color;

import org.lwjgl.util.vector.Vector2f;

/**
 * Draws a muzzle flash sprite just ahead of each shot as it is fired.
 */
public class uaf_herexaOnFire implements OnFireEffectPlugin {
    boolean runOnce = false;
    Vector2f loc1 = new Vector2f(0f, 0f);
    int barrels = 0;

    int runTime = 0;

    @Override
    public void onFire(DamagingProjectileAPI projectile, WeaponAPI weapon, CombatEngineAPI engine) {

        SpriteAPI flash = Global.getSettings().getSprite("uaf_herexa_flash", "herexa_flash");

        Vector2f loc = projectile.getLocation();
        Vector2f spawnLoc = new Vector2f(loc.x, loc.y);

        // sprite angle is offset by -90 from the projectile facing
        float angle = projectile.getFacing()-90f;

        // The flash is pushed 50 units forward along the projectile's facing. For example, facing
        // 90 from (0, 0) gives about (0, 50).
        spawnLoc = getVectorBy(spawnLoc, projectile.getFacing(), 50f);

        MagicRender.battlespace
                (
                flash, //Sprite to use - SpriteAPI
                spawnLoc, //Location - Vector2f
                new Vector2f(0,0), //Velocity - Vector2f
                new Vector2f(80, 104), //Size - Vector2f
                new Vector2f(2f,5f), // Growth - Vector2f
                angle, //Angle - float
                0f, //Spin - float
                new Color(255, 255, 255), //Color - Color. (default white)
                true, //Additive? - boolean
                0.1f,
                0.1f,
                0.2f
                );
    }

    // point moved by distance along the given angle in degrees
    private Vector2f getVectorBy(Vector2f point, float angle, float distance) {
            // Math.cos and Math.sin take radians, so the degrees are converted first; 180 becomes
            // pi.
            float angleRadians = (float) (angle * Math.PI / 180);
            float posX = (float) (distance * Math.cos(angleRadians) + point.x);
            float posY = (float) (distance * Math.sin(angleRadians) + point.y);
            return new Vector2f(posX, posY);
    }
}
