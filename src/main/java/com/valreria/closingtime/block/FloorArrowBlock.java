package com.valreria.closingtime.block;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.shapes.Shapes;

/**
 * A painted floor arrow. It points the way the player was facing when placed
 * and is never treated as pathfindable.
 */
public class FloorArrowBlock extends FurnitureBlock {

    public FloorArrowBlock(BlockBehaviour.Properties properties) {
        super(properties, Shapes.block());
    }

    /**
     * Facing follows the player's horizontal look direction, not the clicked face.
     */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    /**
     * Refused for every computation type, so mobs never plan a path through an arrow.
     */
    @Override
    protected boolean isPathfindable(BlockState state, PathComputationType type) {
        return false;
    }
}
