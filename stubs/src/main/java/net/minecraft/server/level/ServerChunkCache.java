// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import javax.annotation.*;
import it.unimi.dsi.fastutil.longs.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.level.*;

/** A server level's chunks: generated once through the level's generator, loaded while wanted. */
public class ServerChunkCache extends ChunkSource {
	private final ServerLevel level;
	private final ChunkGenerator generator;
	private final Long2ObjectLinkedOpenHashMap<LevelChunk> generated = new Long2ObjectLinkedOpenHashMap<>();
	private final LongLinkedOpenHashSet loaded = new LongLinkedOpenHashSet();
	private final RandomState randomState = new RandomState();
	private final StructureManager structureManager = new StructureManager();
	public final ChunkMap chunkMap = new ChunkMap(this);

	private final LongSet saved;

	ServerChunkCache(ServerLevel level, ChunkGenerator generator, LongSet saved) {
		this.level = level;
		this.generator = generator;
		this.saved = saved;
	}

	public ChunkGenerator getGenerator() {
		return generator;
	}

	/** Whether the chunk was ever generated, in this run of the level or before a reload. */
	public boolean isGenerated(int x, int z) {
		return saved.contains(ChunkPos.asLong(x, z));
	}

	public LongLinkedOpenHashSet getLoadedChunks() {
		return loaded;
	}

	@Override
	@Nullable
	public LevelChunk getChunkNow(int x, int z) {
		long key = ChunkPos.asLong(x, z);
		return loaded.contains(key) ? generated.get(key) : null;
	}

	@Override
	@Nullable
	public LevelChunk getChunk(int x, int z, boolean load) {
		LevelChunk chunk = getChunkNow(x, z);
		if (chunk != null || !load) return chunk;
		long key = ChunkPos.asLong(x, z);
		chunk = generated.get(key);
		boolean fresh = !saved.contains(key);
		if (chunk == null) {
			// Generation here runs every step in one synchronous call and keeps the chunk in
			// memory, whereas the game moves chunks through staged statuses over several ticks and
			// also reads saved chunks from disk.
			chunk = generate(new ChunkPos(x, z));
			generated.put(key, chunk);
			saved.add(key);
		}
		loaded.add(key);
		NeoForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, fresh));
		return chunk;
	}

	private LevelChunk generate(ChunkPos pos) {
		LevelChunk chunk = new LevelChunk(level, pos);
		generator.fillFromNoise(null, randomState, structureManager, chunk).join();
		WorldGenRegion region = new WorldGenRegion(level, chunk);
		generator.buildSurface(region, structureManager, randomState, chunk);
		generator.applyCarvers(region, level.getSeed(), randomState, new BiomeManager(), structureManager, chunk, GenerationStep.Carving.AIR);
		generator.applyBiomeDecoration(region, chunk, structureManager);
		chunk.setFull();
		generator.spawnOriginalMobs(region);
		return chunk;
	}

	public void unload(int x, int z) {
		long key = ChunkPos.asLong(x, z);
		// The chunk object stays in memory and the same one comes back on the next load, where the
		// game saves it to disk and reads it back later.
		if (loaded.remove(key)) NeoForge.EVENT_BUS.post(new ChunkEvent.Unload(generated.get(key)));
	}
}
