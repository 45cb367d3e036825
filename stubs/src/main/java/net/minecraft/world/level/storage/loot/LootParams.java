// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.storage.loot.parameters.*;

/** The level and parameters a loot table is rolled with. */
public class LootParams {
	private final ServerLevel level;
	private final Map<LootContextParam<?>, Object> params;

	private LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params) {
		this.level = level;
		this.params = params;
	}

	public ServerLevel getLevel() {
		return level;
	}

	public static class Builder {
		private final ServerLevel level;
		private final Map<LootContextParam<?>, Object> params = new HashMap<>();

		public Builder(ServerLevel level) {
			this.level = level;
		}

		public <T> Builder withParameter(LootContextParam<T> param, T value) {
			params.put(param, value);
			return this;
		}

		/** Checks that the set's required parameters are all given. */
		public LootParams create(LootContextParamSet set) {
			// Minecraft also rejects given parameters that the set does not allow; this stub
			// checks only the required ones and reports the first missing.
			for (LootContextParam<?> p : set.required()) {
				if (!params.containsKey(p)) throw new IllegalArgumentException("Missing required parameters: " + p.name());
			}
			return new LootParams(level, params);
		}
	}
}
