// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item;

import java.util.*;

/** Items a player can't use again for a while, counted in the player's ticks. */
public class ItemCooldowns {
	private final Map<Item, int[]> cooldowns = new HashMap<>();
	private int tickCount;

	public boolean isOnCooldown(Item item) {
		return getCooldownPercent(item, 0) > 0;
	}

	/** The share of the cooldown still to run. */
	public float getCooldownPercent(Item item, float partialTicks) {
		int[] c = cooldowns.get(item);
		if (c == null) return 0;
		return Math.max(0, (c[1] - (tickCount + partialTicks)) / (float) (c[1] - c[0]));
	}

	public void addCooldown(Item item, int ticks) {
		cooldowns.put(item, new int[]{tickCount, tickCount + ticks});
	}

	public void tick() {
		tickCount++;
		cooldowns.values().removeIf(c -> c[1] <= tickCount);
	}
}
