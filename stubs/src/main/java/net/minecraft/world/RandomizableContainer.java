// Stand-in for Minecraft 1.21.1.
package net.minecraft.world;

import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.level.storage.loot.parameters.*;
import net.minecraft.world.phys.*;

/** A container with a loot table that is rolled into it on first use. */
public interface RandomizableContainer extends Container {
	@Nullable
	ResourceKey<LootTable> getLootTable();

	void setLootTable(@Nullable ResourceKey<LootTable> table);

	long getLootTableSeed();

	void setLootTableSeed(long seed);

	BlockPos getBlockPos();

	@Nullable
	Level getLevel();

	default void setLootTable(ResourceKey<LootTable> table, long seed) {
		setLootTable(table);
		setLootTableSeed(seed);
	}

	static void setBlockEntityLootTable(BlockGetter level, RandomSource random, BlockPos pos, ResourceKey<LootTable> table) {
		if (level.getBlockEntity(pos) instanceof RandomizableContainer container) {
			container.setLootTable(table, random.nextLong());
		}
	}

	default boolean tryLoadLootTable(CompoundTag tag) {
		if (!tag.contains("LootTable")) return false;
		setLootTable(ResourceKey.create(net.minecraft.core.registries.Registries.LOOT_TABLE,
				ResourceLocation.parse(tag.getString("LootTable"))), tag.getLong("LootTableSeed"));
		return true;
	}

	default boolean trySaveLootTable(CompoundTag tag) {
		ResourceKey<LootTable> table = getLootTable();
		if (table == null) return false;
		tag.putString("LootTable", table.location().toString());
		if (getLootTableSeed() != 0) tag.putLong("LootTableSeed", getLootTableSeed());
		return true;
	}

	/** Rolls the table into the slots once, then forgets it. */
	default void unpackLootTable(@Nullable Player player) {
		Level level = getLevel();
		ResourceKey<LootTable> table = getLootTable();
		if (table == null || !(level instanceof ServerLevel server)) return;
		LootTable loot = server.getServer().reloadableRegistries().getLootTable(table);
		setLootTable(null);
		LootParams.Builder params = new LootParams.Builder(server).withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(getBlockPos()));
		// Minecraft also adds the player's luck here and fires the loot-generation advancement
		// trigger for a server player; this stub only sets the entity.
		if (player != null) params.withParameter(LootContextParams.THIS_ENTITY, player);
		loot.fill(this, params.create(LootContextParamSets.CHEST), getLootTableSeed());
	}
}
