// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.chunk;

import java.util.function.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

/** A 16x16x16 cube of block states; all air until something else is written. */
public class LevelChunkSection {
	private BlockState[] states;
	private int nonEmptyBlockCount;

	public BlockState getBlockState(int x, int y, int z) {
		return states == null ? Blocks.AIR.defaultBlockState() : states[index(x, y, z)];
	}

	public BlockState setBlockState(int x, int y, int z, BlockState state) {
		return setBlockState(x, y, z, state, true);
	}

	/** Sets a state and returns the one it replaced. */
	public BlockState setBlockState(int x, int y, int z, BlockState state, boolean useLocks) {
		if (states == null) {
			if (state.isAir()) return state;
			states = new BlockState[4096];
			java.util.Arrays.fill(states, Blocks.AIR.defaultBlockState());
		}
		int i = index(x, y, z);
		BlockState old = states[i];
		states[i] = state;
		if (!old.isAir()) nonEmptyBlockCount--;
		if (!state.isAir()) nonEmptyBlockCount++;
		return old;
	}

	public boolean hasOnlyAir() {
		return nonEmptyBlockCount == 0;
	}

	/** Whether any state in the section matches. */
	public boolean maybeHas(Predicate<BlockState> predicate) {
		if (states == null) return predicate.test(Blocks.AIR.defaultBlockState());
		for (BlockState s : states) if (predicate.test(s)) return true;
		return false;
	}

	private static int index(int x, int y, int z) {
		return (y & 15) << 8 | (z & 15) << 4 | x & 15;
	}
}
