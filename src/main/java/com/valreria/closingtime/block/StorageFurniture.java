package com.valreria.closingtime.block;

import com.valreria.closingtime.block.entity.FurnitureStorageBlockEntity;
import com.valreria.closingtime.night.StoreNight;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Furniture that acts as storage: how many rows it holds and what it sounds
 * like when opened and closed.
 */
public interface StorageFurniture {

    /** Rows of the storage menu. */
    int rows();

    SoundEvent openSound();

    SoundEvent closeSound();

    /** Show the menu to the player — the blocks' shared right-click action. */
    static void open(Level level, BlockPos pos, Player player) {
        // Menus open on the server only, so the client call does nothing.
        if (level.isClientSide) return;
        if (level.getBlockEntity(pos) instanceof FurnitureStorageBlockEntity storage) {
            player.openMenu(storage);
            // Noise is made only when a menu was actually opened.
            StoreNight.noise(level, pos, 8);
        }
    }

    /** Spill the stored stacks when the piece is broken or replaced. */
    static void dropContents(BlockState state, BlockState newState, Level level, BlockPos pos) {
        // Spills only when the block itself changes. A state change to the same block keeps the
        // contents.
        Containers.dropContentsOnDestroy(state, newState, level, pos);
    }
}
