// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.ai.goal.target;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.player.*;

/** Keeps a target while it lives, stays in follow range and, if sight is needed, is seen again within 60 ticks. */
public abstract class TargetGoal extends Goal {
	protected final Mob mob;
	protected final boolean mustSee;
	private int unseenTicks;

	protected TargetGoal(Mob mob, boolean mustSee) {
		this.mob = mob;
		this.mustSee = mustSee;
		setFlags(EnumSet.of(Flag.TARGET));
	}

	protected double getFollowDistance() {
		return mob.getAttributeValue(Attributes.FOLLOW_RANGE);
	}

	@Override
	public boolean canContinueToUse() {
		LivingEntity target = mob.getTarget();
		if (target == null || !target.isAlive() || target.level() != mob.level()) return false;
		// Vanilla also drops targets on the mob's own team.
		if (target instanceof Player p && (p.isCreative() || p.isSpectator())) return false;
		if (mob.distanceToSqr(target) > getFollowDistance() * getFollowDistance()) return false;
		if (mustSee) {
			if (mob.getSensing().hasLineOfSight(target)) unseenTicks = 0;
			else if (++unseenTicks > 60) return false;
		}
		return true;
	}

	@Override
	public void start() {
		unseenTicks = 0;
	}

	@Override
	public void stop() {
		mob.setTarget(null);
	}
}
