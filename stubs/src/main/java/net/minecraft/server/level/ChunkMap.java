// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import java.util.*;
import java.util.concurrent.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.*;

/** Reads chunks from the level's save: a generated chunk reads back with status "minecraft:full". */
public class ChunkMap {
	private final ServerChunkCache cache;

	ChunkMap(ServerChunkCache cache) {
		this.cache = cache;
	}

	public CompletableFuture<Optional<CompoundTag>> read(ChunkPos pos) {
		if (!cache.isGenerated(pos.x, pos.z)) return CompletableFuture.completedFuture(Optional.empty());
		CompoundTag tag = new CompoundTag();
		tag.putInt("xPos", pos.x);
		tag.putInt("zPos", pos.z);
		tag.putString("Status", "minecraft:full");
		return CompletableFuture.completedFuture(Optional.of(tag));
	}
}
