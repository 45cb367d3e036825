/*
 * Registers the mod's two block entity types on a deferred register keyed to the block entity
 * registry. Each type's block list is built inside a supplier, so it can only read blocks that are
 * already registered when the supplier runs.
 */
package com.valreria.closingtime.registry;

import com.valreria.closingtime.block.StorageFurniture;
import com.valreria.closingtime.block.entity.FurnitureStorageBlockEntity;
import com.valreria.closingtime.block.entity.OvenBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Block entity types. The storage BE applies to every furniture that stores. */
public final class ModBlockEntities {

    /**
     * STORAGE and OVEN register through this one register. ModBlocks.BLOCKS has to be registered
     * first, because both suppliers call get() on its entries.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "closingtime");

    /**
     * Scans every entry of ModBlocks.BLOCKS and keeps those that implement StorageFurniture. A
     * newly added block that implements it is bound to this type without any change here; one that
     * does not implement it gets no storage entity. build(null) passes no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FurnitureStorageBlockEntity>> STORAGE =
            BLOCK_ENTITIES.register("furniture_storage", () -> BlockEntityType.Builder.of(
                    FurnitureStorageBlockEntity::new,
                    ModBlocks.BLOCKS.getEntries().stream()
                            .map(e -> e.get())
                            .filter(b -> b instanceof StorageFurniture)
                            .toArray(Block[]::new))
                    .build(null));

    /**
     * Bound to a single block, the ModBlocks.OVEN entry.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<OvenBlockEntity>> OVEN =
            BLOCK_ENTITIES.register("oven", () -> BlockEntityType.Builder.of(
                    OvenBlockEntity::new, ModBlocks.OVEN.get()).build(null));

    private ModBlockEntities() {}
}
