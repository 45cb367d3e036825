// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level;

import net.minecraft.core.*;

/** A 16x16 column of blocks. */
public class ChunkPos {
	public final int x, z;

	public ChunkPos(int x, int z) {
		this.x = x;
		this.z = z;
	}

	public ChunkPos(BlockPos pos) {
		this(pos.getX() >> 4, pos.getZ() >> 4);
	}

	public ChunkPos(long packed) {
		this((int) packed, (int) (packed >> 32));
	}

	public static long asLong(int x, int z) {
		return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32;
	}

	public static int getX(long packed) {
		return (int) packed;
	}

	public static int getZ(long packed) {
		return (int) (packed >>> 32);
	}

	public long toLong() {
		return asLong(x, z);
	}

	public int getMinBlockX() { return x << 4; }
	public int getMinBlockZ() { return z << 4; }

	public BlockPos getBlockAt(int localX, int y, int localZ) {
		return new BlockPos(getMinBlockX() + localX, y, getMinBlockZ() + localZ);
	}

	public BlockPos getMiddleBlockPosition(int y) {
		return new BlockPos(getMinBlockX() + 7, y, getMinBlockZ() + 7);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ChunkPos c && c.x == x && c.z == z;
	}

	@Override
	public int hashCode() {
		// This hash is not Minecraft's own mixing of x and z, but equal positions still hash
		// equal.
		return 31 * x + z;
	}

	@Override
	public String toString() {
		return "[" + x + ", " + z + "]";
	}
}
