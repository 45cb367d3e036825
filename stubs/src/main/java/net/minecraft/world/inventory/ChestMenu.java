// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.inventory;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;

/** A chest-like grid of rows of nine slots. */
public class ChestMenu extends AbstractContainerMenu {
	private final int containerRows;

	public ChestMenu(MenuType<?> type, int containerId, Inventory inventory, Container container, int rows) {
		super(type, containerId, container);
		if (container.getContainerSize() < rows * 9)
			throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected " + rows * 9);
		// No slots are added; Minecraft adds the grid, player inventory and hotbar slots.
		this.containerRows = rows;
		container.startOpen(inventory.player);
	}

	public static ChestMenu threeRows(int containerId, Inventory inventory, Container container) {
		return new ChestMenu(MenuType.GENERIC_9x3, containerId, inventory, container, 3);
	}

	public int getRowCount() {
		return containerRows;
	}
}
