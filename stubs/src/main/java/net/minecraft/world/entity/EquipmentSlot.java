// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

/** Where an entity holds or wears an item; armour slots index the armour list. */
public enum EquipmentSlot {
	MAINHAND(0), OFFHAND(0), FEET(0), LEGS(1), CHEST(2), HEAD(3);

	private final int index;

	EquipmentSlot(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
