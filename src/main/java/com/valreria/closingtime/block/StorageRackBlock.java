/*
 * Stock rack with one boolean STOCKED property, true by default. Using a stocked rack on the
 * server clears the flag, gives the player one flat-pack box item and plays a sound. Using an
 * empty rack does nothing and passes. No code in this class sets STOCKED back to true.
 */
package com.valreria.closingtime.block;

import com.valreria.closingtime.registry.ModBlocks;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The stock rack: right-click a stocked rack to take a flat-pack box from it
 * (dropped at your feet if your inventory is full). After that it stays empty.
 */
public class StorageRackBlock extends Block {

    public static final MapCodec<StorageRackBlock> CODEC = simpleCodec(StorageRackBlock::new);

    /**
     * True while a box can still be taken. Placement uses the default state, so every newly placed
     * rack starts stocked.
     */
    public static final BooleanProperty STOCKED = BooleanProperty.create("stocked");

    public StorageRackBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(STOCKED, true));
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(STOCKED);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        // An empty rack returns PASS on both sides, so the click is not counted as handled.
        if (!state.getValue(STOCKED)) return InteractionResult.PASS;
        if (!level.isClientSide) {
            // The flag is cleared before the box is created, so each stocked state yields exactly
            // one box.
            level.setBlock(pos, state.setValue(STOCKED, false), Block.UPDATE_ALL);
            ItemStack box = new ItemStack(ModBlocks.FLATPACK_BOX.get());
            // Inventory.add returns false when the stack does not fully fit. Whatever remains is
            // then dropped at the player.
            if (!player.getInventory().add(box)) player.drop(box, false);
            level.playSound(null, pos, SoundEvents.WOOL_HIT, SoundSource.BLOCKS, 1f, 0.8f);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
