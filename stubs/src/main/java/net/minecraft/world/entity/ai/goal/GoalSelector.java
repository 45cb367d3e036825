// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

/** Runs goals by priority (lower first) when their flags are free or held by a later goal. */
public class GoalSelector {
	private final List<WrappedGoal> goals = new ArrayList<>();
	private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

	public void addGoal(int priority, Goal goal) {
		goals.add(new WrappedGoal(priority, goal));
		goals.sort(Comparator.comparingInt(WrappedGoal::getPriority));
	}

	/**
	 * Unlike vanilla, no flags can be disabled, so no goal is held back or stopped that way.
	 */
	public void tick() {
		for (WrappedGoal g : goals) {
			if (g.isRunning() && !g.getGoal().canContinueToUse()) stop(g);
		}
		for (WrappedGoal g : goals) {
			if (g.isRunning() || !canTakeFlags(g) || !g.getGoal().canUse()) continue;
			for (Goal.Flag flag : g.getGoal().getFlags()) {
				WrappedGoal holder = lockedFlags.get(flag);
				if (holder != null) stop(holder);
				lockedFlags.put(flag, g);
			}
			g.start();
		}
		for (WrappedGoal g : goals) {
			if (g.isRunning()) g.getGoal().tick();
		}
	}

	private boolean canTakeFlags(WrappedGoal g) {
		for (Goal.Flag flag : g.getGoal().getFlags()) {
			WrappedGoal holder = lockedFlags.get(flag);
			if (holder != null && (holder.getPriority() <= g.getPriority() || !holder.getGoal().isInterruptable())) return false;
		}
		return true;
	}

	private void stop(WrappedGoal g) {
		g.stop();
		lockedFlags.values().removeIf(h -> h == g);
	}
}
