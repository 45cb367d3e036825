// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.renderer;

import net.minecraft.util.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;

public class FogRenderer {
	public enum FogMode { FOG_SKY, FOG_TERRAIN }

	/** Host: vanilla's fog for a far plane, then RenderFog; returns {start, end} as applied (the event's only if canceled). */
	public static float[] setupFog(FogMode mode, float farPlaneDistance, boolean isFoggy) {
		float start = isFoggy ? farPlaneDistance * 0.05f : mode == FogMode.FOG_SKY ? 0 : farPlaneDistance - Mth.clamp(farPlaneDistance / 10f, 4f, 64f);
		float end = isFoggy ? Math.min(farPlaneDistance, 192f) * 0.5f : farPlaneDistance;
		ViewportEvent.RenderFog e = NeoForge.EVENT_BUS.post(new ViewportEvent.RenderFog(mode, start, end));
		return e.isCanceled() ? new float[]{e.getNearPlaneDistance(), e.getFarPlaneDistance()} : new float[]{start, end};
	}

	/** Host: fires ComputeFogColor for a colour; returns {r, g, b} after it. */
	public static float[] setupColor(float red, float green, float blue) {
		ViewportEvent.ComputeFogColor e = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFogColor(red, green, blue));
		return new float[]{e.getRed(), e.getGreen(), e.getBlue()};
	}
}
