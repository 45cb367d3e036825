/*
 * Defines a placeholder block for the cells of a flashlight beam. It has no shape and renders
 * nothing, so it neither blocks nor shows. When placed it schedules a tick five game ticks ahead.
 * Each tick asks FlashlightItem whether the beam still covers its position, and it reschedules
 * itself if so or removes itself if not. A cell can therefore outlive its beam by up to five
 * ticks.
 */
package com.valreria.closingtime.block;

import com.valreria.closingtime.item.FlashlightItem;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * An invisible cell of flashlight light. It checks on a scheduled tick whether the light still
 * falls on it and removes itself once it doesn't.
 */
public class FlashlightBeamBlock extends Block {

    public static final MapCodec<FlashlightBeamBlock> CODEC = simpleCodec(FlashlightBeamBlock::new);

    /** Ticks between checks. */
    private static final int CHECK_TICKS = 5;

    public FlashlightBeamBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // An empty shape gives no outline and, by default, no collision, so the cell never blocks
        // movement or targeting.
        return Shapes.empty();
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        // Starts the check loop; without this first schedule, tick would never run and the cell
        // would stay.
        level.scheduleTick(pos, this, CHECK_TICKS);
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Each live check schedules the next one, so the cell keeps checking every five ticks
        // while the beam lasts.
        if (FlashlightItem.isBeamAlive(level, pos)) level.scheduleTick(pos, this, CHECK_TICKS);
        else level.removeBlock(pos, false);
    }
}
