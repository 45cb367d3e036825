/*
 * Makes a tall door block that, when used by hand in the store dimension, moves the server-side
 * player to the overworld's shared spawn point and keeps the player's rotation. Outside the store
 * the use passes on to other handling.
 */
package com.valreria.closingtime.block;

import com.valreria.closingtime.world.StoreLevels;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

/** The store's rare exit: used inside the store, it takes the player out to the overworld's spawn point. */
public class ExitDoorBlock extends TallFurnitureBlock {

    public ExitDoorBlock(BlockBehaviour.Properties properties, VoxelShape shape) {
        super(properties, shape);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Outside the store the door does nothing, and PASS lets other interactions handle the
        // click.
        if (!StoreLevels.isStore(level)) return InteractionResult.PASS;
        // Only the server-side player is moved; on the client the method just reports success.
        if (player instanceof ServerPlayer serverPlayer) {
            ServerLevel overworld = serverPlayer.server.overworld();
            BlockPos spawn = overworld.getSharedSpawnPos();
            // The half-block offsets centre the player on the spawn block; the current yaw and
            // pitch are kept.
            serverPlayer.teleportTo(overworld, spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5,
                    serverPlayer.getYRot(), serverPlayer.getXRot());
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
