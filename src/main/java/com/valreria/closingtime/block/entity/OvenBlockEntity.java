package com.valreria.closingtime.block.entity;

import com.valreria.closingtime.night.StoreNight;
import com.valreria.closingtime.registry.ModBlockEntities;
import com.valreria.closingtime.world.StoreLevels;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.SmokerMenu;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A smoker-like oven that needs no fuel outside the store, or inside it while the store is open. */
public class OvenBlockEntity extends AbstractFurnaceBlockEntity {

    // Indices of the burn-time slots in dataAccess.
    private static final int LIT_TIME = 0;
    private static final int LIT_DURATION = 1;

    public OvenBlockEntity(BlockPos pos, BlockState state) {
        // Cooks smoker recipes.
        super(ModBlockEntities.OVEN.get(), pos, state, RecipeType.SMOKING);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, OvenBlockEntity oven) {
        // Keep the oven fueled while it has power and something to cook.
        boolean lit = !StoreLevels.isStore(level) || !StoreNight.isClosedAt(level);
        // Lit outside the store dimension, or inside it while the store is open. The oven only
        // burns with something in input slot 0.
        if (lit && !oven.getItem(0).isEmpty()) {
            // Resetting both values to 200 every tick means the vanilla tick always finds the oven
            // burning. It never needs to take fuel while this holds.
            oven.dataAccess.set(LIT_TIME, 200);
            oven.dataAccess.set(LIT_DURATION, 200);
        }
        // Runs after the burn values are set, so the vanilla tick sees them this same tick.
        AbstractFurnaceBlockEntity.serverTick(level, pos, state, oven);
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.closingtime.oven");
    }

    @Override
    protected AbstractContainerMenu createMenu(int id, Inventory inventory) {
        // Reuse the smoker screen - it's the same shape as the smoker
        return new SmokerMenu(id, inventory, this, dataAccess);
    }
}
