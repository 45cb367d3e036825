// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.renderer.*;
import net.neoforged.bus.api.*;

/** Fog set-up for a frame, on the game bus. */
public abstract class ViewportEvent extends Event {
	/** The fog range; changed values are used only if the event is canceled. */
	public static class RenderFog extends ViewportEvent implements ICancellableEvent {
		private final FogRenderer.FogMode mode;
		private float nearPlaneDistance, farPlaneDistance;

		public RenderFog(FogRenderer.FogMode mode, float nearPlaneDistance, float farPlaneDistance) {
			this.mode = mode;
			this.nearPlaneDistance = nearPlaneDistance;
			this.farPlaneDistance = farPlaneDistance;
		}

		public FogRenderer.FogMode getMode() { return mode; }
		public float getNearPlaneDistance() { return nearPlaneDistance; }
		public float getFarPlaneDistance() { return farPlaneDistance; }
		public void setNearPlaneDistance(float distance) { nearPlaneDistance = distance; }
		public void setFarPlaneDistance(float distance) { farPlaneDistance = distance; }
	}

	/** The fog colour, components 0 to 1. */
	public static class ComputeFogColor extends ViewportEvent {
		private float red, green, blue;

		public ComputeFogColor(float red, float green, float blue) {
			this.red = red;
			this.green = green;
			this.blue = blue;
		}

		public float getRed() { return red; }
		public float getGreen() { return green; }
		public float getBlue() { return blue; }
		public void setRed(float red) { this.red = red; }
		public void setGreen(float green) { this.green = green; }
		public void setBlue(float blue) { this.blue = blue; }
	}
}
