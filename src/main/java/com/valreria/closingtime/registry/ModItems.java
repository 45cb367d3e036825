package com.valreria.closingtime.registry;

import com.valreria.closingtime.item.CatalogItem;
import com.valreria.closingtime.item.FlashlightItem;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Items. Block items auto-register from {@link ModBlocks}, except for the beam, roof, foundation
 * and light panel, which get none, and the exit door, which gets its own.
 */
public final class ModItems {

    /**
     * The static block reads ModBlocks.BLOCKS, so initializing this class also initializes
     * ModBlocks. Every block must therefore be declared there before items are registered.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("closingtime");

    /** The store catalog. See {@link CatalogItem}. */
    public static final DeferredItem<CatalogItem> STORE_CATALOG = ITEMS.registerItem(
            "store_catalog", CatalogItem::new,
            new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));

    /** The flashlight, with 360 points of durability. See {@link FlashlightItem}. */
    public static final DeferredItem<FlashlightItem> FLASHLIGHT = ITEMS.registerItem(
            "flashlight", FlashlightItem::new,
            new Item.Properties().stacksTo(1).durability(FlashlightItem.BATTERY_SECONDS));

    /** Food. */
    public static final DeferredItem<Item> MEATBALLS = ITEMS.registerSimpleItem(
            "meatballs",
            new Item.Properties().food(new FoodProperties.Builder().nutrition(8).saturationModifier(0.8F).build()));

    /** Food, eaten quickly. */
    public static final DeferredItem<Item> CINNAMON_BUN = ITEMS.registerSimpleItem(
            "cinnamon_bun",
            new Item.Properties().food(new FoodProperties.Builder().nutrition(5).saturationModifier(0.5F).fast().build()));

    /** Drink: always edible, gives 45 seconds of Speed I. */
    public static final DeferredItem<Item> STORE_COFFEE = ITEMS.registerSimpleItem(
            "store_coffee",
            new Item.Properties()
                    .stacksTo(16)
                    .food(new FoodProperties.Builder()
                            .nutrition(1).saturationModifier(0.1F)
                            .alwaysEdible()
                            .effect(() -> new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 900, 0), 1.0F)
                            .build()));

    /** The Manager's spawn egg. */
    public static final DeferredItem<DeferredSpawnEggItem> MANAGER_SPAWN_EGG = ITEMS.registerItem(
            "manager_spawn_egg",
            props -> new DeferredSpawnEggItem(ModEntities.MANAGER, 0x141416, 0xF2F0EA, props),
            new Item.Properties());

    /** The Staff spawn egg. */
    public static final DeferredItem<DeferredSpawnEggItem> STAFF_SPAWN_EGG = ITEMS.registerItem(
            "staff_spawn_egg",
            props -> new DeferredSpawnEggItem(ModEntities.STAFF, 0xE8B92A, 0xE9DCCB, props),
            new Item.Properties());

    static {
        // Blocks not skipped here get plain block items; the exit door gets an epic-rarity one.
        for (DeferredHolder<Block, ? extends Block> entry : ModBlocks.BLOCKS.getEntries()) {
            // The skips compare holders by identity, so they match only the exact holder objects
            // declared in ModBlocks.
            if (entry == ModBlocks.FLASHLIGHT_BEAM) continue;
            // The exit door is skipped so the loop does not register its name a second time. It is
            // registered once, with epic rarity, after the loop.
            if (entry == ModBlocks.EXIT_DOOR) continue;
            if (entry == ModBlocks.STORE_ROOF || entry == ModBlocks.STORE_FOUNDATION) continue;
            if (entry == ModBlocks.STORE_LIGHT_PANEL) continue;
            ITEMS.registerSimpleBlockItem(entry);
        }
        // This runs after the loop, so the exit door item is registered after all the plain block
        // items.
        ITEMS.registerSimpleBlockItem(ModBlocks.EXIT_DOOR, new Item.Properties().rarity(Rarity.EPIC));
    }

    /**
     * Holds constants only and is never instantiated.
     */
    private ModItems() {}
}
