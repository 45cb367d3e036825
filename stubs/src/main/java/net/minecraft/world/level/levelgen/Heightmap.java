// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.levelgen;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.chunk.*;

/** The top of each column of a chunk, kept per kind. */
public class Heightmap {
	private Heightmap() {
	}

	/** Computes and keeps the given heightmaps of a chunk. */
	public static void primeHeightmaps(ChunkAccess chunk, Set<Types> types) {
		for (Types type : types) {
			int[] map = new int[256];
			for (int x = 0; x < 16; x++) {
				for (int z = 0; z < 16; z++) map[z << 4 | x] = columnHeight(chunk, x, z);
			}
			chunk.setHeightmap(type, map);
		}
	}

	/** One above the highest non-air block of a column, or the bottom of the chunk. */
	public static int columnHeight(ChunkAccess chunk, int x, int z) {
		int minX = chunk.getPos().getMinBlockX(), minZ = chunk.getPos().getMinBlockZ();
		for (int y = chunk.getMaxBuildHeight() - 1; y >= chunk.getMinBuildHeight(); y--) {
			if (!chunk.getBlockState(new BlockPos(minX + (x & 15), y, minZ + (z & 15))).isAir()) return y + 1;
		}
		return chunk.getMinBuildHeight();
	}

	public enum Types { WORLD_SURFACE_WG, WORLD_SURFACE, OCEAN_FLOOR_WG, OCEAN_FLOOR, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES }
}
