// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.ai.goal.target;

import java.util.function.*;
import javax.annotation.*;
import net.minecraft.world.entity.*;

/** Now and then targets the nearest entity of a class in follow range that the predicate (and sight) allows. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
	protected final Class<T> targetType;
	protected final int randomInterval;
	@Nullable
	private final Predicate<LivingEntity> selector;
	@Nullable
	protected LivingEntity target;

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
		this(mob, targetType, 10, mustSee, false, null);
	}

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
									   boolean mustReach, @Nullable Predicate<LivingEntity> selector) {
		// mustReach is ignored; vanilla then drops targets it cannot path to.
		super(mob, mustSee);
		this.targetType = targetType;
		this.randomInterval = randomInterval;
		this.selector = selector;
	}

	@Override
	public boolean canUse() {
		if (randomInterval > 0 && mob.getRandom().nextInt(randomInterval) != 0) return false;
		double range = getFollowDistance();
		target = null;
		for (T candidate : mob.level().getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(range, 4, range))) {
			// Vanilla also skips creative or spectator players and entities the mob cannot attack.
			if (candidate == mob || !candidate.isAlive() || mob.distanceToSqr(candidate) > range * range) continue;
			if (selector != null && !selector.test(candidate)) continue;
			if (mustSee && !mob.getSensing().hasLineOfSight(candidate)) continue;
			if (target == null || mob.distanceToSqr(candidate) < mob.distanceToSqr(target)) target = candidate;
		}
		return target != null;
	}

	@Override
	public void start() {
		mob.setTarget(target);
		super.start();
	}
}
