// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.model.geom;

public final class PartPose {
	public static final PartPose ZERO = new PartPose(0, 0, 0);
	public final float x, y, z, xRot, yRot, zRot;

	private PartPose(float x, float y, float z) {
		this.x = x; this.y = y; this.z = z;
		xRot = yRot = zRot = 0;
	}

	public static PartPose offset(float x, float y, float z) { return new PartPose(x, y, z); }
}
