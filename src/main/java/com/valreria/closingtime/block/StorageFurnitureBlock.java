/*
 * Storage furniture configured with a row count and open and close sounds, which it exposes
 * through the StorageFurniture interface. Right-click goes to StorageFurniture.open, which on the
 * server shows the FurnitureStorageBlockEntity menu. Removal spills the stored stacks through
 * StorageFurniture.dropContents before the parent removal runs. Each placed block gets a new
 * FurnitureStorageBlockEntity.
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
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A piece of furniture with storage inside: right-click opens it, breaking it
 * spills the contents.
 */
public class StorageFurnitureBlock extends FurnitureBlock implements EntityBlock, StorageFurniture {

    /**
     * These three are fixed at construction and only returned by rows(), openSound() and
     * closeSound().
     */
    private final int rows;
    private final SoundEvent open;
    private final SoundEvent close;

    public StorageFurnitureBlock(BlockBehaviour.Properties properties, VoxelShape shape, int rows,
                                 SoundEvent open, SoundEvent close) {
        super(properties, shape);
        this.rows = rows;
        this.open = open;
        this.close = close;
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
        return new FurnitureStorageBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        // open returns at once on the client, so only the server opens the menu, yet both sides
        // report success.
        StorageFurniture.open(level, pos, player);
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Contents are spilled before super.onRemove, which clears the block entity.
        // dropContentsOnDestroy only spills when the new state is a different block, so a state
        // change of the same block keeps the items.
        StorageFurniture.dropContents(state, newState, level, pos);
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
