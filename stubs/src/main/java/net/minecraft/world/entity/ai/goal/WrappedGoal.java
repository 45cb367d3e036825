// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.ai.goal;

/** A goal with its priority and whether it runs. */
public class WrappedGoal {
	private final int priority;
	private final Goal goal;
	private boolean running;

	public WrappedGoal(int priority, Goal goal) {
		this.priority = priority;
		this.goal = goal;
	}

	public int getPriority() { return priority; }
	public Goal getGoal() { return goal; }
	public boolean isRunning() { return running; }

	void start() {
		running = true;
		goal.start();
	}

	void stop() {
		running = false;
		goal.stop();
	}
}
