// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.chunk;

import java.util.*;
import java.util.concurrent.*;
import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.levelgen.blending.*;

/** Makes a level's chunks: terrain, carvers, surface, decoration and the first mobs. */
public abstract class ChunkGenerator {
	protected final BiomeSource biomeSource;

	public ChunkGenerator(BiomeSource biomeSource) {
		this.biomeSource = biomeSource;
	}

	public BiomeSource getBiomeSource() {
		return biomeSource;
	}

	protected abstract MapCodec<? extends ChunkGenerator> codec();

	public abstract void applyCarvers(WorldGenRegion region, long seed, RandomState random, BiomeManager biomes,
									  StructureManager structures, ChunkAccess chunk, GenerationStep.Carving step);

	public abstract void buildSurface(WorldGenRegion region, StructureManager structures, RandomState random, ChunkAccess chunk);

	public abstract void spawnOriginalMobs(WorldGenRegion region);

	public abstract int getGenDepth();

	public abstract CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState random,
																 StructureManager structures, ChunkAccess chunk);

	public abstract int getSeaLevel();

	public abstract int getMinY();

	public abstract int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random);

	public abstract NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState random);

	public abstract void addDebugScreenInfo(List<String> info, RandomState random, BlockPos pos);

	/** Places features; the stand-in has none of its own. */
	public void applyBiomeDecoration(WorldGenLevel level, ChunkAccess chunk, StructureManager structures) {
	}
}
