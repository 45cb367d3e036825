// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item;

/** Whether advanced tooltips are on. */
public interface TooltipFlag {
	TooltipFlag NORMAL = () -> false;

	boolean isAdvanced();
}
