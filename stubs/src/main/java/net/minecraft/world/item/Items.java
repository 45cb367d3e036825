// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.level.block.*;

/** The vanilla items the stand-in knows: one for each vanilla block, and a few foods and fuels. */
public final class Items {
	public static final Item AIR;

	static {
		Blocks.AIR.hashCode();
		AIR = Registry.register(BuiltInRegistries.ITEM, "air", new Item(new Item.Properties()));
		// Every block but air and water gets a plain BlockItem under its own key; Minecraft gives
		// none to blocks like lava, fire or cave air.
		for (Block block : BuiltInRegistries.BLOCK.stream().toList()) {
			if (block == Blocks.AIR || block == Blocks.WATER) continue;
			Registry.register(BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK.getKey(block), new BlockItem(block, new Item.Properties()));
		}
	}

	public static final Item OAK_PLANKS = Blocks.OAK_PLANKS.asItem();
	public static final Item COAL = register("coal");
	public static final Item CHARCOAL = register("charcoal");
	public static final Item STICK = register("stick");
	public static final Item STRING = register("string");
	public static final Item PAPER = register("paper");
	public static final Item BOOK = register("book");
	/**
	 * These foods carry no food properties here, so they can't be eaten.
	 */
	public static final Item BREAD = register("bread");
	public static final Item APPLE = register("apple");
	public static final Item BEEF = register("beef");
	public static final Item COOKED_BEEF = register("cooked_beef");
	public static final Item PORKCHOP = register("porkchop");
	public static final Item COOKED_PORKCHOP = register("cooked_porkchop");
	public static final Item CHICKEN = register("chicken");
	public static final Item COOKED_CHICKEN = register("cooked_chicken");
	public static final Item MUTTON = register("mutton");
	public static final Item COOKED_MUTTON = register("cooked_mutton");
	public static final Item COD = register("cod");
	public static final Item COOKED_COD = register("cooked_cod");
	public static final Item SALMON = register("salmon");
	public static final Item COOKED_SALMON = register("cooked_salmon");
	public static final Item POTATO = register("potato");
	public static final Item BAKED_POTATO = register("baked_potato");
	public static final Item KELP = register("kelp");
	public static final Item DRIED_KELP = register("dried_kelp");
	public static final Item LEATHER_CHESTPLATE = Registry.register(BuiltInRegistries.ITEM, "leather_chestplate",
			new Item(new Item.Properties().durability(80)));

	private Items() {
	}

	private static Item register(String name) {
		return Registry.register(BuiltInRegistries.ITEM, name, new Item(new Item.Properties()));
	}
}
