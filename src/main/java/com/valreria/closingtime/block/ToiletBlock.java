/*
 * Makes a seat furniture block. A sneaking use plays the flush sound at the block, while a normal
 * use falls through to FurnitureBlock's seating.
 */
package com.valreria.closingtime.block;

import com.valreria.closingtime.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A toilet: a seat, and a sneaking use flushes it. */
public class ToiletBlock extends FurnitureBlock {

    public ToiletBlock(BlockBehaviour.Properties properties, VoxelShape shape, double seatHeight) {
        super(properties, shape, seatHeight);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // isSecondaryUseActive is true while the player sneaks; otherwise the seat behaviour
        // applies, including PASS when the seat is taken.
        if (!player.isSecondaryUseActive()) return super.useWithoutItem(state, level, pos, player, hit);
        // With a null player the sound is sent to every listener nearby, the user included.
        level.playSound(null, pos, ModSounds.TOILET_FLUSH.get(), SoundSource.BLOCKS, 1f, 1f);
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
