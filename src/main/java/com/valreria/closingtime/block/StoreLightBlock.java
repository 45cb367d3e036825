/*
 * Defines a plain full block whose only state is the LIT flag from StoreLight, lit by default, so
 * code that switches store lights can toggle it through that state.
 */
package com.valreria.closingtime.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/** A ceiling light or light panel of the store, switched through its LIT state. */
public class StoreLightBlock extends Block implements StoreLight {

    public static final MapCodec<StoreLightBlock> CODEC = simpleCodec(StoreLightBlock::new);

    public StoreLightBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // LIT must already be in the state definition, which createBlockStateDefinition provides,
        // or setValue would throw.
        registerDefaultState(stateDefinition.any().setValue(LIT, true));
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // This is the only property, so the block has exactly two states, lit and unlit.
        builder.add(LIT);
    }
}
