// Stand-in for Minecraft 1.21.1.
package net.minecraft.sounds;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

/** The vanilla sounds the mod and the stand-in play. */
public final class SoundEvents {
	/**
	 * Only a handful of the game's sound events exist here. Each is registered, as in the game,
	 * under the default namespace with a variable range.
	 */
	public static final SoundEvent AMETHYST_BLOCK_CHIME = register("block.amethyst_block.chime");
	public static final SoundEvent ARMOR_STAND_HIT = register("entity.armor_stand.hit");
	public static final SoundEvent BARREL_CLOSE = register("block.barrel.close");
	public static final SoundEvent BARREL_OPEN = register("block.barrel.open");
	public static final SoundEvent BOOK_PAGE_TURN = register("item.book.page_turn");
	public static final SoundEvent BUNDLE_DROP_CONTENTS = register("item.bundle.drop_contents");
	public static final SoundEvent CHISELED_BOOKSHELF_INSERT = register("block.chiseled_bookshelf.insert");
	public static final SoundEvent CHISELED_BOOKSHELF_PICKUP = register("block.chiseled_bookshelf.pickup");
	public static final SoundEvent COPPER_BULB_TURN_OFF = register("block.copper_bulb.turn_off");
	public static final SoundEvent COPPER_BULB_TURN_ON = register("block.copper_bulb.turn_on");
	public static final SoundEvent DISPENSER_DISPENSE = register("block.dispenser.dispense");
	public static final SoundEvent DISPENSER_FAIL = register("block.dispenser.fail");
	public static final SoundEvent IRON_TRAPDOOR_CLOSE = register("block.iron_trapdoor.close");
	public static final SoundEvent IRON_TRAPDOOR_OPEN = register("block.iron_trapdoor.open");
	public static final SoundEvent ITEM_FRAME_ROTATE_ITEM = register("entity.item_frame.rotate_item");
	public static final SoundEvent STONE_BUTTON_CLICK_ON = register("block.stone_button.click_on");
	public static final SoundEvent WARDEN_HEARTBEAT = register("entity.warden.heartbeat");
	public static final SoundEvent WOODEN_DOOR_CLOSE = register("block.wooden_door.close");
	public static final SoundEvent WOODEN_DOOR_OPEN = register("block.wooden_door.open");
	public static final SoundEvent WOODEN_TRAPDOOR_CLOSE = register("block.wooden_trapdoor.close");
	public static final SoundEvent WOODEN_TRAPDOOR_OPEN = register("block.wooden_trapdoor.open");
	public static final SoundEvent WOOL_BREAK = register("block.wool.break");
	public static final SoundEvent WOOL_HIT = register("block.wool.hit");
	public static final SoundEvent STONE_BREAK = register("block.stone.break");
	public static final SoundEvent STONE_HIT = register("block.stone.hit");
	public static final SoundEvent STONE_PLACE = register("block.stone.place");
	public static final SoundEvent WOOD_BREAK = register("block.wood.break");
	public static final SoundEvent WOOD_HIT = register("block.wood.hit");
	public static final SoundEvent WOOD_PLACE = register("block.wood.place");
	public static final SoundEvent WOOL_PLACE = register("block.wool.place");
	public static final SoundEvent GLASS_BREAK = register("block.glass.break");
	public static final SoundEvent GLASS_HIT = register("block.glass.hit");
	public static final SoundEvent GLASS_PLACE = register("block.glass.place");
	public static final SoundEvent METAL_BREAK = register("block.metal.break");
	public static final SoundEvent METAL_HIT = register("block.metal.hit");
	public static final SoundEvent METAL_PLACE = register("block.metal.place");
	public static final SoundEvent LANTERN_BREAK = register("block.lantern.break");
	public static final SoundEvent LANTERN_HIT = register("block.lantern.hit");
	public static final SoundEvent LANTERN_PLACE = register("block.lantern.place");

	private SoundEvents() {
	}

	private static SoundEvent register(String name) {
		return Registry.register(BuiltInRegistries.SOUND_EVENT, name,
				SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(name)));
	}
}
