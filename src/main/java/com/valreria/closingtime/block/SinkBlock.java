package com.valreria.closingtime.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A kitchen sink or bathroom vanity: storage furniture with the cupboard under the basin. */
public class SinkBlock extends StorageFurnitureBlock {

    public SinkBlock(BlockBehaviour.Properties properties, VoxelShape shape, int rows, SoundEvent open, SoundEvent close) {
        super(properties, shape, rows, open, close);
    }
}
