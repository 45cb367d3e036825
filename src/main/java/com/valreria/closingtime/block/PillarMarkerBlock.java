package com.valreria.closingtime.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The pillar bay number: 1–40, plus the three specials (??, 00, -1).
 * Right-click steps through the numeric aisles; sneak-right-click steps back.
 * A painted plate, no block entity.
 */
public class PillarMarkerBlock extends Block {

    public static final MapCodec<PillarMarkerBlock> CODEC = simpleCodec(PillarMarkerBlock::new);

    /** How many numeric aisles there are. */
    public static final int AISLES = 40;

    /** Labels per number; index == the block's "number" state. */
    public static final String[] LABELS;

    static {
        // Forty numeric labels plus three specials make 43 entries, indices 0–42.
        LABELS = new String[AISLES + 3];
        // Index i shows i + 1, so index 0 is "1" and index 39 is "40".
        for (int i = 0; i < AISLES; i++) LABELS[i] = Integer.toString(i + 1);
        LABELS[AISLES] = "??";
        LABELS[AISLES + 1] = "00";
        LABELS[AISLES + 2] = "-1";
    }

    /**
     * The range follows LABELS.length, so adding a label widens the state range.
     */
    public static final IntegerProperty NUMBER = IntegerProperty.create("number", 0, LABELS.length - 1);

    public PillarMarkerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(NUMBER, 23)); // "24" by default
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(NUMBER);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        if (!level.isClientSide) {
            // Cycles only through the numeric aisles; the specials are never reached by clicking.
            int step = player.isShiftKeyDown() ? AISLES - 1 : 1;
            // Sneaking adds AISLES - 1, which is minus one modulo 40: index 0 ("1") goes to 39
            // ("40"). A special index wraps into the numeric range, e.g. 42 + 1 = 43 % 40 = 3
            // ("4").
            level.setBlock(pos, state.setValue(NUMBER, (state.getValue(NUMBER) + step) % AISLES), Block.UPDATE_ALL);
            level.playSound(null, pos, SoundEvents.ITEM_FRAME_ROTATE_ITEM, SoundSource.BLOCKS, 0.6f, 1.2f);
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
