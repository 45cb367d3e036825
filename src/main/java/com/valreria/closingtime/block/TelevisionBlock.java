package com.valreria.closingtime.block;

import com.valreria.closingtime.night.StoreNight;
import com.valreria.closingtime.registry.ModSounds;
import com.valreria.closingtime.world.StoreLevels;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A television. Right-click toggles it — but it refuses to switch on while
 * the power is out in a closed store.
 *
 * While a TV is on it plays static, louder and drawing attention once the
 * store has closed.
 *
 * With the power out, an off TV near a player may switch itself on.
 */
public class TelevisionBlock extends FurnitureBlock {

    /** Off by default. */
    public static final BooleanProperty ON = BooleanProperty.create("on");

    public TelevisionBlock(BlockBehaviour.Properties properties, VoxelShape shape) {
        super(properties, shape);
        registerDefaultState(defaultBlockState().setValue(ON, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(ON);
    }

    /** A store level after closing: no mains power. */
    private static boolean powerOut(Level level) {
        // Power is out only in a store level after closing. Elsewhere TVs always switch on.
        return StoreLevels.isStore(level) && StoreNight.isClosedAt(level);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        if (!level.isClientSide) {
            boolean on = !state.getValue(ON);
            // Only switching on is refused. A TV can always be turned off.
            if (on && powerOut(level)) {
                player.displayClientMessage(Component.translatable("closingtime.no_power")
                        .withStyle(ChatFormatting.GRAY), true);
                // Returns without changing the state, so the TV stays off and no tick is
                // scheduled.
                return InteractionResult.SUCCESS;
            }
            switchTo(level, pos, state, on);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    /** Switching a TV on starts its static tick loop. */
    private void switchTo(Level level, BlockPos pos, BlockState state, boolean on) {
        level.setBlock(pos, state.setValue(ON, on), Block.UPDATE_ALL);
        level.playSound(null, pos, SoundEvents.STONE_BUTTON_CLICK_ON, SoundSource.BLOCKS, 0.5f, on ? 1.5f : 1.0f);
        // The first static plays 5 ticks after switching on. Turning off schedules nothing.
        if (on) level.scheduleTick(pos, this, 5);
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!state.getValue(ON)) return; // switched off since it was scheduled
        boolean dark = StoreNight.isClosedAt(level);
        // Quiet by day, full volume once the store has closed.
        level.playSound(null, pos, ModSounds.TV_STATIC.get(), SoundSource.BLOCKS,
                dark ? 1.0f : 0.35f, 0.9f + random.nextFloat() * 0.2f);
        if (dark) StoreNight.noise(level, pos, 16); // a night TV is found by sound
        // Reschedules every 40 ticks (two seconds at 20 ticks per second) until a tick finds the
        // TV off.
        level.scheduleTick(pos, this, 40);
    }

    /**
     * Only off TVs tick randomly, so an on TV is driven by its scheduled loop alone.
     */
    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        return !state.getValue(ON);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Each random tick during a power-out has a 1-in-3 chance.
        if (!powerOut(level) || random.nextInt(3) != 0) return;
        // Only switch on by itself with a player close by.
        if (level.getNearestPlayer(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 14.0, false) == null) return;
        // Starts the static loop as a normal switch-on would, even with the power out.
        switchTo(level, pos, state, true);
    }
}
