// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.*;
import net.minecraft.world.entity.*;

/** Turns a mob's head toward a point, a limited number of degrees per tick. */
public class LookControl {
	protected final Mob mob;
	protected float yMaxRotSpeed = 10f, xMaxRotAngle = 40f;
	protected double wantedX, wantedY, wantedZ;
	protected boolean lookAtCooldown;

	public LookControl(Mob mob) {
		this.mob = mob;
	}

	public void setLookAt(Entity entity, float yMax, float xMax) {
		setLookAt(entity.getX(), entity.getEyeY(), entity.getZ(), yMax, xMax);
	}

	public void setLookAt(double x, double y, double z) {
		setLookAt(x, y, z, 10f, 40f);
	}

	public void setLookAt(double x, double y, double z, float yMax, float xMax) {
		wantedX = x;
		wantedY = y;
		wantedZ = z;
		yMaxRotSpeed = yMax;
		xMaxRotAngle = xMax;
		lookAtCooldown = true;
	}

	public void tick() {
		// Vanilla keeps turning for two ticks after setLookAt and otherwise eases the head back
		// toward the body; here only one tick turns.
		if (!lookAtCooldown) return;
		lookAtCooldown = false;
		double dx = wantedX - mob.getX(), dy = wantedY - mob.getEyeY(), dz = wantedZ - mob.getZ();
		float wantedYaw = (float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90f;
		float wantedPitch = (float) -(Mth.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * Mth.RAD_TO_DEG);
		mob.setYHeadRot(rotateTowards(mob.getYHeadRot(), wantedYaw, yMaxRotSpeed));
		mob.setXRot(rotateTowards(mob.getXRot(), wantedPitch, xMaxRotAngle));
	}

	private static float rotateTowards(float from, float to, float max) {
		float diff = (float) Math.IEEEremainder(to - from, 360.0);
		return from + Mth.clamp(diff, -max, max);
	}
}
