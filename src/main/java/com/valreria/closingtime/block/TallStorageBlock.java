/*
 * Makes two-high storage furniture whose inventory lives in one FurnitureStorageBlockEntity on the
 * lower half. The constructor keeps the row count and the open and close sounds, and the block
 * entity reads these back through the StorageFurniture methods. Using either half finds the lower
 * position with lower and opens the storage there. Removing a half passes the state change to
 * StorageFurniture.dropContents before the normal removal.
 */
package com.valreria.closingtime.block;

import com.valreria.closingtime.block.entity.FurnitureStorageBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Tall storage (wardrobe, fridge): the storage lives in a block entity on the lower half, and
 * either half opens it.
 */
public class TallStorageBlock extends TallFurnitureBlock implements EntityBlock, StorageFurniture {

    /**
     * Rows of nine slots; the block entity sizes its inventory as rows times nine.
     */
    private final int rows;
    private final SoundEvent open;
    private final SoundEvent close;

    public TallStorageBlock(BlockBehaviour.Properties properties, VoxelShape shape, int rows, SoundEvent open, SoundEvent close) {
        super(properties, shape);
        this.rows = rows;
        this.open = open;
        this.close = close;
    }

    /** The lower half's position, from either half. */
    public static BlockPos lower(BlockState state, BlockPos pos) {
        // For example, an upper half at y 65 gives the position at y 64; a lower half returns its
        // own position.
        return state.getValue(HALF) == DoubleBlockHalf.UPPER ? pos.below() : pos;
    }

    @Override
    public int rows() {
        return rows;
    }

    @Override
    public SoundEvent openSound() {
        return open;
    }

    @Override
    public SoundEvent closeSound() {
        return close;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Only the lower half gets a block entity. The upper half has none, which is why use goes
        // through lower.
        return state.getValue(HALF) == DoubleBlockHalf.LOWER ? new FurnitureStorageBlockEntity(pos, state) : null;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Opening happens on both sides, and the success result is sided, so the client swings the
        // arm while the server opens the menu.
        StorageFurniture.open(level, lower(state, pos), player);
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Contents are handled before super.onRemove, which removes the block entity when the
        // block itself changes.
        StorageFurniture.dropContents(state, newState, level, pos);
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
