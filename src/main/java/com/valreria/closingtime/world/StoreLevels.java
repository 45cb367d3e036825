/*
 * Recognises the store dimension by its dimension type key and places players at the start of a
 * chunk's aisle lane.
 */
package com.valreria.closingtime.world;

import com.valreria.closingtime.ClosingTime;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

public final class StoreLevels {
    public static final ResourceKey<DimensionType> STORE_TYPE = ResourceKey.create(
            Registries.DIMENSION_TYPE, ClosingTime.id("store"));

    public static boolean isStore(Level level) {
        // Null levels count as not the store.
        return level != null && level.dimensionTypeRegistration().is(STORE_TYPE);
    }

    /** Teleport a player into the aisle lane of the chunk containing (x, z). */
    public static void teleportToAisle(ServerPlayer player, ServerLevel level, double x, double z) {
        // >> 4 << 4 rounds down to the chunk's first block, including negatives (x = -3.2 floors
        // to -4, becomes -16, then -15), and +1 lands on lane x=1.
        int ax = (((int) Math.floor(x)) >> 4 << 4) + 1;
        int az = (((int) Math.floor(z)) >> 4 << 4) + 1;
        // The player is centred in the block at floor level, keeping their yaw with pitch reset to
        // level.
        player.teleportTo(level, ax + 0.5, StoreLayout.BASE_Y, az + 0.5, player.getYRot(), 0F);
    }

    private StoreLevels() {}
}
