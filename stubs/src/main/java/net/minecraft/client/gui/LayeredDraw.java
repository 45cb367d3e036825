// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.gui;

import net.minecraft.client.*;

public class LayeredDraw {
	@FunctionalInterface
	public interface Layer {
		void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker);
	}
}
