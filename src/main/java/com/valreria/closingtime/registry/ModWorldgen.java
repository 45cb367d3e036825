/*
 * Registers the store chunk generator's codec so world data naming the "closingtime:store"
 * generator type can decode it, and defines the level key that names the store dimension.
 */
package com.valreria.closingtime.registry;

import com.valreria.closingtime.ClosingTime;
import com.valreria.closingtime.world.StoreChunkGenerator;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Worldgen registries: the store chunk generator and the store dimension key.
 */
public final class ModWorldgen {

    public static final DeferredRegister<MapCodec<? extends ChunkGenerator>> CHUNK_GENERATORS =
            DeferredRegister.create(Registries.CHUNK_GENERATOR, "closingtime");

    /**
     * The supplier hands back the generator's existing static codec rather than building a new
     * one.
     */
    public static final DeferredHolder<MapCodec<? extends ChunkGenerator>, MapCodec<StoreChunkGenerator>> STORE =
            CHUNK_GENERATORS.register("store", () -> StoreChunkGenerator.CODEC);

    /**
     * Only a key: it creates no dimension and serves to look one up by id.
     */
    public static final ResourceKey<Level> STORE_LEVEL =
            ResourceKey.create(Registries.DIMENSION, ClosingTime.id("store"));

    private ModWorldgen() {}
}
