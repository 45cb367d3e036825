// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.phys.*;

/** Walks a mob straight toward its goal; a block in the way stops it there. */
public class PathNavigation {
	private final Mob mob;
	@Nullable
	private Vec3 goal;
	@Nullable
	private Entity following;
	private double speedModifier;

	public PathNavigation(Mob mob) {
		this.mob = mob;
	}

	public boolean moveTo(double x, double y, double z, double speed) {
		goal = new Vec3(x, y, z);
		following = null;
		speedModifier = speed;
		// Always true here; vanilla returns false when no path can be found.
		return true;
	}

	public boolean moveTo(Entity entity, double speed) {
		moveTo(entity.getX(), entity.getY(), entity.getZ(), speed);
		following = entity;
		return true;
	}

	public void stop() {
		goal = null;
		following = null;
	}

	public boolean isDone() {
		return goal == null;
	}

	public void tick() {
		if (goal == null) return;
		if (following != null) goal = following.position();
		double dx = goal.x - mob.getX(), dz = goal.z - mob.getZ();
		double dist = Math.sqrt(dx * dx + dz * dz);
		if (dist < 0.5) {
			stop();
			return;
		}
		double step = Math.min(dist, mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier);
		float yaw = (float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90f;
		mob.setYRot(yaw);
		mob.setYBodyRot(yaw);
		// Moves only horizontally; vanilla follows a block path and can climb.
		mob.move(MoverType.SELF, new Vec3(dx / dist * step, 0, dz / dist * step));
	}
}
