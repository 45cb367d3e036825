// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level;

import net.minecraft.world.item.*;

/** Anything that stands for an item. */
public interface ItemLike {
	Item asItem();
}
