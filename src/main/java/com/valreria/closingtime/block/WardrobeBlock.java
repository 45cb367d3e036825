package com.valreria.closingtime.block;

import com.valreria.closingtime.entity.SeatEntity;
import com.valreria.closingtime.entity.StaffEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The wardrobe: a tall storage block that is also a hiding spot. A plain use puts the player
 * inside it; sneaking uses it as regular storage.
 */
public class WardrobeBlock extends TallStorageBlock {

    public WardrobeBlock(BlockBehaviour.Properties properties, VoxelShape shape, int rows, SoundEvent open, SoundEvent close) {
        super(properties, shape, rows, open, close);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Sneaking falls back to the storage behaviour.
        if (player.isSecondaryUseActive()) return super.useWithoutItem(state, level, pos, player, hit);

        // Both halves hide the player at the lower position, so a wardrobe has one seat.
        BlockPos lower = TallStorageBlock.lower(state, pos);
        // Seating, messages and witness reactions happen only on the server.
        if (!level.isClientSide) {
            // Collect staff that can see the player before they hide.
            List<StaffEntity> witnesses = level.getEntitiesOfClass(StaffEntity.class,
                    new AABB(lower).inflate(32), staff -> staff.witnesses(player));
            // Witnesses reach 32 blocks each way, a 65-block box around the lower half. If the
            // seat is taken, nothing else runs and the witnesses see no hiding.
            if (!SeatEntity.sit(player, lower, 0.05, true)) {
                player.displayClientMessage(
                        Component.translatable("closingtime.wardrobe.taken").withStyle(ChatFormatting.GRAY), true);
                return InteractionResult.FAIL;
            }
            level.playSound(null, lower, SoundEvents.WOODEN_DOOR_CLOSE, SoundSource.BLOCKS, 0.7f, 0.9f);
            player.displayClientMessage(
                    Component.translatable("closingtime.wardrobe.hiding").withStyle(ChatFormatting.DARK_GRAY), true);
            // Staff that saw the player hide react to the hiding spot.
            witnesses.forEach(staff -> staff.sawHiding(lower));
        }
        // SUCCESS on the client and CONSUME on the server, so only the client swings the arm.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
