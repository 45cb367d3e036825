// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.*;

/** The kinds of loot roll the mod uses. */
public final class LootContextParamSets {
	public static final LootContextParamSet CHEST = new LootContextParamSet(Set.of(LootContextParams.ORIGIN));
	public static final LootContextParamSet BLOCK = new LootContextParamSet(Set.of(LootContextParams.ORIGIN));

	private LootContextParamSets() {
	}
}
