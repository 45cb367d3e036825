// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item.component;

/** The dye colour of leather armour. */
public record DyedItemColor(int rgb, boolean showInTooltip) {
}
