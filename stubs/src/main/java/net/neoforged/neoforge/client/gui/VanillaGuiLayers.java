// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.*;

/**
 * Three names only; NeoForge lists every vanilla layer.
 */
public final class VanillaGuiLayers {
	public static final ResourceLocation CROSSHAIR = ResourceLocation.withDefaultNamespace("crosshair");
	public static final ResourceLocation HOTBAR = ResourceLocation.withDefaultNamespace("hotbar");
	public static final ResourceLocation CHAT = ResourceLocation.withDefaultNamespace("chat");

	private VanillaGuiLayers() {
	}
}
