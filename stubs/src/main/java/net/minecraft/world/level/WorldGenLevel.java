// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level;

/** A level as world generation sees it. */
public interface WorldGenLevel extends ServerLevelAccessor {
	long getSeed();
}
