// Stand-in for Minecraft 1.21.1.
package net.minecraft.client;

public interface DeltaTracker {
	DeltaTracker ONE = new DefaultValue(1f);

	float getGameTimeDeltaPartialTick(boolean runsNormally);

	record DefaultValue(float value) implements DeltaTracker {
		@Override public float getGameTimeDeltaPartialTick(boolean runsNormally) { return value; }
	}
}
