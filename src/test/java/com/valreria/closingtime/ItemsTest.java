/*
 * Tests the flashlight, the foods and the spawn eggs in a test server, each test standing a player
 * at y 64 on a single cobblestone block at its own x. The flashlight tests run ticks and then read
 * the beam blocks the light leaves, the item's damage value, which serves as spent battery, and
 * its tooltip text. The food test reads hunger and the coffee's speed effect, and the egg test
 * counts the entities spawned above the floor.
 */
package com.valreria.closingtime;

import static com.valreria.closingtime.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valreria.closingtime.entity.*;
import com.valreria.closingtime.registry.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** The flashlight, the foods and the spawn eggs. */
class ItemsTest {

    private static ServerPlayer at(int x) {
        ServerPlayer p = join(SERVER.overworld(), 1000, x + 0.5, 64, 0.5);
        // The cobblestone under the player's feet is the only block placed, so beams end at
        // whatever wall a test adds.
        p.level().setBlock(new BlockPos(x, 63, 0), Blocks.COBBLESTONE.defaultBlockState(), 3);
        return p;
    }

    private static String tip(ItemStack stack) {
        // The tooltip lines are joined by text(), one line per row, such as
        // "Flashlight\nOn\nBattery: 5:57".
        return text(stack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL));
    }

    private static boolean beam(ServerPlayer player, BlockPos pos) {
        // A beam counts only if the block at pos is the mod's beam block, so air or other blocks
        // return false.
        return player.level().getBlockState(pos).is(ModBlocks.FLASHLIGHT_BEAM.get());
    }

    @Test
    void flashlightLightsWhereThePlayerLooksAndDrains() {
        ServerPlayer player = at(7000);
        // The wall is six blocks south of the player, at eye height, y 65.
        BlockPos wall = new BlockPos(7000, 65, 6), eye = new BlockPos(7000, 65, 0);
        player.level().setBlock(wall, Blocks.COBBLESTONE.defaultBlockState(), 3);
        use(player, ModItems.FLASHLIGHT.get());
        ItemStack light = player.getMainHandItem();
        // This beam is placed by hand, not by the flashlight, and it must survive the light's own
        // clean-up.
        BlockPos untracked = new BlockPos(7003, 64, 3); // a beam left from before a restart
        player.level().setBlock(untracked, ModBlocks.FLASHLIGHT_BEAM.get().defaultBlockState(), 3);
        assertTrue(player.serverLevel().playedSounds.stream().anyMatch(s -> s.sound() == ModSounds.FLASHLIGHT_CLICK.get()));
        tick(40);
        assertTrue(beam(player, wall.north()) && beam(player, eye) && !beam(player, untracked));
        // The battery drains one damage point per 20 ticks, so 40 ticks give 2. "5:57" is 357
        // seconds left, which puts a full battery at 359.
        assertEquals(2, light.getDamageValue());
        assertEquals("Flashlight\nOn\nBattery: 5:57", tip(light));
        // Turning to yaw 180 aims the light away from the wall; the beam by the wall goes out and
        // the one at the eye stays.
        player.setYRot(180);
        tick(12);
        assertFalse(beam(player, wall.north()));
        assertTrue(beam(player, eye));
        // A second use turns the light off, and its remaining beam is cleared within 12 ticks.
        player.gameMode.useItem(player, player.level(), light, InteractionHand.MAIN_HAND);
        tick(12);
        assertFalse(beam(player, eye));
    }

    @Test
    void flashlightBatteryRules() {
        ServerPlayer player = at(7100);
        ItemStack light = new ItemStack(ModItems.FLASHLIGHT.get()), pocket = light.copy();
        // A copy that is switched on but only carried in slot 5 must not drain, so its damage
        // stays 0.
        pocket.set(ModComponents.FLASHLIGHT_ON.get(), true);
        player.getInventory().setItem(5, pocket);
        // Starting at 357, the 40 ticks use the last 2 points, the light switches itself off, and
        // the tooltip shows 0:00.
        light.setDamageValue(357);
        player.setItemInHand(InteractionHand.OFF_HAND, light);
        player.gameMode.useItem(player, player.level(), light, InteractionHand.OFF_HAND);
        tick(40);
        assertEquals(0, pocket.getDamageValue());
        assertEquals("Flashlight\nOff\nBattery: 0:00", tip(light));
        assertEquals("The flashlight's battery is dead.", text(player.actionBarMessages));
        player.gameMode.useItem(player, player.level(), light, InteractionHand.OFF_HAND);
        assertTrue(tip(light).contains("Off"));
        // Using a dead light leaves it off and sends the message again, two in all.
        assertEquals(2, player.actionBarMessages.size());

        player.setGameMode(GameType.CREATIVE);
        use(player, ModItems.FLASHLIGHT.get());
        tick(40);
        // In creative mode the light drains nothing.
        assertEquals(0, player.getMainHandItem().getDamageValue());
    }

    @Test
    void foodsFeedAndCoffeeIsAlwaysDrunk() {
        ServerPlayer player = at(7200);
        player.getFoodData().setFoodLevel(10);
        use(player, ModItems.MEATBALLS.get());
        tick(32);
        // Meatballs raise the food level from 10 to 18 after 32 ticks of eating.
        assertEquals(18, player.getFoodData().getFoodLevel());
        use(player, ModItems.CINNAMON_BUN.get());
        tick(16);
        assertEquals(20, player.getFoodData().getFoodLevel());
        // Meatballs cannot be eaten on a full bar, but the coffee is drunk anyway.
        assertFalse(use(player, ModItems.MEATBALLS.get()).consumesAction());
        use(player, ModItems.STORE_COFFEE.get());
        tick(32);
        var speed = player.getEffect(MobEffects.MOVEMENT_SPEED);
        assertEquals(0, speed.getAmplifier());
        assertEquals(900, speed.getDuration());
    }

    @Test
    void spawnEggsSpawnStaffAndManager() {
        ServerPlayer player = at(7300);
        BlockPos floor = new BlockPos(7300, 63, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.STAFF_SPAWN_EGG.get()));
        // Each egg used on the floor spawns its mob in the block above it.
        useOn(player, floor);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.MANAGER_SPAWN_EGG.get()));
        useOn(player, floor);
        AABB box = new AABB(floor.above());
        assertEquals(1, player.level().getEntitiesOfClass(StaffEntity.class, box).size());
        assertEquals(1, player.level().getEntitiesOfClass(ManagerEntity.class, box).size());
    }
}
