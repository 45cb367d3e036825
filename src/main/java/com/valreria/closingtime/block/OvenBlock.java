/*
 * Oven block built on the vanilla furnace base. Each placed oven gets an OvenBlockEntity, and
 * opening the block shows that entity's menu. On the server the ticker forwards every tick to
 * OvenBlockEntity.serverTick, while the client gets no ticker.
 */
package com.valreria.closingtime.block;

import com.valreria.closingtime.block.entity.OvenBlockEntity;
import com.valreria.closingtime.registry.ModBlockEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A deli/bakery oven: a furnace-style block backed by its own block entity,
 * ticked on the server only.
 */
public class OvenBlock extends AbstractFurnaceBlock {

    public static final MapCodec<OvenBlock> CODEC = simpleCodec(OvenBlock::new);

    public OvenBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends AbstractFurnaceBlock> codec() {
        return CODEC;
    }

    @Override
    protected void openContainer(Level level, BlockPos pos, Player player) {
        // If the position holds no OvenBlockEntity, for example after the entity was removed, no
        // menu opens.
        if (level.getBlockEntity(pos) instanceof OvenBlockEntity oven) {
            player.openMenu(oven);
        }
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new OvenBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                  BlockEntityType<T> type) {
        // createTickerHelper only yields a ticker when the requested type is
        // ModBlockEntities.OVEN, and returns null for any other type. The client side always gets
        // null, so ovens never tick there.
        return level.isClientSide
                ? null
                : createTickerHelper(type, ModBlockEntities.OVEN.get(),
                        (lvl, pos, st, oven) -> OvenBlockEntity.serverTick(lvl, pos, st, oven));
    }
}
