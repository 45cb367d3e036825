package com.valreria.closingtime.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Marker for blocks on the store's light circuit. Such blocks carry the
 * vanilla boolean "lit" blockstate property.
 */
public interface StoreLight {

    BooleanProperty LIT = BlockStateProperties.LIT;

    /**
     * Checks the block only, not the LIT value, so lights that are off count too.
     */
    static boolean is(BlockState state) {
        return state.getBlock() instanceof StoreLight;
    }
}
