// Stand-in for Minecraft 1.21.1.
package net.minecraft.world;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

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
		if (player != null) params.withParameter(LootContextParams.THIS_ENTITY, player);
		loot.fill(this, params.create(LootContextParamSets.CHEST), getLootTableSeed());
	}
}
