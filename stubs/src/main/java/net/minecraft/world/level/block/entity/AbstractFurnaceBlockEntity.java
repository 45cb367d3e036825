// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

/** A furnace: slot 0 cooks with the fuel in slot 1 into slot 2. */
public abstract class AbstractFurnaceBlockEntity extends BaseContainerBlockEntity {
	protected NonNullList<ItemStack> items = NonNullList.withSize(3, ItemStack.EMPTY);
	int litTime;
	int litDuration;
	int cookingProgress;
	int cookingTotalTime;
	private final RecipeType<?> recipeType;

	/** Burn time, burn duration, cooking progress and total cooking time, as the menu reads them. */
	protected final ContainerData dataAccess = new ContainerData() {
		@Override
		public int get(int index) {
			return switch (index) {
				case 0 -> litTime; case 1 -> litDuration; case 2 -> cookingProgress; case 3 -> cookingTotalTime; default -> 0;
			};
		}

		@Override
		public void set(int index, int value) {
			switch (index) {
				case 0 -> litTime = value; case 1 -> litDuration = value;
				case 2 -> cookingProgress = value; case 3 -> cookingTotalTime = value; default -> { }
			}
		}

		@Override
		public int getCount() {
			return 4;
		}
	};

	protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, RecipeType<?> recipeType) {
		super(type, pos, state);
		this.recipeType = recipeType;
	}

	private boolean isLit() {
		return litTime > 0;
	}

	/** Burns fuel while there is something to cook, and cooks it. */
	public static void serverTick(Level level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity furnace) {
		boolean wasLit = furnace.isLit();
		if (furnace.isLit()) furnace.litTime--;
		ItemStack input = furnace.items.get(0), fuel = furnace.items.get(1);
		ItemStack result = furnace.recipeType.result(input);
		boolean canCook = !result.isEmpty() && furnace.fits(result);
		if (furnace.isLit() || !fuel.isEmpty() && canCook) {
			if (!furnace.isLit() && canCook) {
				furnace.litTime = furnace.recipeType.burnDuration(fuel);
				furnace.litDuration = furnace.litTime;
				// The fuel is only shrunk here, while Minecraft leaves the fuel's remainder
				// behind, such as an empty bucket after lava.
				if (furnace.isLit()) fuel.shrink(1);
			}
			furnace.cookingTotalTime = furnace.recipeType.cookingTime();
			if (furnace.isLit() && canCook) {
				if (++furnace.cookingProgress >= furnace.cookingTotalTime) {
					furnace.cookingProgress = 0;
					ItemStack out = furnace.items.get(2);
					if (out.isEmpty()) furnace.items.set(2, result.copy());
					else out.grow(result.getCount());
					input.shrink(1);
				}
			} else {
				furnace.cookingProgress = 0;
			}
		} else if (furnace.cookingProgress > 0) {
			furnace.cookingProgress = Math.max(0, furnace.cookingProgress - 2);
		}
		if (wasLit != furnace.isLit()) {
			level.setBlock(pos, state.setValue(AbstractFurnaceBlock.LIT, furnace.isLit()), Block.UPDATE_ALL);
		}
	}

	private boolean fits(ItemStack result) {
		ItemStack out = items.get(2);
		return out.isEmpty() || ItemStack.isSameItem(out, result) && out.getCount() + result.getCount() <= out.getMaxStackSize();
	}

	@Override
	public int getContainerSize() {
		return 3;
	}

	@Override
	protected NonNullList<ItemStack> getItems() {
		return items;
	}

	@Override
	protected void setItems(NonNullList<ItemStack> items) {
		this.items = items;
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		items = NonNullList.withSize(3, ItemStack.EMPTY);
		ContainerHelper.loadAllItems(tag, items, registries);
		litTime = tag.getInt("BurnTime");
		cookingProgress = tag.getInt("CookTime");
		// litDuration is not restored here and stays as it was, while Minecraft recomputes it from
		// the fuel slot on load.
		cookingTotalTime = tag.getInt("CookTimeTotal");
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		ContainerHelper.saveAllItems(tag, items, registries);
		tag.putInt("BurnTime", litTime);
		tag.putInt("CookTime", cookingProgress);
		tag.putInt("CookTimeTotal", cookingTotalTime);
	}
}
