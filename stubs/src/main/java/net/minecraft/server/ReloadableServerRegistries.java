// Stand-in for Minecraft 1.21.1.
package net.minecraft.server;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.storage.loot.*;

/** The registries a data reload replaces; here, the loot tables. */
public final class ReloadableServerRegistries {
	private ReloadableServerRegistries() {
	}

	/** Loot tables by key; an unknown key gives the empty table. */
	public static class Holder {
		private final Map<ResourceKey<LootTable>, LootTable> lootTables;

		public Holder(Map<ResourceKey<LootTable>, LootTable> lootTables) {
			this.lootTables = lootTables;
		}

		public LootTable getLootTable(ResourceKey<LootTable> key) {
			return lootTables.getOrDefault(key, LootTable.EMPTY);
		}
	}
}
