/*
 * Unpacks a right-clicked flat-pack box, on the server only. The block is removed,
 * StoreLoot.dropFrom is called for the position with Direction.UP and StoreLoot.FLATPACK, and two
 * cardboard sounds play. The player then gets a gray action-bar message and StoreNight.noise is
 * called with 10. The client changes nothing but still reports success.
 */
package com.valreria.closingtime.block;

import com.valreria.closingtime.night.StoreNight;
import com.valreria.closingtime.world.StoreLoot;
import com.mojang.serialization.MapCodec;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The flat-pack box: right-click it and it is unpacked, the box disappears
 * and its contents fall out with a rattle of cardboard.
 */
public class FlatpackBoxBlock extends Block {

    /**
     * Built by simpleCodec from the properties-only constructor; codec() hands out this single
     * instance.
     */
    public static final MapCodec<FlatpackBoxBlock> CODEC = simpleCodec(FlatpackBoxBlock::new);

    public FlatpackBoxBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        // The pattern match yields the ServerLevel that StoreLoot.dropFrom needs, so a client-side
        // level skips the whole block.
        if (level instanceof ServerLevel server) {
            // The block is removed first, so the position is already empty when dropFrom spawns
            // its drops there.
            level.removeBlock(pos, false);
            StoreLoot.dropFrom(server, pos, Direction.UP, StoreLoot.FLATPACK);
            level.playSound(null, pos, SoundEvents.BUNDLE_DROP_CONTENTS, SoundSource.BLOCKS, 1f, 0.8f);
            level.playSound(null, pos, SoundEvents.WOOL_BREAK, SoundSource.BLOCKS, 1f, 0.7f);
            // The true flag shows the message on the action bar instead of in chat.
            player.displayClientMessage(Component.translatable("closingtime.flatpack.unpacked")
                    .withStyle(ChatFormatting.GRAY), true);
            StoreNight.noise(level, pos, 10);
        }
        // sidedSuccess gives SUCCESS on the client and CONSUME on the server.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
