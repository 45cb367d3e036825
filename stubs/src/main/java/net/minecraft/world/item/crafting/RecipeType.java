// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item.crafting;

import java.util.*;
import net.minecraft.world.item.*;

/** A kind of cooking, with a handful of vanilla smoking recipes, fuels and timings. */
public final class RecipeType<T> {
	/**
	 * Only these eight pairs exist here, while Minecraft's smoking recipes come from data packs.
	 */
	public static final RecipeType<Object> SMOKING = new RecipeType<>(100, 2, Map.of(
			Items.BEEF, Items.COOKED_BEEF, Items.PORKCHOP, Items.COOKED_PORKCHOP, Items.CHICKEN, Items.COOKED_CHICKEN,
			Items.MUTTON, Items.COOKED_MUTTON, Items.COD, Items.COOKED_COD, Items.SALMON, Items.COOKED_SALMON,
			Items.POTATO, Items.BAKED_POTATO, Items.KELP, Items.DRIED_KELP));

	private static final Map<Item, Integer> FUEL = Map.of(Items.COAL, 1600, Items.CHARCOAL, 1600, Items.OAK_PLANKS, 300, Items.STICK, 100);

	private final int cookingTime;
	private final int fuelDivisor;
	private final Map<Item, Item> recipes;

	private RecipeType(int cookingTime, int fuelDivisor, Map<Item, Item> recipes) {
		this.cookingTime = cookingTime;
		this.fuelDivisor = fuelDivisor;
		this.recipes = recipes;
	}

	/** What the input cooks into, or EMPTY. */
	public ItemStack result(ItemStack input) {
		Item out = recipes.get(input.getItem());
		return out == null ? ItemStack.EMPTY : new ItemStack(out);
	}

	public int cookingTime() {
		return cookingTime;
	}

	public int burnDuration(ItemStack fuel) {
		// Any fuel but these four gives 0 here, though Minecraft burns many more items.
		return FUEL.getOrDefault(fuel.getItem(), 0) / fuelDivisor;
	}
}
