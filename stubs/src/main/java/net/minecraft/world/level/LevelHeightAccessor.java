// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level;

/** The vertical extent of a level or chunk. */
public interface LevelHeightAccessor {
	default int getMinBuildHeight() {
		return 0;
	}

	default int getHeight() {
		return 256;
	}

	default int getMaxBuildHeight() {
		return getMinBuildHeight() + getHeight();
	}

	default boolean isOutsideBuildHeight(int y) {
		return y < getMinBuildHeight() || y >= getMaxBuildHeight();
	}
}
