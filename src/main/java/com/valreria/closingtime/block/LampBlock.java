/*
 * Adds a LIT state to facing furniture for lamps tied to the store's lights. The default state is
 * lit, and a lamp placed while StoreNight reports the level closed starts unlit.
 */
package com.valreria.closingtime.block;

import com.valreria.closingtime.night.StoreNight;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A floor or table lamp on the store's light circuit: lit by default, unlit when placed in the closed store. */
public class LampBlock extends FurnitureBlock implements StoreLight {

    public LampBlock(BlockBehaviour.Properties properties, VoxelShape shape) {
        super(properties, shape);
        // This is set after the super constructor, so the default also keeps the facing that
        // FurnitureBlock set.
        registerDefaultState(defaultBlockState().setValue(LIT, true));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(LIT);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // For example, placing a lamp when isClosedAt is true gives LIT false; in any other case
        // the lamp is lit.
        return super.getStateForPlacement(context).setValue(LIT, !StoreNight.isClosedAt(context.getLevel()));
    }
}
