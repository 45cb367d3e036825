// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.inventory;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;

/** The smoker screen: input, fuel, result and the progress values. */
public class SmokerMenu extends AbstractContainerMenu {
	private final ContainerData data;

	public SmokerMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
		super(MenuType.SMOKER, containerId, container);
		this.data = data;
		container.startOpen(inventory.player);
	}
}
