// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.levelgen;

import java.util.*;
import java.util.concurrent.*;
import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.blending.*;

/** A flat world with no layers: the stand-in's overworld is empty. */
public class FlatLevelSource extends ChunkGenerator {
	public static final MapCodec<FlatLevelSource> CODEC = BiomeSource.CODEC.fieldOf("biome_source")
			.xmap(FlatLevelSource::new, ChunkGenerator::getBiomeSource);

	public FlatLevelSource(BiomeSource biomeSource) {
		super(biomeSource);
	}

	@Override protected MapCodec<? extends ChunkGenerator> codec() { return CODEC; }
	@Override public void applyCarvers(WorldGenRegion region, long seed, RandomState random, BiomeManager biomes,
									   StructureManager structures, ChunkAccess chunk, GenerationStep.Carving step) { }
	@Override public void buildSurface(WorldGenRegion region, StructureManager structures, RandomState random, ChunkAccess chunk) { }
	@Override public void spawnOriginalMobs(WorldGenRegion region) { }
	@Override public int getGenDepth() { return 384; }
	/**
	 * Minecraft's flat generator fills the chunk with its configured layers; this stub returns it
	 * unchanged, so every column stays air and the base height is the minimum build height.
	 */
	@Override public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState random,
																StructureManager structures, ChunkAccess chunk) {
		return CompletableFuture.completedFuture(chunk);
	}
	@Override public int getSeaLevel() { return -63; }
	@Override public int getMinY() { return -64; }
	@Override public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
		return level.getMinBuildHeight();
	}
	@Override public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState random) {
		return new NoiseColumn(level.getMinBuildHeight(), new BlockState[0]);
	}
	@Override public void addDebugScreenInfo(List<String> info, RandomState random, BlockPos pos) { }
}
