/*
 * Runs the mod's furniture blocks inside a live test server and checks the rules players meet.
 * Each test first stands a player on a 10 by 10 store floor at its own x, so pieces placed at z =
 * 2 never meet another test's pieces. Small helpers place an item by using it on the block below,
 * read block states, list dropped items, check the sounds the player heard and spawn staff. Tests
 * then drive the pieces through useOn calls, the shift key and server ticks. Some tests repeat a
 * case in the level from store() to show that the dark store cuts power to TVs and ovens.
 */
package com.valreria.closingtime;

import static com.valreria.closingtime.TestHost.*;
import static com.valreria.closingtime.registry.ModBlocks.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valreria.closingtime.block.*;
import com.valreria.closingtime.block.entity.*;
import com.valreria.closingtime.entity.*;
import com.valreria.closingtime.registry.*;
import com.valreria.closingtime.night.StoreNight;
import com.valreria.closingtime.world.StoreLoot;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Furniture and blocks, and the rules they rest on. Each test has its own x. */
class FurnitureTest {

    /** A player in the overworld at (x, 2, 0) facing south, on a floor; pieces go at z = 2. */
    private static ServerPlayer at(long time, int x) {
        // The player stands at the block's centre, x + 0.5 and z 0.5, with feet at y 2, so the
        // floor belongs one layer lower at y 1.
        ServerPlayer p = join(SERVER.overworld(), time, x + 0.5, 2, 0.5);
        // Each i maps to x - 4 + i % 10 and z i / 10 - 3. For example, i = 0 gives (x - 4, 1, -3)
        // and i = 99 gives (x + 5, 1, 6), which covers the player at z 0 and the pieces at z 2
        // with room to spare.
        for (int i = 0; i < 100; i++)
            p.level().setBlock(new BlockPos(x - 4 + i % 10, 1, i / 10 - 3), STORE_FLOOR.get().defaultBlockState(), 3);
        return p;
    }

    /** Places the block's item at pos by clicking the top of the block below it. */
    private static InteractionResult place(ServerPlayer p, BlockPos pos, ItemLike block) {
        // The item is put in the main hand only for this call, because useOn acts with whatever
        // the player holds.
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(block));
        // The use targets pos.below(), so the new block lands in pos itself.
        InteractionResult result = useOn(p, pos.below());
        // Emptying the hand again makes later useOn calls plain interactions with the piece
        // instead of further placements.
        p.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        return result;
    }

    private static BlockState st(ServerPlayer p, BlockPos pos) {
        return p.level().getBlockState(pos);
    }

    private static List<ItemEntity> items(ServerPlayer p, AABB box) {
        return p.level().getEntitiesOfClass(ItemEntity.class, box);
    }

    private static boolean heard(ServerPlayer p, SoundEvent sound) {
        // Sounds are matched by the identity of the SoundEvent object, so callers pass the
        // registered instance from get() or SoundEvents.
        return p.heardSounds.stream().anyMatch(s -> s.sound() == sound);
    }

    private static StaffEntity staff(ServerPlayer p, double x, double z) {
        // Staff are created from the registered entity type and stood at y 2, on the floor that
        // at() lays.
        StaffEntity staff = ModEntities.STAFF.get().create(p.level());
        staff.moveTo(x, 2, z);
        p.level().addFreshEntity(staff);
        return staff;
    }

    /** Random ticks as the level gives them: only while the block asks for them. */
    private static void randomTicks(ServerPlayer p, BlockPos pos, int n) {
        // The state is read again on every pass because a random tick may replace it. The loop
        // ends early once the block stops asking for ticks, just as the level would stop giving
        // them.
        for (int i = 0; i < n && st(p, pos).isRandomlyTicking(); i++)
            st(p, pos).randomTick(p.serverLevel(), pos, p.getRandom());
    }

    @Test
    void seatsHoldOnePlayerAndGoWithThePiece() {
        // Time 1000 is daytime, so nothing in this test involves the night.
        ServerPlayer p = at(1000, 10000);
        BlockPos chair = new BlockPos(10000, 2, 2);
        place(p, chair, CHAIR);
        useOn(p, chair);
        assertInstanceOf(SeatEntity.class, p.getVehicle());
        // 2.45 is the block base at y 2 plus a seat height of 0.45, the same offset NightTest
        // passes to SeatEntity.
        assertEquals(2.45, p.getY(), 1e-9);
        // The chair was placed facing the player, who looks south, and the seated player takes the
        // chair's facing, yaw 180.
        assertEquals(180, p.getYRot());
        ServerPlayer q = SERVER.getPlayerList().placeNewPlayer("sitter", p.serverLevel(), 10002.5, 2, 0.5);
        // A second player two blocks east gets PASS on the occupied chair and stays on foot.
        assertEquals(InteractionResult.PASS, useOn(q, chair));
        assertFalse(q.isPassenger());
        p.setShiftKeyDown(true);
        tick(2);
        assertFalse(p.isPassenger());
        // After two ticks of sneaking, the player is set down one block north of the chair, in
        // front of it, at (10000.5, 2, 1.5).
        assertEquals(new Vec3(10000.5, 2, 1.5), p.position());
        // The seat entity is gone once its rider leaves, so the chair can be used again, as the
        // next use by q shows.
        assertTrue(p.level().getEntitiesOfClass(SeatEntity.class, new AABB(chair)).isEmpty());
        useOn(q, chair);
        assertTrue(q.isPassenger());
        // Breaking the chair under a rider throws the rider off and removes the seat after one
        // tick.
        q.gameMode.destroyBlock(chair);
        tick(1);
        assertFalse(q.isPassenger());
        assertTrue(p.level().getEntitiesOfClass(SeatEntity.class, new AABB(chair)).isEmpty());
        place(p, chair.offset(2, 0, 0), TOILET);
        p.setShiftKeyDown(true);
        // A sneaking use on a toilet flushes it instead of sitting the player down.
        useOn(p, chair.offset(2, 0, 0));
        assertTrue(heard(p, ModSounds.TOILET_FLUSH.get()));
        assertFalse(p.isPassenger());
    }

    @Test
    void wardrobeHidesThePlayerFromStaffThatThenKnowTheSpot() {
        // Time 14000 is night, when staff react to what players do.
        ServerPlayer p = at(14000, 20000);
        BlockPos w = new BlockPos(20000, 2, 2);
        place(p, w, WARDROBE);
        // The staff stand 4.5 blocks north of the wardrobe's base.
        StaffEntity staff = staff(p, 20000.5, -2.5);
        // The use is made on the wardrobe's upper half, and the staff's destination still becomes
        // the base position w.
        useOn(p, w.above());
        assertTrue(StaffEntity.isHidden(p));
        assertEquals(w, staff.destination());
        assertEquals("You hide in the wardrobe. Sneak to step out.", text(p.actionBarMessages));
        ServerPlayer q = SERVER.getPlayerList().placeNewPlayer("seeker", p.serverLevel(), 20002.5, 2, 0.5);
        // A second player's plain use fails with a message while someone is hidden inside.
        assertEquals(InteractionResult.FAIL, useOn(q, w));
        assertEquals("Someone is already hiding in there.", text(q.actionBarMessages));
        q.setShiftKeyDown(true);
        // A sneaking use opens the wardrobe as storage, a three-row chest menu, even while it is
        // occupied.
        useOn(q, w);
        assertEquals(3, ((ChestMenu) q.containerMenu).getRowCount());
        p.setShiftKeyDown(true);
        tick(1);
        assertFalse(p.isPassenger());
        assertTrue(heard(p, SoundEvents.WOODEN_DOOR_OPEN));
    }

    @Test
    void aUseRightAfterGettingUpTakesTheNextSeat() {
        ServerPlayer p = at(14000, 25000);
        BlockPos chair = new BlockPos(25000, 2, 2), sofa = chair.east(), w = chair.west();
        place(p, chair, CHAIR);
        place(p, sofa, SOFA_GRAY);
        place(p, w, WARDROBE);
        useOn(p, chair);
        p.setShiftKeyDown(true);
        tick(1);
        p.setShiftKeyDown(false);
        // The use returns CONSUME one tick after getting up. The seat itself arrives on the
        // following tick, which is why a tick runs before the sofa's position is checked.
        assertEquals(InteractionResult.CONSUME, useOn(p, sofa));
        tick(1);
        assertEquals(sofa, ((SeatEntity) p.getVehicle()).furniturePos());
        // A wardrobe use while still seated on the sofa, then a dismount and a fresh use, still
        // ends with the player hidden.
        useOn(p, w);
        p.setShiftKeyDown(true);
        tick(2);
        p.setShiftKeyDown(false);
        useOn(p, w);
        tick(1);
        assertTrue(StaffEntity.isHidden(p));
    }

    @Test
    void storageOpensItsRowsUnpacksItsLootAndSpillsWhenBroken() {
        ServerPlayer p = at(14000, 30000);
        BlockPos d = new BlockPos(30000, 2, 2);
        place(p, d, DRESSER);
        // Seed 1 fixes which items the dresser's loot table gives.
        RandomizableContainer.setBlockEntityLootTable(p.level(), RandomSource.create(1), d, StoreLoot.DRESSER);
        // The staff stand about 7 blocks from the dresser, inside the radius of 8 that NightTest
        // gives opening a dresser.
        StaffEntity staff = staff(p, 30000.5, 9.5);
        useOn(p, d);
        assertEquals(2, ((ChestMenu) p.containerMenu).getRowCount());
        assertTrue(heard(p, SoundEvents.BARREL_OPEN));
        assertNotNull(staff.destination());
        var box = (FurnitureStorageBlockEntity) p.level().getBlockEntity(d);
        // Opening the dresser fills it from its loot table and clears the table, so a second
        // opening cannot roll it again.
        assertNull(box.getLootTable());
        int stacks = 0;
        // Counts the slots that are not empty, each filled slot being one stack that should spill
        // later.
        for (int i = 0; i < box.getContainerSize(); i++) stacks += box.getItem(i).isEmpty() ? 0 : 1;
        assertTrue(stacks > 0);
        p.closeContainer();
        assertTrue(heard(p, SoundEvents.BARREL_CLOSE));
        p.gameMode.destroyBlock(d);
        // The spilled stacks plus one more: the dresser's own item.
        assertEquals(stacks + 1, items(p, new AABB(d)).size());
    }

    @Test
    void televisionPlaysStaticAndWakesInTheDarkStore() {
        ServerPlayer p = at(14000, 40000);
        BlockPos tv = new BlockPos(40000, 2, 2);
        place(p, tv, TELEVISION);
        // The staff stand 12 blocks south of the TV.
        StaffEntity staff = staff(p, 40000.5, 14.5);
        useOn(p, tv);
        assertTrue(st(p, tv).getValue(TelevisionBlock.ON));
        tick(50);
        // Fifty ticks give two static sounds, both at full volume.
        assertEquals(List.of(1f, 1f), p.heardSounds.stream()
                .filter(s -> s.sound() == ModSounds.TV_STATIC.get()).map(s -> s.volume()).toList());
        assertNotNull(staff.destination());
        useOn(p, tv);
        assertFalse(st(p, tv).getValue(TelevisionBlock.ON));

        // The same case in the store level at night, where the TV starts without power.
        ServerPlayer s = join(store(), 14000, 40000.5, 2, 0.5);
        BlockPos off = s.blockPosition().offset(2, 0, 0);
        s.level().setBlock(off, TELEVISION.get().defaultBlockState(), 3);
        useOn(s, off);
        assertEquals("No power.", text(s.actionBarMessages));
        assertFalse(st(s, off).getValue(TelevisionBlock.ON));
        // Up to 60 random ticks, stopping early once the block no longer ticks; the TV must switch
        // itself on within them.
        randomTicks(s, off, 60);
        assertTrue(st(s, off).getValue(TelevisionBlock.ON));
    }

    @Test
    void vendingMachineSellsFourFromItsFront() {
        ServerPlayer p = at(1000, 50000);
        BlockPos v = new BlockPos(50000, 2, 2);
        place(p, v, VENDING_MACHINE);
        // Five uses on the upper half: the first four each sell one item, and the fifth finds the
        // stock at 0.
        for (int i = 0; i < 5; i++) useOn(p, v.above());
        // The items drop in the block north of the machine, its front, because the machine faces
        // the player who placed it.
        assertEquals(4, items(p, new AABB(v.north())).size());
        assertEquals(0, st(p, v).getValue(VendingMachineBlock.STOCK));
        // Both halves report the same stock.
        assertEquals(0, st(p, v.above()).getValue(VendingMachineBlock.STOCK));
        assertEquals("Sold out.", text(p.actionBarMessages));
    }

    @Test
    void flatpackBoxUnpacksIntoLoot() {
        ServerPlayer p = at(1000, 60000);
        BlockPos b = new BlockPos(60000, 2, 2);
        place(p, b, FLATPACK_BOX);
        useOn(p, b);
        // Unpacking removes the box block entirely and leaves one loot item in the block above it.
        assertTrue(st(p, b).isAir());
        assertEquals(1, items(p, new AABB(b.above())).size());
        assertTrue(heard(p, SoundEvents.BUNDLE_DROP_CONTENTS) && heard(p, SoundEvents.WOOL_BREAK));
        assertEquals("You unpack the box.", text(p.actionBarMessages));
    }

    @Test
    void storageRackGivesOneBoxOrDropsIt() {
        ServerPlayer p = at(1000, 70000);
        BlockPos r = new BlockPos(70000, 2, 2);
        place(p, r, STORAGE_RACK);
        place(p, r.east(), STORAGE_RACK);
        // The last hotbar slot is selected so the box has to go to the first free slot, 0, rather
        // than into the hand.
        p.getInventory().selected = 8;
        useOn(p, r);
        // The rack is now empty, so a second use does nothing and returns PASS.
        assertEquals(InteractionResult.PASS, useOn(p, r));
        assertFalse(st(p, r).getValue(StorageRackBlock.STOCKED));
        assertEquals(FLATPACK_BOX.asItem(), p.getInventory().getItem(0).getItem());
        assertTrue(p.getInventory().getItem(1).isEmpty());
        // Fills all 36 slots with full stacks of coal, so the second rack has nowhere to put its
        // box.
        for (int i = 0; i < 36; i++) p.getInventory().setItem(i, new ItemStack(Items.COAL, 64));
        useOn(p, r.east());
        // The box is dropped as an item within one block of the player.
        assertEquals(FLATPACK_BOX.asItem(), items(p, p.getBoundingBox().inflate(1)).get(0).getItem().getItem());
    }

    @Test
    void pillarMarkerStepsTheAisleNumber() {
        ServerPlayer p = at(1000, 80000);
        BlockPos m = new BlockPos(80000, 2, 2);
        place(p, m, PILLAR_MARKER);
        // One plain use moves the new marker to 24, and each sneaking use steps it down by one.
        useOn(p, m);
        assertEquals(24, st(p, m).getValue(PillarMarkerBlock.NUMBER));
        p.setShiftKeyDown(true);
        useOn(p, m);
        useOn(p, m);
        assertEquals(22, st(p, m).getValue(PillarMarkerBlock.NUMBER));
    }

    @Test
    void ovenCooksWithoutFuelButNotInTheClosedStore() {
        ServerPlayer p = at(1000, 90000);
        BlockPos o = new BlockPos(90000, 2, 2);
        place(p, o, OVEN);
        var oven = (OvenBlockEntity) p.level().getBlockEntity(o);
        oven.setItem(0, new ItemStack(Items.BEEF));
        // One hundred and one ticks are enough for the oven to cook beef with no fuel in it.
        tick(101);
        assertEquals(Items.COOKED_BEEF, oven.getItem(2).getItem());

        // The same oven at night in the store level: it stays unlit and the beef stays raw.
        ServerPlayer s = join(store(), 14000, 90000.5, 2, 0.5);
        BlockPos o2 = s.blockPosition().offset(2, 0, 0);
        s.level().setBlock(o2, OVEN.get().defaultBlockState(), 3);
        ((OvenBlockEntity) s.level().getBlockEntity(o2)).setItem(0, new ItemStack(Items.BEEF));
        tick(5);
        assertFalse(st(s, o2).getValue(OvenBlock.LIT));
        assertEquals(Items.BEEF, ((OvenBlockEntity) s.level().getBlockEntity(o2)).getItem(0).getItem());
    }

    @Test
    void placementFacesThePlacerAndTheLook() {
        ServerPlayer p = at(1000, 100000);
        BlockPos a = new BlockPos(100000, 2, 2);
        place(p, a, ARMCHAIR);
        place(p, a.east(), FLOOR_ARROW);
        place(p, a.west(), FRIDGE);
        place(p, a.south(), SOFA_GRAY);
        place(p, a.south().east(), SOFA_GRAY);
        // The armchair faces the player who placed it, while the floor arrow faces the way the
        // player looks.
        assertEquals(Direction.NORTH, st(p, a).getValue(FurnitureBlock.FACING));
        assertEquals(Direction.SOUTH, st(p, a.east()).getValue(FurnitureBlock.FACING));
        // Mobs may not path over a floor arrow on land.
        assertFalse(st(p, a.east()).isPathfindable(PathComputationType.LAND));
        // Placing a fridge also sets its upper half in the block above.
        assertSame(FRIDGE.get(), st(p, a.west().above()).getBlock());
        // Two gray sofas placed side by side with the same facing join: each flags the side where
        // the other one is.
        assertTrue(st(p, a.south()).getValue(SofaBlock.RIGHT));
        assertTrue(st(p, a.south().east()).getValue(SofaBlock.LEFT));
    }

    @Test
    void stockRefillsToFourOnlyWhileLitAndAisleNumbersWrap() {
        ServerPlayer p = at(1000, 110000);
        BlockPos v = new BlockPos(110000, 2, 2), m = v.east();
        place(p, v, VENDING_MACHINE);
        // Four uses empty the machine's stock of four.
        for (int i = 0; i < 4; i++) useOn(p, v);
        StoreNight.setLights(p.serverLevel(), p.level().getChunkAt(v), false);
        // With the chunk's lights off, a use only reports that there is no power.
        useOn(p, v);
        assertEquals("No power.", text(p.actionBarMessages));
        // One hundred random ticks while dark leave the stock at 0.
        randomTicks(p, v, 100);
        assertEquals(0, st(p, v).getValue(VendingMachineBlock.STOCK));
        StoreNight.setLights(p.serverLevel(), p.level().getChunkAt(v), true);
        // Once the lights are back, random ticks refill the stock to 4. The machine then stops
        // asking for ticks, so randomTicks ends early.
        randomTicks(p, v, 1000);
        assertEquals(4, st(p, v.above()).getValue(VendingMachineBlock.STOCK));
        assertFalse(st(p, v).isRandomlyTicking());
        place(p, m, PILLAR_MARKER);
        // Each row is {start, sneak, expected}, and the step wraps modulo 40: 39 + 1 becomes 0, 0
        // - 1 becomes 39, 42 + 1 = 43 becomes 3, and 40 - 1 becomes 39.
        for (int[] c : new int[][] {{39, 0, 0}, {0, 1, 39}, {42, 0, 3}, {40, 1, 39}}) {
            p.level().setBlock(m, st(p, m).setValue(PillarMarkerBlock.NUMBER, c[0]), 3);
            p.setShiftKeyDown(c[1] == 1);
            useOn(p, m);
            assertEquals(c[2], st(p, m).getValue(PillarMarkerBlock.NUMBER));
        }
    }

    @Test
    void sofasJoinOnlyMatchingNeighbours() {
        ServerPlayer p = at(1000, 120000);
        BlockPos s = new BlockPos(120000, 2, 2);
        place(p, s.west(), SOFA_GRAY);
        place(p, s, SOFA_GRAY);
        // A blue sofa is not a matching neighbour for a gray one, so s joins only on its west
        // side.
        place(p, s.east(), SOFA_BLUE);
        assertTrue(st(p, s).getValue(SofaBlock.LEFT));
        assertFalse(st(p, s).getValue(SofaBlock.RIGHT));
        p.gameMode.destroyBlock(s.east());
        // Yaw 90 faces west, so the next gray sofa gets a different facing and does not join
        // either.
        p.setYRot(90);
        place(p, s.east(), SOFA_GRAY);
        assertFalse(st(p, s).getValue(SofaBlock.RIGHT));
        p.gameMode.destroyBlock(s.west());
        // Breaking the west neighbour clears the link on the sofa that remains.
        assertFalse(st(p, s).getValue(SofaBlock.LEFT));
    }

    @Test
    void tallPiecesNeedRoomAboveAndBreakAsOne() {
        ServerPlayer p = at(1000, 130000);
        BlockPos f = new BlockPos(130000, 2, 2), g = f.offset(2, 0, 0);
        p.level().setBlock(f.above(), STORE_FLOOR.get().defaultBlockState(), 3);
        // With the block above taken, placing a two-block fridge fails and leaves nothing behind.
        assertEquals(InteractionResult.FAIL, place(p, f, FRIDGE));
        assertTrue(st(p, f).isAir());
        place(p, g, FRIDGE);
        // Breaking the upper half also removes the lower half.
        p.gameMode.destroyBlock(g.above());
        assertTrue(st(p, g).isAir());
        place(p, g, WARDROBE);
        // Breaking a wardrobe's lower half also removes its upper half.
        p.gameMode.destroyBlock(g);
        assertTrue(st(p, g.above()).isAir());
        p.level().setBlock(g, EXIT_DOOR.get().defaultBlockState(), 3);
        // destroyBlock with drops on, for comparison with the two pieces broken by the player.
        p.level().destroyBlock(g, true, p);
        // Each piece drops its own item once, from its loot table; the exit door drops nothing.
        assertEquals(List.of(FRIDGE.asItem(), WARDROBE.asItem()),
                items(p, new AABB(g).inflate(1)).stream().map(e -> e.getItem().getItem()).toList());
    }

    @Test
    void shapesTurnClockwiseFromTheNorthDrawing() {
        // The chair's back, drawn at z 11..13 facing north, in pixels for each facing.
        var backs = Map.of(Direction.NORTH, "3 11 13 13", Direction.EAST, "3 3 5 13",
                Direction.SOUTH, "3 3 13 5", Direction.WEST, "11 3 13 13");
        // Only boxes taller than one block count as the back. Bounds in block units are turned
        // into whole pixels, for example 0.6875 * 16 = 11, and the facing name labels any failure.
        backs.forEach((facing, back) -> assertTrue(CHAIR.get().defaultBlockState().setValue(FurnitureBlock.FACING, facing)
                .getShape(SERVER.overworld(), BlockPos.ZERO, null).toAabbs().stream().anyMatch(b -> b.maxY > 1
                        && back.equals(Math.round(b.minX * 16) + " " + Math.round(b.minZ * 16) + " "
                                + Math.round(b.maxX * 16) + " " + Math.round(b.maxZ * 16))), facing.toString()));
    }
}
