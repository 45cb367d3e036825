// Stand-in for Minecraft 1.21.1.
package net.minecraft.world;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

/** A fixed number of item slots. */
public interface Container {
	int getContainerSize();

	boolean isEmpty();

	ItemStack getItem(int slot);

	ItemStack removeItem(int slot, int amount);

	ItemStack removeItemNoUpdate(int slot);

	void setItem(int slot, ItemStack stack);

	/**
	 * This default does nothing; in Minecraft every container has to supply its own setChanged.
	 */
	default void setChanged() {
	}

	boolean stillValid(Player player);

	void clearContent();

	default void startOpen(Player player) {
	}

	default void stopOpen(Player player) {
	}

	default int getMaxStackSize() {
		return 99;
	}
}
