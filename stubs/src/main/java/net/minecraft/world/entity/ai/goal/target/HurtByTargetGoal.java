// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.*;

/** Targets whoever last hurt the mob. */
public class HurtByTargetGoal extends TargetGoal {
	private int timestamp;

	public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignoreDamageFrom) {
		// Ignores ignoreDamageFrom; vanilla skips attackers of those classes.
		super(mob, true);
	}

	@Override
	public boolean canUse() {
		LivingEntity attacker = mob.getLastHurtByMob();
		return attacker != null && attacker.isAlive() && mob.getLastHurtByMobTimestamp() != timestamp;
	}

	@Override
	public void start() {
		mob.setTarget(mob.getLastHurtByMob());
		timestamp = mob.getLastHurtByMobTimestamp();
		super.start();
	}
}
