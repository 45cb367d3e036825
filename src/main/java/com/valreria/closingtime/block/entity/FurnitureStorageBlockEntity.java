/*
 * Holds a furniture piece's inventory and serves it through a standard chest menu. The slot count
 * and menu height come from the StorageFurniture block the entity sits in, read from the block
 * state each time, so that block must implement StorageFurniture. A viewer count, raised in
 * startOpen and lowered in stopOpen, plays the block's open sound on the first opening and its
 * close sound when the last viewer leaves. Saving and loading try the loot-table hooks first, so
 * an unrolled loot table is stored in place of items.
 */
package com.valreria.closingtime.block.entity;

import com.valreria.closingtime.block.StorageFurniture;
import com.valreria.closingtime.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The storage inside a furniture piece: nine slots per row of its block, a chest menu of those
 * rows, and the piece's own sounds as the first viewer opens it and the last one closes it.
 */
public class FurnitureStorageBlockEntity extends RandomizableContainerBlockEntity {

    private NonNullList<ItemStack> items;
    /**
     * The number of open menus on this container; kept in memory only and not saved.
     */
    private int viewers;

    public FurnitureStorageBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.STORAGE.get(), pos, state);
        // The block state is read during construction, so the state passed in must already belong
        // to a StorageFurniture block.
        items = NonNullList.withSize(rows() * 9, ItemStack.EMPTY);
    }

    private int rows() {
        return ((StorageFurniture) getBlockState().getBlock()).rows();
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable(getBlockState().getBlock().getDescriptionId());
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        // For example, 2 rows give GENERIC_9x2, and any count other than 1 or 2 uses the 9x3 type.
        MenuType<ChestMenu> type = switch (rows()) {
            case 1 -> MenuType.GENERIC_9x1;
            case 2 -> MenuType.GENERIC_9x2;
            default -> MenuType.GENERIC_9x3;
        };
        return new ChestMenu(type, containerId, inventory, this, rows());
    }

    @Override
    public void startOpen(Player player) {
        // The post-increment makes the sound play only when the count goes from 0 to 1.
        if (viewers++ == 0) playSound(((StorageFurniture) getBlockState().getBlock()).openSound());
    }

    @Override
    public void stopOpen(Player player) {
        // The viewers > 0 check keeps an extra stopOpen from driving the count below zero.
        if (viewers > 0 && --viewers == 0) playSound(((StorageFurniture) getBlockState().getBlock()).closeSound());
    }

    private void playSound(SoundEvent sound) {
        // Half volume and a pitch between 0.9 and 1.0; with a null player, every nearby listener
        // hears it.
        if (level != null) level.playSound(null, worldPosition, sound, SoundSource.BLOCKS, 0.5f, level.random.nextFloat() * 0.1f + 0.9f);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // The list is rebuilt at the block's current size, so slots not present in the tag end up
        // empty rather than keeping old stacks.
        items = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY);
        // When the tag names a loot table, that table takes the place of stored items.
        if (!tryLoadLootTable(tag)) ContainerHelper.loadAllItems(tag, items, registries);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (!trySaveLootTable(tag)) ContainerHelper.saveAllItems(tag, items, registries);
    }
}
