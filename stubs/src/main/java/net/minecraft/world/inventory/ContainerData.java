// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.inventory;

/** A few ints a menu shows, such as furnace progress. */
public interface ContainerData {
	int get(int index);

	void set(int index, int value);

	int getCount();
}
