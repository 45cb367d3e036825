/*
 * Sofa whose arms depend on its horizontal neighbours. On placement and whenever a horizontal
 * neighbour changes, connect sets LEFT and RIGHT to whether the block on that side is the same
 * block facing the same way. getShape then adds an arm only on a side that is not joined. Shapes
 * for every facing are rotated once in the constructor, so each shape query is a map lookup plus
 * unions.
 */
package com.valreria.closingtime.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A sofa: a seat with a low back and an arm on each side.
 *
 *   side ends: anything that isn't a sofa of the same block facing the same
 *              way keeps its arm on that side
 *   seams:     two matching sofas side by side drop the shared arms, so a run
 *              reads as one connected sofa
 */
public class SofaBlock extends FurnitureBlock {

    /**
     * LEFT is true when joined on the counter-clockwise side of FACING, and RIGHT when joined on
     * the clockwise side; a true value removes that arm from the shape.
     */
    public static final BooleanProperty LEFT = BooleanProperty.create("left");
    public static final BooleanProperty RIGHT = BooleanProperty.create("right");

    /**
     * Per-facing shapes produced by rotations from the north-facing shapes given to the
     * constructor.
     */
    private final Map<Direction, VoxelShape> base;
    private final Map<Direction, VoxelShape> armLeft;
    private final Map<Direction, VoxelShape> armRight;

    /**
     * Default geometry in pixels: a full-width seat 8 high, a backrest along the z=12..16 edge,
     * and 3-pixel arms at x 0..3 and 13..16. The occupant height is 0.45.
     */
    public SofaBlock(BlockBehaviour.Properties properties) {
        // Base [0,0,0,16,8,16] plus backrest [0,8,12,16,16,16]; arms on either side.
        this(properties,
                shape(px(0, 0, 0, 16, 8, 16), px(0, 8, 12, 16, 16, 16)),
                shape(px(0, 8, 0, 3, 12, 12)),
                shape(px(13, 8, 0, 16, 12, 12)),
                0.45D);
    }

    public SofaBlock(BlockBehaviour.Properties properties, VoxelShape base, VoxelShape left,
                     VoxelShape right, double occupantHeight) {
        // Shapes.block() goes to the parent, but getShape below returns the composed shape
        // instead.
        super(properties, Shapes.block(), occupantHeight);
        this.base = rotations(base);
        this.armLeft = rotations(left);
        this.armRight = rotations(right);
        // Both flags start false, so a sofa with no matching neighbours shows both arms.
        registerDefaultState(defaultBlockState().setValue(LEFT, false).setValue(RIGHT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(LEFT, RIGHT);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction facing = state.getValue(FACING);
        VoxelShape s = base.get(facing);
        // For example, facing north with LEFT true and RIGHT false, the result is base plus the
        // right arm only.
        if (!state.getValue(LEFT)) s = Shapes.or(s, armLeft.get(facing));
        if (!state.getValue(RIGHT)) s = Shapes.or(s, armRight.get(facing));
        return s;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return connect(super.getStateForPlacement(context), context.getLevel(), context.getClickedPos());
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction dir, BlockState neighbor,
                                     LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Only horizontal neighbours can join, so a change above or below returns the state
        // untouched.
        return dir.getAxis().isHorizontal() ? connect(state, level, pos) : state;
    }

    /**
     * For a sofa facing north, counter-clockwise is west and clockwise is east. LEFT therefore
     * checks the west neighbour and RIGHT the east neighbour.
     */
    public static BlockState connect(BlockState state, BlockGetter level, BlockPos pos) {
        Direction facing = state.getValue(FACING);
        return state
                .setValue(LEFT, joins(level.getBlockState(pos.relative(facing.getCounterClockWise())), state, facing))
                .setValue(RIGHT, joins(level.getBlockState(pos.relative(facing.getClockWise())), state, facing));
    }

    private static boolean joins(BlockState other, BlockState state, Direction facing) {
        // The && short-circuits, so FACING is only read from a neighbour already known to be this
        // same block. A different sofa block, even with matching facing, never joins.
        return other.getBlock() == state.getBlock() && other.getValue(FACING) == facing;
    }
}
