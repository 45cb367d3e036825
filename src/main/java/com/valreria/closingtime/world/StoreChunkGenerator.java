/*
 * Generates the store dimension without noise. Filling each chunk is left to
 * StoreLayout.buildShell, decoration to StoreLayout.furnish with the world seed, and initial mobs
 * to StoreLayout.populate, while the carving and surface passes do nothing. The height queries
 * describe one fixed column, from y 0 up to StoreLayout.ROOF_Y, for every x and z.
 */
package com.valreria.closingtime.world;

import com.valreria.closingtime.registry.ModBlocks;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

/**
 * The store's generator: the shell of every aisle is filled in, decoration furnishes it, and
 * mob spawning populates it. No carvers, surface or structures.
 */
public class StoreChunkGenerator extends ChunkGenerator {

    /**
     * Only the biome source is saved with the dimension; decoding builds a generator from it, and
     * encoding reads it back through getBiomeSource.
     */
    public static final MapCodec<StoreChunkGenerator> CODEC = BiomeSource.CODEC.fieldOf("biome_source")
            .xmap(StoreChunkGenerator::new, ChunkGenerator::getBiomeSource);

    public StoreChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected MapCodec<? extends ChunkGenerator> codec() {
        return CODEC;
    }

    @Override
    public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState random, StructureManager structures,
                                                        ChunkAccess chunk) {
        // The chunk is filled synchronously and returned in a future that is already complete.
        StoreLayout.buildShell(chunk);
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public void applyBiomeDecoration(WorldGenLevel level, ChunkAccess chunk, StructureManager structures) {
        // furnish receives the world seed rather than the RandomState.
        StoreLayout.furnish(level, chunk, level.getSeed());
    }

    @Override
    public void spawnOriginalMobs(WorldGenRegion region) {
        // Runs in the mob-spawning step of chunk generation, so populate sees the whole generation
        // region.
        StoreLayout.populate(region);
    }

    /**
     * The empty body means no carver ever cuts into the shell.
     */
    @Override
    public void applyCarvers(WorldGenRegion region, long seed, RandomState random, BiomeManager biomes,
                             StructureManager structures, ChunkAccess chunk, GenerationStep.Carving step) {
    }

    @Override
    public void buildSurface(WorldGenRegion region, StructureManager structures, RandomState random, ChunkAccess chunk) {
    }

    /** The shell spans y 0 (foundation) to 9 (roof). */
    @Override
    public int getGenDepth() {
        // With the minimum at 0, a depth of ROOF_Y + 1 covers every layer up to and including the
        // roof.
        return StoreLayout.ROOF_Y + 1;
    }

    @Override
    public int getSeaLevel() {
        // Sea level 0 matches the bottom of the world, so no layer counts as under the sea.
        return 0;
    }

    @Override
    public int getMinY() {
        return 0;
    }

    /** Every column is topped by the roof. */
    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        // The same value is returned for every column and heightmap type: the first y above the
        // roof.
        return StoreLayout.ROOF_Y + 1;
    }

    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState random) {
        // One entry per layer from 0 through ROOF_Y.
        BlockState[] column = new BlockState[StoreLayout.ROOF_Y + 1];
        for (int y = 0; y < column.length; y++) {
            // Foundation at 0, store floor at FLOOR_Y, ceiling at CEILING_Y, roof at ROOF_Y and
            // air elsewhere; if two of these constants were equal, the earlier test in the chain
            // would win.
            column[y] = y == 0 ? StoreLayout.foundation()
                    : y == StoreLayout.FLOOR_Y ? ModBlocks.STORE_FLOOR.get().defaultBlockState()
                    : y == StoreLayout.CEILING_Y ? ModBlocks.STORE_CEILING.get().defaultBlockState()
                    : y == StoreLayout.ROOF_Y ? StoreLayout.roof() : Blocks.AIR.defaultBlockState();
        }
        // The column starts at y 0, matching getMinY, so each array index equals its height.
        return new NoiseColumn(0, column);
    }

    /**
     * Adds nothing to the debug screen.
     */
    @Override
    public void addDebugScreenInfo(List<String> info, RandomState random, BlockPos pos) {
    }
}
