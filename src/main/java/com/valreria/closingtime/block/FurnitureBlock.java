package com.valreria.closingtime.block;

import com.valreria.closingtime.entity.SeatEntity;
import com.mojang.serialization.MapCodec;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A piece of furniture: it faces the player who placed it and has a shape drawn facing north,
 * turned to its facing. A piece with a seat height seats the player who uses it.
 */
public class FurnitureBlock extends HorizontalDirectionalBlock {

    public static final MapCodec<FurnitureBlock> CODEC = simpleCodec(p -> new FurnitureBlock(p, Shapes.block()));

    /** The seat height of a piece nobody sits on. */
    private static final double NO_SEAT = -1;

    private final Map<Direction, VoxelShape> shapes;
    private final double seatHeight;

    public FurnitureBlock(BlockBehaviour.Properties properties, VoxelShape shape) {
        this(properties, shape, NO_SEAT);
    }

    public FurnitureBlock(BlockBehaviour.Properties properties, VoxelShape shape, double seatHeight) {
        super(properties);
        this.shapes = rotations(shape);
        this.seatHeight = seatHeight;
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    /** A box in pixels, 0..16 on each axis. */
    public static VoxelShape px(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Block.box(x1, y1, z1, x2, y2, z2);
    }

    /** The union of the given boxes. */
    public static VoxelShape shape(VoxelShape... parts) {
        VoxelShape s = Shapes.empty();
        for (VoxelShape part : parts) s = Shapes.or(s, part);
        return s;
    }

    /** The shape for each horizontal facing, turned clockwise from the north-facing drawing. */
    protected static Map<Direction, VoxelShape> rotations(VoxelShape north) {
        Map<Direction, VoxelShape> map = new EnumMap<>(Direction.class);
        for (Direction facing : Direction.Plane.HORIZONTAL) {
            VoxelShape s = Shapes.empty();
            for (AABB b : north.toAabbs()) {
                s = Shapes.or(s, switch (facing) {
                    case EAST -> Shapes.box(1 - b.maxZ, b.minY, b.minX, 1 - b.minZ, b.maxY, b.maxX);
                    case SOUTH -> Shapes.box(1 - b.maxX, b.minY, 1 - b.maxZ, 1 - b.minX, b.maxY, 1 - b.minZ);
                    case WEST -> Shapes.box(b.minZ, b.minY, 1 - b.maxX, b.maxZ, b.maxY, 1 - b.minX);
                    default -> Shapes.box(b.minX, b.minY, b.minZ, b.maxX, b.maxY, b.maxZ);
                });
            }
            map.put(facing, s);
        }
        return map;
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shapes.get(state.getValue(FACING));
    }

    /** The piece turns to face the player placing it. */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (seatHeight == NO_SEAT) return InteractionResult.PASS;
        // A taken seat passes, so the use goes on as if the piece had no seat.
        return SeatEntity.sit(player, pos, seatHeight, false)
                ? InteractionResult.sidedSuccess(level.isClientSide) : InteractionResult.PASS;
    }
}
