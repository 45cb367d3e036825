// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item;

import net.minecraft.*;

/** How rare an item is; it colours the name. */
public enum Rarity {
	COMMON(ChatFormatting.WHITE), UNCOMMON(ChatFormatting.YELLOW), RARE(ChatFormatting.AQUA), EPIC(ChatFormatting.LIGHT_PURPLE);

	private final ChatFormatting color;

	Rarity(ChatFormatting color) {
		this.color = color;
	}
}
