/*
 * Checks world generation in the store level for the fixed SEED: department furnishing, landmark
 * placement and buildings, population, the locate command, placement statistics, the maze and exit
 * rooms. The helpers read block states and sign text from the store, find the first placement of
 * each of the 11 landmark kinds, turn plot-relative offsets into world positions on the floor at y
 * 2, and collect entities in chunk-aligned boxes from y 0 to 9. Several tests reload the store
 * level and expect the same blocks or recorded landmarks afterwards.
 */
package com.valreria.closingtime;

import static com.valreria.closingtime.TestHost.*;
import static com.valreria.closingtime.registry.ModBlocks.*;
import static com.valreria.closingtime.world.Landmarks.Kind.*;
import static com.valreria.closingtime.world.StoreLayout.*;
import static com.valreria.closingtime.world.StoreLayout.Department.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valreria.closingtime.block.FurnitureBlock;
import com.valreria.closingtime.entity.*;
import com.valreria.closingtime.registry.ModWorldgen;
import com.valreria.closingtime.world.*;
import com.valreria.closingtime.world.Landmarks.*;
import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.Painting;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.LevelEvent;
import org.junit.jupiter.api.Test;

/** Furnishing, landmarks, population and locate, and their rules. */
class WorldTest {
    static {
        // Calling a TestHost method runs TestHost's static initializer, which boots the server.
        store(); // boot before Landmarks loads
    }

    private static BlockState at(BlockPos pos) {
        return store().getBlockState(pos);
    }

    private static String sign(BlockPos pos) {
        // Tag type 8 is the NBT string type. The list holds the four lines of the sign's front
        // text.
        var lines = store().getChunkAt(pos).getBlockEntityNbt(pos).getCompound("front_text").getList("messages", 8);
        String s = "";
        // Strips quotes and ends each of the four lines with "|". For example, lines "", "SELF
        // SERVE", "WAREHOUSE", "" give "|SELF SERVE|WAREHOUSE||".
        for (int i = 0; i < 4; i++) s += lines.getString(i).replace("\"", "") + "|";
        return s;
    }

    private static Map<Kind, Placement> firstSites(int x, int z) {
        Map<Kind, Placement> m = new HashMap<>();
        // Scans chunks in a strip 100 wide on z (`i / 100` moves on x, `i % 100` on z) and keeps
        // the first placement of each kind. It ends only once all 11 kinds have been found.
        for (int i = 0; m.size() < 11; i++) {
            Placement p = Landmarks.at(SEED, x + i / 100, z + i % 100);
            if (p != null) m.putIfAbsent(p.kind(), p);
        }
        return m;
    }

    private static BlockPos on(Placement p, int x, int y, int z) {
        // Offsets count from the plot's north-west chunk corner, and y 0 means y 2, the block
        // above the floor.
        return new BlockPos(p.originX() * 16 + x, 2 + y, p.originZ() * 16 + z);
    }

    private static <T extends Entity> List<T> in(Class<T> type, int cx, int cz, int chunks) {
        // The box covers `chunks` by `chunks` chunks from chunk (cx, cz), y 0 to 9.
        return store().getEntitiesOfClass(type, new AABB(cx * 16, 0, cz * 16, (cx + chunks) * 16, 9, (cz + chunks) * 16));
    }

    /** y 1-7 of d's first tile from chunk (4000, -4000); blocks, loot, signs, floor pieces per chunk go to seen. */
    private static List<BlockState> tile(Department d, Set<Object> seen) {
        List<BlockState> all = new ArrayList<>();
        int cx = 4000;
        while (departmentAt(SEED, cx, -4000) != d) cx += 4;
        // `c % 4` and `c / 4` pick each of the 16 chunks of the tile.
        for (int c = 0; c < 16; c++) {
            int n = 0;
            // 1792 = 16 x 16 x 7. For index i, `i % 16` is x, `i / 16 % 16` is z and `1 + i / 256`
            // is y from 1 to 7; -64000 is chunk z -4000 in blocks.
            for (int i = 0; i < 1792; i++) {
                BlockPos pos = new BlockPos(cx * 16 + c % 4 * 16 + i % 16, 1 + i / 256, -64000 + c / 4 * 16 + i / 16 % 16);
                BlockState s = at(pos);
                all.add(s);
                seen.add(s.getBlock());
                if (store().getBlockEntity(pos) instanceof RandomizableContainer box) seen.add(box.getLootTable());
                if (s.is(Blocks.BIRCH_HANGING_SIGN)) seen.add(sign(pos));
                // `i / 256 == 1` is y 2. Index 290 is 34 into that layer, which is x 2, z 2, the
                // spot where the pillar marker stands.
                if (i / 256 == 1 && i != 290 && !s.isAir()) n++; // 290: the pillar
            }
            // Each chunk's count of non-air blocks at y 2 goes in as an Integer, so empty aisles
            // show up as the values 0 and 1.
            seen.add(n);
        }
        return all;
    }

    @Test
    void furnishingFollowsTheDepartmentsAndTheSeed() {
        Set<Object> seen = new HashSet<>();
        tile(WAREHOUSE, seen);
        tile(CAFETERIA, seen);
        var bath = tile(BATHROOM, seen);
        // 0 and 1: empty aisles, bare or with a leftover
        assertTrue(seen.containsAll(List.of(STORAGE_RACK.get(), Blocks.POLISHED_DIORITE, TOILET.get(), StoreLoot.WAREHOUSE,
                StoreLoot.CAFETERIA, StoreLoot.MARKET, "|SELF SERVE|WAREHOUSE||", "|RESTAURANT|||", "|BATHROOMS|||", 0, 1)));
        SERVER.reloadLevel(ModWorldgen.STORE_LEVEL);
        // After the reload, the bathroom tile must match block for block, so furnishing depends
        // only on the seed and position.
        assertEquals(bath, tile(BATHROOM, seen));
    }

    @Test
    void landmarksBuildWherePlacedAndSurviveAReload() {
        Map<Kind, Placement> s = firstSites(-1500, 1500);
        // Groups of five: kind, x, y and z offsets from the plot corner, and the block expected
        // there. For example, TOWN 6, 0, 6 expects a wardrobe at y 2, six blocks in on x and z.
        Object[] marks = {TOWN, 6, 0, 6, WARDROBE.get(), TOWN, 16, 0, 29, Blocks.SPRUCE_FENCE_GATE,
                DARK_DEPARTMENT, 4, 0, 4, Blocks.WHITE_WOOL, DARK_DEPARTMENT, 30, 5, 16, Blocks.BIRCH_HANGING_SIGN,
                CAMP, 8, 0, 8, Blocks.CAMPFIRE, MISSING, 8, -2, 8, Blocks.AIR, COLLAPSED, 2, 0, 11, ARMCHAIR.get(),
                STAFF_ROOM, 3, 0, 3, WALL_CHARCOAL.get(), FLOODED, 1, 0, 1, Blocks.WATER, CHECKOUT, 4, 0, 4,
                KITCHEN_COUNTER.get(), CANDLES, 8, 1, 8, Blocks.PLAYER_HEAD, MAZE, 1, 0, 8, Blocks.BROWN_CARPET};
        for (int i = 0; i < marks.length; i += 5)
            assertSame(marks[i + 4], at(on(s.get(marks[i]), (int) marks[i + 1], (int) marks[i + 2], (int) marks[i + 3])).getBlock());
        SERVER.reloadLevel(ModWorldgen.STORE_LEVEL);
        // After the reload, every found site must still count as built.
        for (Placement p : s.values()) assertTrue(BuiltLandmarks.isReal(store(), p));
    }

    @Test
    void populationPlacesStaffPaintingsAndTheBoat() {
        SERVER.reloadLevel(ModWorldgen.STORE_LEVEL); // generated staff only
        // The player joins in chunk (0, 0).
        join(store(), 1000, 8, 2, 8);
        tick(1);
        // The 5x5 chunks around the origin hold no staff, while the wider 9x9 area holds some.
        assertTrue(in(StaffEntity.class, -2, -2, 5).isEmpty());
        assertFalse(in(StaffEntity.class, -4, -4, 9).isEmpty());
        List<Painting> paintings = in(Painting.class, -4, -4, 9);
        assertFalse(paintings.isEmpty());
        // Each painting must hang in air with a solid block behind it, one step against its
        // facing.
        for (Painting p : paintings) assertTrue(at(p.getPos()).isAir() && at(p.getPos().relative(p.getDirection(), -1)).isSolid());
        Map<Kind, Placement> s = firstSites(-1500, 1500);
        // Expected staff per plot, indexed by kind ordinal across the 11 kinds.
        int[] staff = {1, 8, 0, 1, 0, 3, 0, 4, 0, 1, 0}; // by kind
        for (Placement p : s.values()) {
            // Loads the 2x2 chunks from the plot origin so they are generated and populated before
            // the count.
            for (int c = 0; c < 4; c++) store().getChunk(p.originX() + c % 2, p.originZ() + c / 2);
            List<StaffEntity> found = in(StaffEntity.class, p.originX(), p.originZ(), p.kind().size);
            assertEquals(staff[p.kind().ordinal()], found.size());
            for (StaffEntity e : found) {
                // A checkout clerk stands one block south of a sign at y 7, x offset 11, whose
                // third line reads OPEN.
                if (p.kind() == CHECKOUT) assertTrue(sign(new BlockPos(p.originX() * 16 + 11, 7, e.getBlockZ() - 1)).endsWith("|OPEN||"));
                if (p.kind() == STAFF_ROOM) assertInstanceOf(SeatEntity.class, e.getVehicle());
            }
        }
        // Exactly one boat sits in the flooded plot's chunk.
        assertEquals(1, in(Boat.class, s.get(FLOODED).originX(), s.get(FLOODED).originZ(), 1).size());
    }

    private static String locate(ServerPlayer player, String kind) {
        player.chatMessages.clear();
        // Runs the command as the player, and the reply is read back from the cleared chat.
        SERVER.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/closingtime locate " + kind);
        return text(player.chatMessages);
    }

    @Test
    void locateFindsTheNearestBuiltLandmark() {
        ServerPlayer player = join(store(), 1000, 40000.5, 2, -20000.5);
        // Without operator rights the command is not available to the player.
        assertTrue(locate(player, "camp").startsWith("Unknown or incomplete command"));
        SERVER.getPlayerList().op(player);
        // Splitting on anything but digits and '-' leaves the text before x as element 0, so x and
        // z are elements 1 and 2.
        String[] n = locate(player, "camp").split("[^0-9-]+");
        int x = Integer.parseInt(n[1]), z = Integer.parseInt(n[2]);
        // `>> 4` floors block to chunk coordinates, negatives included: -17 becomes -2.
        assertEquals(CAMP, Landmarks.at(SEED, x >> 4, z >> 4).kind());
        // The reported distance is measured at y 2 and truncated to whole blocks.
        assertEquals("Nearest Survivor Camp at " + x + ", " + z + " (" + (int) Math.sqrt(player.distanceToSqr(x, 2, z))
                + " blocks away)", text(player.chatMessages));
        Style style = player.chatMessages.get(0).getStyle();
        assertEquals(TextColor.fromLegacyFormat(ChatFormatting.GREEN), style.getColor());
        assertEquals(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/tp @s " + x + " 2 " + z), style.getClickEvent());
        player = join(SERVER.overworld(), 1000, 0.5, 64, 0.5);
        SERVER.getPlayerList().op(player);
        assertEquals("The store can't be reached from this world.", locate(player, "camp"));
        player = join(store(), 1000, -59991.5, 2, 60008.5); // chunk (-3750, 3750)
        SERVER.getPlayerList().op(player);
        // Towns generated while the landmark record is unloaded go unrecorded: none counts.
        NeoForge.EVENT_BUS.post(new LevelEvent.Unload(store()));
        // Covers chunks -4150 to -3350 on x and 3350 to 4150 on z, which is 400 chunks (6400
        // blocks) each way from the player, and loads every town plot there while the record is
        // unloaded.
        for (int i = 0; i < 801 * 801; i++) {
            Placement p = Landmarks.at(SEED, -4150 + i / 801, 3350 + i % 801);
            if (p != null && p.kind() == TOWN) store().getChunk(p.originX(), p.originZ());
        }
        NeoForge.EVENT_BUS.post(new LevelEvent.Load(store()));
        assertEquals("No Survivor Town within 6400 blocks", locate(player, "town"));
    }

    @Test
    void departmentExitAndLandmarkPlacement() {
        // The weights for kinds 2 to 10 sum to 25, so kind k should make up weights[k]/25 of the
        // single-chunk sites. Kinds 0 and 1 are expected to have none.
        int[] weights = {0, 0, 3, 3, 3, 3, 3, 3, 2, 3, 2}, n = new int[11];
        int sites = 0;
        for (int i = 0; i < 360000; i++) {
            // A 600 by 600 chunk square, from -300 to 299 on each axis.
            int x = i / 600 - 300, z = i % 600 - 300;
            // `& -4` rounds down to a multiple of 4; for example, -5 becomes -8.
            assertSame(departmentAt(SEED, x, z), departmentAt(SEED, x & -4, z & -4)); // one a 4x4 tile
            // No exit chunk lies within 16 chunks of the origin.
            assertFalse(isExit(SEED, x, z) && x * x + z * z < 256);
            Placement p = Landmarks.at(SEED, x, z);
            if (p == null) continue;
            boolean big = p.kind().size == 2; // a 2x2 plot, from its north-west chunk
            // Every chunk of a 2x2 plot reports the same origin, rounded down to even chunk
            // numbers with `& -2`.
            assertEquals(big ? List.of(x & -2, z & -2) : List.of(x, z), List.of(p.originX(), p.originZ()));
            // Sites stay at least 8 chunks (2x2 plots) or 6 chunks (single plots) from chunk (0,
            // 0).
            assertTrue(p.originX() * p.originX() + p.originZ() * p.originZ() >= (big ? 64 : 36));
            sites += big ? 0 : 1;
            n[p.kind().ordinal()] += big ? 0 : 1;
        }
        for (int i = 2; i < 11; i++) assertEquals(weights[i] / 25.0, n[i] / (double) sites, 0.025);
    }

    /** Maze walls, and the chunk's edges around its 15x15 grid. */
    private static boolean wall(BlockPos pos) {
        // Local x or z of 0 is the chunk's edge column, which closes off the grid from 1 to 15.
        return (pos.getX() & 15) == 0 || (pos.getZ() & 15) == 0 || at(pos).is(WALLPAPER_STRIPES.get());
    }

    @Test
    void mazeIsPerfectWithStaffAtADeadEndAndPrizeDeepest() {
        Placement p = firstSites(900, -2600).get(MAZE);
        Map<BlockPos, Integer> dist = new HashMap<>(Map.of(on(p, 1, 0, 8), 0)); // the west mouth
        ArrayDeque<BlockPos> queue = new ArrayDeque<>(dist.keySet());
        // Breadth-first search over open horizontal neighbours. `putIfAbsent` returns null only on
        // a first visit, so each cell is queued once and `dist` holds its step count from the
        // mouth.
        for (BlockPos c; (c = queue.poll()) != null; )
            for (Direction d : Direction.Plane.HORIZONTAL)
                if (!wall(c.relative(d)) && dist.putIfAbsent(c.relative(d), dist.get(c) + 1) == null) queue.add(c.relative(d));
        int open = 0, deepest = Collections.max(dist.values());
        for (int i = 0; i < 225; i++) open += wall(on(p, 1 + i / 15, 0, 1 + i % 15)) ? 0 : 1;
        // A perfect maze is a spanning tree: 49 cells need 48 passages, plus the mouth, for 98
        // open blocks.
        assertEquals(49 + 48 + 1, open); // 7x7 cells, a tree's passages, the mouth
        // Reaching every open block with exactly the tree's count means the maze is connected and
        // has no loops.
        assertEquals(open, dist.size()); // all reached
        assertTrue(dist.keySet().stream().anyMatch(c -> at(c).is(Blocks.BARREL) && dist.get(c) == deepest));
        BlockPos s = in(StaffEntity.class, p.originX(), p.originZ(), 1).get(0).blockPosition();
        int walls = 0;
        for (Direction d : Direction.Plane.HORIZONTAL) walls += wall(s.relative(d)) ? 1 : 0;
        // Three walls around the staff's block make it a dead end.
        assertTrue(walls == 3 && at(s).is(Blocks.BROWN_CARPET));
    }

    @Test
    void exitRoomsTurnWithTheirRotation() {
        Set<Direction> facings = new HashSet<>();
        for (int i = 0; facings.size() < 4; i++) {
            // Scans exit chunks from chunk x 20, with z from 0 to 199, until doors with all four
            // facings are found.
            if (!isExit(SEED, 20 + i / 200, i % 200)) continue;
            // The room centre is at local (9, 9), and its door stands five blocks out on one side.
            BlockPos centre = new BlockPos((20 + i / 200) * 16 + 9, 2, i % 200 * 16 + 9), door = null;
            for (Direction d : Direction.Plane.HORIZONTAL)
                if (at(centre.relative(d, 5)).is(EXIT_DOOR.get())) door = centre.relative(d, 5);
            Direction f = at(door).getValue(FurnitureBlock.FACING);
            // The door faces back toward the centre, so stepping five blocks against its facing
            // from the centre finds it.
            assertEquals(door, centre.relative(f, -5));
            // Opposite the door, one block lower on the floor, an arrow faces toward the door's
            // side.
            assertEquals(f.getOpposite(), at(centre.relative(f, 5).below()).getValue(FurnitureBlock.FACING)); // an arrow
            // The sign hangs four blocks toward the door and four up, at y 6.
            assertEquals("|EMERGENCY|EXIT||", sign(centre.relative(f, -4).above(4)));
            facings.add(f);
        }
    }
}
