// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.level.chunk.*;

/** Read access to a level's chunks. */
public interface LevelReader extends BlockGetter {
	ChunkAccess getChunk(int x, int z);

	default ChunkAccess getChunk(BlockPos pos) {
		return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
	}

	RegistryAccess registryAccess();
}
