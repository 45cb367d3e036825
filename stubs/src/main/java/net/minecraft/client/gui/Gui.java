// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.gui;

import net.minecraft.client.*;
import net.neoforged.neoforge.client.gui.*;

/** The HUD: its layers in order. Of the vanilla ones only the hotbar draws (a plain bar). */
public class Gui {
	private final GuiLayerManager layerManager = new GuiLayerManager();

	public Gui(Minecraft mc) {
		layerManager.add(VanillaGuiLayers.CROSSHAIR, (g, d) -> {}).add(VanillaGuiLayers.HOTBAR, (g, d) -> {
			if (mc.player == null || mc.options.hideGui) return;
			int x = g.guiWidth() / 2 - 91, y = g.guiHeight() - 22;
			g.fill(x, y, x + 182, y + 22, 0xc0303030);
		}).add(VanillaGuiLayers.CHAT, (g, d) -> {});
	}

	/** Host: the layers, to read their order. */
	public GuiLayerManager getLayerManager() { return layerManager; }
	public void initModdedOverlays() { layerManager.initModdedLayers(); }
	public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) { layerManager.render(guiGraphics, deltaTracker); }
}
