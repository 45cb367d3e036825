// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.chunk;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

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
