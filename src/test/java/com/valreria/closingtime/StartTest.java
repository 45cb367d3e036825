/*
 * Checks the mod against the shared host that TestHost boots once. Each test joins a fresh player
 * at a chosen clock time, either into the store level or the overworld. It then acts through item
 * use, block use, server ticks or direct calls, and reads back block states, light, chat and
 * action-bar text, sounds, cooldowns and the player's level and position. The tests share the
 * server and its levels, but `join` removes earlier players first, so only the blocks each test
 * places or clears carry over.
 */
package com.valreria.closingtime;

import static com.valreria.closingtime.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valreria.closingtime.block.ExitDoorBlock;
import com.valreria.closingtime.block.StorageFurniture;
import com.valreria.closingtime.block.StoreLight;
import com.valreria.closingtime.network.ModNetwork;
import com.valreria.closingtime.registry.*;
import com.valreria.closingtime.world.StoreLayout;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

/** The mod's start, the store's shell, travel and the store's rules. */
class StartTest {

    @Test
    void modStartRegistersEverything() {
        // For each registered block, the item check must agree with membership in the four
        // itemless blocks. `asItem()` yields `Items.AIR` for a block without an item, and the
        // block id is the failure message, so a mismatch names the block.
        for (var block : ModBlocks.BLOCKS.getEntries()) {
            boolean itemless = block == ModBlocks.FLASHLIGHT_BEAM || block == ModBlocks.STORE_ROOF
                    || block == ModBlocks.STORE_FOUNDATION || block == ModBlocks.STORE_LIGHT_PANEL;
            assertEquals(itemless, block.get().asItem() == Items.AIR, block.getId().toString());
            // Any block that is a `StorageFurniture` must be accepted by the STORAGE block entity
            // type, or its storage would have no block entity.
            if (block.get() instanceof StorageFurniture)
                assertTrue(ModBlockEntities.STORAGE.get().isValid(block.get().defaultBlockState()));
        }
        assertEquals(Rarity.EPIC, new ItemStack(ModBlocks.EXIT_DOOR.get()).getRarity());
        assertTrue(ModBlockEntities.OVEN.get().isValid(ModBlocks.OVEN.get().defaultBlockState()));
        assertTrue(DefaultAttributes.hasSupplier(ModEntities.STAFF.get()));
        assertTrue(DefaultAttributes.hasSupplier(ModEntities.MANAGER.get()));
        assertNotNull(BuiltInRegistries.SOUND_EVENT.get(ClosingTime.id("entity.manager.jumpscare")));
        assertSame(ModComponents.FLASHLIGHT_ON.get(), BuiltInRegistries.DATA_COMPONENT_TYPE.get(ClosingTime.id("flashlight_on")));
        assertNotNull(PayloadRegistrar.clientbound(ModNetwork.SanityPayload.TYPE));
        assertNotNull(SERVER.getCommands().getDispatcher().getRoot().getChild("closingtime"));
        // The generator's simple class name, with "ChunkGenerator" removed and lowercased, must
        // read "store"; for example a class named StoreChunkGenerator gives "store".
        assertEquals("store", store().getChunkSource().getGenerator().getClass().getSimpleName().replace("ChunkGenerator", "").toLowerCase());
    }

    @Test
    void storeShellHasFloorCeilingLightsRoofArrowsAndPillars() {
        // Joins at the centre of chunk (32, 32), which is block 520 on x and z, so that chunk is
        // generated before the checks.
        ServerPlayer player = join(store(), 1000, 32 * 16 + 8, 2, 32 * 16 + 8);
        ServerLevel level = player.serverLevel();
        // The north-west corner of chunk (32, 32) at y 0. The offsets below give the layers:
        // foundation at y 0, floor at y 1, ceiling, light and panel at y 8, roof at y 9.
        BlockPos o = new BlockPos(32 * 16, 0, 32 * 16);
        assertSame(ModBlocks.STORE_FOUNDATION.get(), level.getBlockState(o).getBlock());
        assertSame(ModBlocks.STORE_FLOOR.get(), level.getBlockState(o.offset(1, 1, 4)).getBlock());
        assertSame(ModBlocks.STORE_CEILING.get(), level.getBlockState(o.offset(0, 8, 0)).getBlock());
        var light = level.getBlockState(o.offset(1, 8, 2));
        assertSame(ModBlocks.STORE_LIGHT.get(), light.getBlock());
        // A store light must generate in its lit state.
        assertTrue(light.getValue(StoreLight.LIT));
        assertSame(ModBlocks.STORE_LIGHT_PANEL.get(), level.getBlockState(o.offset(0, 8, 2)).getBlock());
        assertSame(ModBlocks.STORE_ROOF.get(), level.getBlockState(o.offset(5, 9, 5)).getBlock());
        assertSame(ModBlocks.FLOOR_ARROW.get(), level.getBlockState(o.offset(1, 1, 6)).getBlock());
        assertSame(ModBlocks.PILLAR_MARKER.get(), level.getBlockState(o.offset(2, 4, 2)).getBlock());
        // Block light at y 6 under the light at (1, 8, 2) must be above 10, so the lit block
        // really emits light down into the aisle.
        assertTrue(level.getBrightness(LightLayer.BLOCK, o.offset(1, 6, 2)) > 10);
    }

    @Test
    void catalogTakesThePlayerToTheStoreAndTellsTheTimeInside() {
        ServerPlayer player = join(SERVER.overworld(), 1000, -20.5, 64, 37.5);
        // Used in the overworld, the catalog consumes the use and moves the player into the store
        // level at a fixed spot, with a chime, a chat line and a cooldown.
        assertEquals(InteractionResult.CONSUME, use(player, ModItems.STORE_CATALOG.get()));
        ServerLevel store = player.serverLevel();
        assertSame(store(), store);
        assertEquals(new BlockPos(-31, 2, 33), player.blockPosition());
        assertTrue(store.playedSounds.stream().anyMatch(s -> s.sound() == SoundEvents.AMETHYST_BLOCK_CHIME));
        assertTrue(text(player.chatMessages).endsWith("The catalog pulls you in. Welcome to the store."));
        assertTrue(player.getCooldowns().isOnCooldown(ModItems.STORE_CATALOG.get()));

        player.chatMessages.clear();
        // One cooldown tick clears the catalog's cooldown so the next use goes through.
        player.getCooldowns().tick();
        tick(100);
        // Used inside the store, the catalog reports the time and the nights survived instead of
        // moving the player.
        use(player, ModItems.STORE_CATALOG.get());
        assertEquals("The store closes in 10 minutes.\nNights survived: 0", text(player.chatMessages));
        player.chatMessages.clear();
        // Day time 38000 is 14000 ticks into the second day, and the expected text counts it as
        // night 2. This clock is set on the store level itself, not through `join`.
        store.setDayTime(24000 + 14000);
        use(player, ModItems.STORE_CATALOG.get());
        assertEquals("The store opens again in 8 minutes. This is night 2.\nNights survived: 0", text(player.chatMessages));
        var tooltip = new ItemStack(ModItems.STORE_CATALOG.get()).getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL);
        assertEquals("Use it to visit the store. Inside, it tells the time.", tooltip.get(1).getString());
    }

    @Test
    void arrivalWelcomesOnceAndMovesPlayersOutOfTheCeiling() {
        // Joins at y 20, above the roof at y 9. The player must be moved down to y 2 and onto
        // another column.
        ServerPlayer player = join(store(), 1000, 100.5, 20, 200.5);
        assertEquals(new BlockPos(97, 2, 193), player.blockPosition());
        assertTrue(text(player.chatMessages).startsWith("Welcome to the store!"));
        // The welcome takes three chat lines on the first arrival.
        assertEquals(3, player.chatMessages.size());
        player.hurt(player.level().damageSources().genericKill(), 1000);
        assertTrue(player.isDeadOrDying());
        // Respawn returns a new player object, so its chat list starts empty.
        ServerPlayer respawned = SERVER.getPlayerList().respawn(player, false);
        use(respawned, ModItems.STORE_CATALOG.get());
        assertSame(store(), respawned.level());
        // After respawning, the catalog prints only its own line and the welcome is not repeated.
        assertEquals("The catalog pulls you in. Welcome to the store.", text(respawned.chatMessages));
        for (int y = 8; y <= 9; y++) store().setBlock(new BlockPos(100, y, 200), Blocks.AIR.defaultBlockState(), 3); // a hole
        // With the ceiling and roof cleared at (100, 200), a player joining at y 8 in that hole is
        // still put on the floor at y 2. The delta of 0 demands the exact height.
        assertEquals(2, join(store(), 1000, 100.5, 8, 200.5).getY(), 0);
    }

    @Test
    void outsideTheBoundsHurts() {
        ServerPlayer player = join(store(), 1000, 300.5, 2, 300.5);
        // y 10 lies above the roof, so it is outside the store's bounds.
        player.teleportTo(300.5, 10, 300.5);
        tick(20);
        // From the default 20 health, 20 ticks outside must cost at least 8 health.
        assertTrue(player.getHealth() <= 12, "health " + player.getHealth());
        assertEquals("You shouldn't be here.", player.actionBarMessages.get(0).getString());
    }

    @Test
    void noSleepingInTheClosedStore() {
        // The overworld clock is at 14000, and the bed's head is placed two blocks east of the
        // player.
        ServerPlayer player = join(store(), 14000, 400.5, 2, 400.5);
        BlockPos bed = new BlockPos(402, 2, 400);
        player.level().setBlock(bed, Blocks.RED_BED.defaultBlockState().setValue(BedBlock.PART, BedPart.HEAD), 3);
        assertEquals(Player.BedSleepingProblem.OTHER_PROBLEM, player.startSleepInBed(bed));
        assertEquals("You can't sleep in here after closing.", text(player.actionBarMessages));
        SERVER.overworld().setDayTime(23100);
        // At overworld time 23100 the same bed reports no problem (null).
        assertNull(player.startSleepInBed(bed));
    }

    @Test
    void exitDoorLeadsOutOfTheStore() {
        // Steps east from chunk (16, 0) until `StoreLayout` marks an exit chunk.
        int cx = 16, cz = 0;
        while (!StoreLayout.isExit(SEED, cx, cz)) cx++;
        ServerPlayer player = join(store(), 1000, cx * 16 + 8, 2, cz * 16 + 8);
        BlockPos door = null;
        for (int i = 0; i < 256 && door == null; i++) {
            // Scans the chunk's 256 columns at y 2: `i / 16` is the x offset and `i % 16` is the z
            // offset.
            BlockPos pos = new BlockPos(cx * 16 + i / 16, 2, cz * 16 + i % 16);
            if (player.level().getBlockState(pos).getBlock() instanceof ExitDoorBlock) door = pos;
        }
        // The main hand is still empty, so this is a bare right click on the door's top face.
        useOn(player, door);
        assertSame(SERVER.overworld(), player.level());
        // The door sends the player to the overworld's shared spawn.
        assertEquals(SERVER.overworld().getSharedSpawnPos(), player.blockPosition());
    }
}
