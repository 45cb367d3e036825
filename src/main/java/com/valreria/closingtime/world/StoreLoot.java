/*
 * Holds the keys for the mod's loot tables and a server-side helper that rolls one table and
 * spills the items out of a block face. Each key is built once, when the class loads, through
 * key(). dropFrom looks its key up in the server's reloadable registries on every call, so it
 * always uses the tables as currently loaded.
 */
package com.valreria.closingtime.world;

import com.valreria.closingtime.ClosingTime;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

/**
 * Loot-table keys and a helper for dropping the result from a face.
 *
 * <p>Tables live under the mod's own namespace, grouped as
 * {@code chests/}, {@code furniture/}, {@code landmark/} and {@code gameplay/}.
 */
public final class StoreLoot {

    /**
     * Every constant below is built here, so each key names a table in the loot-table registry
     * under ClosingTime.id(path). Renaming a path string changes which table the key resolves to.
     */
    private static ResourceKey<LootTable> key(String path) {
        return ResourceKey.create(Registries.LOOT_TABLE, ClosingTime.id(path));
    }

    // ---- storerooms ----
    public static final ResourceKey<LootTable> WAREHOUSE = key("chests/warehouse");
    public static final ResourceKey<LootTable> CAFETERIA = key("chests/cafeteria");
    public static final ResourceKey<LootTable> MARKET = key("chests/market");

    // ---- furniture ----
    public static final ResourceKey<LootTable> BEDSIDE = key("furniture/bedside");
    public static final ResourceKey<LootTable> DRESSER = key("furniture/dresser");
    public static final ResourceKey<LootTable> WARDROBE = key("furniture/wardrobe");
    public static final ResourceKey<LootTable> KITCHEN = key("furniture/kitchen");
    public static final ResourceKey<LootTable> FRIDGE = key("furniture/fridge");
    public static final ResourceKey<LootTable> OFFICE = key("furniture/office");
    public static final ResourceKey<LootTable> BATHROOM = key("furniture/bathroom");
    public static final ResourceKey<LootTable> BOOKCASE = key("furniture/bookcase");

    // ---- landmarks ----
    public static final ResourceKey<LootTable> CAMP = key("landmark/camp");
    public static final ResourceKey<LootTable> TOWN = key("landmark/town");
    public static final ResourceKey<LootTable> LOCKER = key("landmark/locker");
    public static final ResourceKey<LootTable> CHECKOUT = key("landmark/checkout");
    public static final ResourceKey<LootTable> CANDLES = key("landmark/candles");
    public static final ResourceKey<LootTable> MAZE = key("landmark/maze");

    // ---- gameplay ----
    public static final ResourceKey<LootTable> FLATPACK = key("gameplay/flatpack");
    public static final ResourceKey<LootTable> VENDING = key("gameplay/vending");

    /**
     * The class has only static members, so the private constructor stops anyone from creating an
     * instance.
     */
    private StoreLoot() {
    }

    /**
     * Roll {@code table} (server-side) and pop the results from {@code face} of
     * {@code pos} as floor loot.
     */
    public static void dropFrom(ServerLevel level, BlockPos pos, Direction face, ResourceKey<LootTable> table) {
        // The table is fetched at drop time rather than cached, so a reload of the data takes
        // effect on the next drop.
        LootTable loot = level.getServer().reloadableRegistries().getLootTable(table);
        // The CHEST set is given only ORIGIN, placed at the block's centre, so the table can't
        // rely on context such as an entity or a tool.
        LootParams params = new LootParams.Builder(level)
                .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(pos))
                .create(LootContextParamSets.CHEST);
        // The roll may return an empty list, and then nothing is dropped.
        List<ItemStack> items = loot.getRandomItems(params);
        for (ItemStack stack : items) {
            // Each stack is popped from the same face on its own, so every stack becomes a
            // separate item on the floor.
            Block.popResourceFromFace(level, pos, face, stack);
        }
    }
}
