// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block.entity;

import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.loot.*;

/** A container that fills itself from a loot table the first time it is looked into. */
public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity implements RandomizableContainer {
	@Nullable
	protected ResourceKey<LootTable> lootTable;
	protected long lootTableSeed;

	protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
	}

	@Override
	@Nullable
	public ResourceKey<LootTable> getLootTable() { return lootTable; }
	@Override
	public void setLootTable(@Nullable ResourceKey<LootTable> table) { lootTable = table; }
	@Override
	public long getLootTableSeed() { return lootTableSeed; }
	@Override
	public void setLootTableSeed(long seed) { lootTableSeed = seed; }


	@Override
	public ItemStack getItem(int slot) {
		unpackLootTable(null);
		return super.getItem(slot);
	}

	@Override
	public ItemStack removeItem(int slot, int amount) {
		unpackLootTable(null);
		return super.removeItem(slot, amount);
	}

	@Override
	public boolean isEmpty() {
		unpackLootTable(null);
		return super.isEmpty();
	}

	@Override
	public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
		// Minecraft unpacks and opens only if the player may open the container, and otherwise
		// gives null; this stub always does both.
		unpackLootTable(inventory.player);
		return createMenu(containerId, inventory);
	}
}
