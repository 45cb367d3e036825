package com.valreria.closingtime.block;

import com.valreria.closingtime.night.StoreNight;
import com.valreria.closingtime.world.StoreLoot;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A two-block-tall vending machine built on {@link TallFurnitureBlock}.
 *
 * <p>Using a powered machine drops {@link com.valreria.closingtime.world.StoreLoot#VENDING} loot out of
 * the front and makes noise. An empty machine reports that it is sold out, and an unpowered one
 * shows a message instead. Stock refills slowly while powered.
 */
public class VendingMachineBlock extends TallFurnitureBlock implements StoreLight {

    /**
     * Upper bound of STOCK and the stock of a new machine. Random ticks stop at this value, so
     * stock never goes past it.
     */
    public static final int MAX_STOCK = 4;
    /** Items left before the machine is sold out. */
    public static final IntegerProperty STOCK = IntegerProperty.create("stock", 0, MAX_STOCK);

    public VendingMachineBlock(BlockBehaviour.Properties properties, VoxelShape shape) {
        super(properties, shape);
        // New machines start powered and full. Placement then sets LIT from the store's state.
        registerDefaultState(defaultBlockState().setValue(LIT, true).setValue(STOCK, MAX_STOCK));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // Both halves carry LIT and STOCK. The use and tick code read them from the lower half.
        builder.add(LIT, STOCK);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        // A machine placed while the store is closed starts unpowered. A null from super means
        // placement was refused and is passed on unchanged.
        return state == null ? null : state.setValue(LIT, !StoreNight.isClosedAt(context.getLevel()));
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The client only reports success. Stock, loot and sounds are decided on the server.
        if (!(level instanceof ServerLevel server)) return InteractionResult.SUCCESS;

        // The lower half holds the state that counts, whichever half was clicked.
        BlockPos lower = TallStorageBlock.lower(state, pos);
        BlockState lowerState = level.getBlockState(lower);
        // If the lower half is not this block, the interaction is left to others.
        if (!lowerState.is(this)) return InteractionResult.PASS;

        if (!lowerState.getValue(LIT)) {
            player.displayClientMessage(
                    Component.translatable("closingtime.no_power").withStyle(ChatFormatting.GRAY), true);
            return InteractionResult.SUCCESS;
        }

        int stock = lowerState.getValue(STOCK);
        if (stock == 0) {
            player.displayClientMessage(
                    Component.translatable("closingtime.vending.sold_out").withStyle(ChatFormatting.GRAY), true);
            level.playSound(null, lower, SoundEvents.DISPENSER_FAIL, SoundSource.BLOCKS, 0.8F, 1.2F);
            return InteractionResult.SUCCESS;
        }

        // Stock is lowered before the loot drops, so each use spends exactly one item.
        setStock(level, lower, lowerState, stock - 1);
        Direction out = lowerState.getValue(FACING);
        StoreLoot.dropFrom(server, lower, out, StoreLoot.VENDING);
        level.playSound(null, lower, SoundEvents.DISPENSER_DISPENSE, SoundSource.BLOCKS, 1f, 0.8f);
        // Dispensing makes noise in the store.
        StoreNight.noise(level, lower, 10);
        return InteractionResult.SUCCESS;
    }

    /** Writes stock to both halves so either one reads the same. */
    private void setStock(Level level, BlockPos lower, BlockState lowerState, int stock) {
        level.setBlock(lower, lowerState.setValue(STOCK, stock), Block.UPDATE_ALL);
        BlockState upper = level.getBlockState(lower.above());
        // Writes the upper half only if it is still this block. A lone lower half still updates.
        if (upper.is(this)) {
            level.setBlock(lower.above(), upper.setValue(STOCK, stock), Block.UPDATE_ALL);
        }
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        // Only the lower half ticks; setStock keeps the upper half in step.
        return state.getValue(HALF) == DoubleBlockHalf.LOWER && state.getValue(STOCK) < MAX_STOCK;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Stock refills slowly while powered; an unpowered machine stays as it is.
        if (!state.getValue(LIT)) return;
        // Each random tick has a 1 in 6 chance of adding one item. isRandomlyTicking stops the
        // ticks once stock reaches MAX_STOCK.
        if (random.nextInt(6) == 0) {
            setStock(level, pos, state, state.getValue(STOCK) + 1);
        }
    }
}
