/*
 * A custom dialog panel that stores the panel, dialog callbacks and dialog passed to init, records
 * its screen rectangle whenever the position changes, and fills that rectangle with translucent
 * red each frame. Every hook returns at once until a position has arrived; after that, render is
 * the only one that does anything.
 */
package data.campaign.shop;

import com.fs.starfarer.api.campaign.CustomUIPanelPlugin;
import com.fs.starfarer.api.campaign.CustomVisualDialogDelegate;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.input.InputEventAPI;
import com.fs.starfarer.api.ui.CustomPanelAPI;
import com.fs.starfarer.api.ui.PositionAPI;

import java.awt.Color;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class GiftShopPanel implements CustomUIPanelPlugin {
    PositionAPI position;
	InteractionDialogAPI dialog;
	CustomVisualDialogDelegate.DialogCallbacks callbacks;
	CustomPanelAPI panel;

	@Override
	public void init(CustomPanelAPI panel, CustomVisualDialogDelegate.DialogCallbacks callbacks, InteractionDialogAPI dialog) {
		this.panel = panel;
		this.callbacks = callbacks;
		this.dialog = dialog;
	}
	
	@Override
	public void positionChanged(PositionAPI position) {
		this.position = position;
	}

	@Override
	public void renderBelow(float alphaMult) {
		if (position == null) return;
	}
	@Override
	public void render(float alphaMult) {
		if (position == null) return;
		
		// Texturing is switched off so the quad takes the flat colour alone; it is switched back
		// on after drawing so later textured drawing still works.
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

		Color color = Color.red;
		
		// Alpha scales with the dialog fade: full red alpha 255 at alphaMult 1 gives 255 * 0.25 =
		// 63.75, which the byte cast truncates to 63.
		GL11.glColor4ub((byte)color.getRed(), (byte)color.getGreen(), (byte)color.getBlue(),
						(byte)(color.getAlpha() * alphaMult * 0.25f));

		float x = position.getX(), y = position.getY(), w = position.getWidth(), h = position.getHeight();
		// The four corners are drawn in order around the rectangle from (x, y), so they form one
		// filled quad over the panel's bounds.
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glVertex2f(x, y);
		GL11.glVertex2f(x, y + h);
		GL11.glVertex2f(x + w, y + h);
		GL11.glVertex2f(x + w, y);
		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}
	
	@Override
	public void advance(float amount) {
		if (position == null) return;
	}

	@Override
	public void processInput(List<InputEventAPI> events) {
		if (position == null) return;
	}
	

}
