// Stand-in for Minecraft 1.21.1.
package net.minecraft.world;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

/** Spills containers. */
public final class Containers {
	private Containers() {
	}

	public static void dropContents(Level level, BlockPos pos, Container container) {
		for (int i = 0; i < container.getContainerSize(); i++) {
			Block.popResource(level, pos, container.getItem(i));
		}
	}

	/** Spills the container at pos when its block is replaced by another block. */
	public static void dropContentsOnDestroy(BlockState state, BlockState newState, Level level, BlockPos pos) {
		if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof Container container) {
			dropContents(level, pos, container);
		}
	}
}
