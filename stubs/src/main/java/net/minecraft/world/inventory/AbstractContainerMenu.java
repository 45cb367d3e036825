// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.inventory;

import javax.annotation.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;

/** An open menu: the container it shows, for one player. */
public abstract class AbstractContainerMenu {
	@Nullable
	private final MenuType<?> menuType;
	public final int containerId;
	protected final Container container;

	protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId, Container container) {
		this.menuType = menuType;
		this.containerId = containerId;
		this.container = container;
	}

	/** Called when the player closes the menu. */
	public void removed(Player player) {
		container.stopOpen(player);
	}

	public boolean stillValid(Player player) {
		return container.stillValid(player);
	}
}
