// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.inventory;

/** A kind of menu screen. */
public final class MenuType<T extends AbstractContainerMenu> {
	/**
	 * Unregistered here and without Minecraft's menu factory.
	 */
	public static final MenuType<ChestMenu> GENERIC_9x1 = new MenuType<>("generic_9x1");
	public static final MenuType<ChestMenu> GENERIC_9x2 = new MenuType<>("generic_9x2");
	public static final MenuType<ChestMenu> GENERIC_9x3 = new MenuType<>("generic_9x3");
	public static final MenuType<SmokerMenu> SMOKER = new MenuType<>("smoker");

	private final String name;

	private MenuType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
