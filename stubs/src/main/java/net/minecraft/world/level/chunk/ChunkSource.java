// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.chunk;

import javax.annotation.*;

/** Gives a level's chunks. */
public abstract class ChunkSource {
	/** The chunk if it is loaded now, else null. */
	@Nullable
	public abstract LevelChunk getChunkNow(int x, int z);

	/** The chunk, generated and loaded if {@code load}; else null when not loaded. */
	@Nullable
	public abstract LevelChunk getChunk(int x, int z, boolean load);

	public boolean hasChunk(int x, int z) {
		return getChunkNow(x, z) != null;
	}
}
