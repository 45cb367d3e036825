// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;

/** A barrel's 27 slots. */
public class BarrelBlockEntity extends RandomizableContainerBlockEntity {
	private NonNullList<ItemStack> items = NonNullList.withSize(27, ItemStack.EMPTY);

	public BarrelBlockEntity(BlockPos pos, BlockState state) {
		super(BlockEntityType.BARREL, pos, state);
	}

	@Override
	public int getContainerSize() { return 27; }
	@Override
	protected NonNullList<ItemStack> getItems() { return items; }
	@Override
	protected void setItems(NonNullList<ItemStack> items) { this.items = items; }
	@Override
	protected Component getDefaultName() { return Component.translatable("container.barrel"); }

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		// Unlike Minecraft, this stub does not call super first, so the lock and custom name are
		// never read; saving likewise writes only the loot table or items.
		items = NonNullList.withSize(27, ItemStack.EMPTY);
		if (!tryLoadLootTable(tag)) ContainerHelper.loadAllItems(tag, items, registries);
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		if (!trySaveLootTable(tag)) ContainerHelper.saveAllItems(tag, items, registries);
	}

	@Override
	protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
		return ChestMenu.threeRows(containerId, inventory, this);
	}
}
