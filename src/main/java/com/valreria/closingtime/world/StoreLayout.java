/*
 * Generates the store world one chunk at a time. buildShell paints the foundation, floor, lit
 * ceiling, roof, lane arrows and numbered pillars straight into chunk sections. furnish then fills
 * the chunk with a landmark, exit room, empty aisle, warehouse, restaurant, market or showroom.
 * populate adds paintings and staff entities in a later entity pass. The choices made here come
 * from hash of a seed, chunk coordinates and a per-purpose salt, so a chunk comes out the same
 * whichever order chunks are generated in. furnish and populate both rebuild the same Plan, which
 * keeps their decisions in step.
 */
package com.valreria.closingtime.world;

import com.valreria.closingtime.block.FurnitureBlock;
import com.valreria.closingtime.block.PillarMarkerBlock;
import com.valreria.closingtime.block.StorageRackBlock;
import com.valreria.closingtime.block.StoreLight;
import com.valreria.closingtime.entity.StaffEntity;
import com.valreria.closingtime.night.StoreNight;
import com.valreria.closingtime.registry.ModBlocks;
import com.valreria.closingtime.registry.ModEntities;
import com.google.gson.JsonPrimitive;

import java.util.EnumSet;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.decoration.Painting;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CeilingHangingSignBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Deterministic store generation: the world is an endless grid of 16x16 aisles,
 * grouped into departments of 4x4 chunks.
 */
public final class StoreLayout {
    /**
     * Foundation sits at y 0 and the roof at ROOF_Y. BASE_Y is the first open layer above the
     * floor, where mannequins and teleported players stand.
     */
    public static final int FLOOR_Y = 1;
    public static final int BASE_Y = FLOOR_Y + 1;
    public static final int CEILING_Y = 8;
    public static final int ROOF_Y = CEILING_Y + 1;

    /** Department tiles are this many chunks per side. */
    public static final int DEPARTMENT_CHUNKS = 4;

    public static volatile long debugSeed = 0L;

    /** A department tile; landmarks are handled by {@link Landmarks}. */
    public enum Department {
        /**
         * Weights are slot counts in WEIGHTED and total 19, so, for example, LIVING is picked with
         * chance 3/19 and LIGHTING with 1/19. The trailing strings are the sign lines.
         */
        LIVING("Living Rooms", 3, "LIVING", "ROOMS"),
        BEDROOM("Bedrooms", 3, "BEDROOMS"),
        KITCHEN("Kitchens", 2, "KITCHENS"),
        DINING("Dining", 2, "DINING"),
        OFFICE("Workspaces", 2, "WORK", "SPACES"),
        KIDS("Children's Rooms", 1, "CHILDREN'S", "ROOMS"),
        LIGHTING("Lighting", 1, "LIGHTING"),
        BATHROOM("Bathrooms", 2, "BATHROOMS"),
        WAREHOUSE("Self-Serve Warehouse", 2, "SELF SERVE", "WAREHOUSE"),
        CAFETERIA("Restaurant", 1, "RESTAURANT");

        public final String label;
        final int weight;
        final String[] sign;

        Department(String label, int weight, String... sign) {
            this.label = label;
            this.weight = weight;
            this.sign = sign;
        }
    }

    /** Stateless 64-bit mixer of seed, two coordinates and a salt. */
    static long hash(long seed, int x, int z, int salt) {
        // Each int is widened to long by its multiplication before the xors, so negative
        // coordinates mix fully. Distinct salts give independent streams: 1 department, 3 and 4
        // arrows, 5 pillar numbers, 7 plans, 11 mannequins, 13 paintings, 99 exits.
        long h = seed ^ x * 0x9E3779B97F4A7C15L ^ z * 0xC2B2AE3D27D4EB4FL ^ salt * 0x165667B19E3779F9L;
        // Three xor-shift-multiply rounds spread every input bit over the whole 64-bit result, so
        // neighbouring chunks get unrelated values.
        h = (h ^ (h >>> 30)) * 0xBF58476D1CE4E5B9L;
        h = (h ^ (h >>> 27)) * 0x94D049BB133111EBL;
        return h ^ (h >>> 31);
    }

    private static final Department[] WEIGHTED;

    static {
        // Builds a lookup where each department appears weight times, so a uniform index gives a
        // weighted pick: LIVING fills slots 0-2, BEDROOM 3-5, KITCHEN 6-7, and so on up to slot
        // 18.
        int total = 0;
        for (Department d : Department.values()) {
            total += d.weight;
        }
        WEIGHTED = new Department[total];
        int i = 0;
        for (Department d : Department.values()) {
            for (int w = 0; w < d.weight; w++) {
                WEIGHTED[i++] = d;
            }
        }
    }

    public static Department departmentAt(long seed, int chunkX, int chunkZ) {
        // floorDiv groups negative chunks correctly: chunks 0..3 map to tile 0 and -4..-1 to tile
        // -1. Truncating division would merge -3..3 into one tile.
        int dx = Math.floorDiv(chunkX, DEPARTMENT_CHUNKS);
        int dz = Math.floorDiv(chunkZ, DEPARTMENT_CHUNKS);
        // floorMod keeps the index in 0..18 even when the hash is negative.
        return WEIGHTED[Math.floorMod(hash(seed, dx, dz, 1), WEIGHTED.length)];
    }

    /**
     * Rare exit-door aisles: beyond 16 chunks of spawn, about 1 in 360 aisles is an exit.
     */
    public static boolean isExit(long seed, int chunkX, int chunkZ) {
        // Chunks strictly inside a 16-chunk radius of the origin chunk never become exits; chunk
        // (10, 13) gives 100 + 169 = 269 and is eligible.
        if (chunkX * chunkX + chunkZ * chunkZ < 16 * 16) {
            return false;
        }
        // Exactly one residue out of 360, so about one eligible chunk in 360 is an exit.
        return Math.floorMod(hash(seed, chunkX, chunkZ, 99), 360) == 0;
    }

    /** Ceiling cells that carry a light fixture: rows with z ≡ 2 (mod 4), skipping every fourth column. */
    public static boolean isLightPosition(int x, int z) {
        // Coordinates are chunk-local, so rows z = 2, 6, 10, 14 carry fixtures and columns 3, 7,
        // 11, 15 are left as plain ceiling, giving 12 cells per row.
        return (x & 3) != 3 && (z & 3) == 2;
    }

    /** Which light cells actually emit light; the lit column alternates from row to row. */
    public static boolean isLightEmitter(int x, int z) {
        // Row z=2 (z>>2 even) lights x = 1, 5, 9, 13, and row z=6 lights x = 2, 6, 10, 14,
        // alternating down the chunk. Emitters never fall on x≡3, so each one is also a light
        // position.
        return (z & 3) == 2 && (x & 3) == (((z >> 2) & 1) == 0 ? 1 : 2);
    }

    /** Shared roof block. */
    public static BlockState roof() {
        return ModBlocks.STORE_ROOF.get().defaultBlockState();
    }

    public static BlockState foundation() {
        return ModBlocks.STORE_FOUNDATION.get().defaultBlockState();
    }

    private StoreLayout() {}

    /** Floor/base/ceiling/roof shell for every aisle, painted straight into the chunk. */
    public static void buildShell(ChunkAccess chunk) {
        ChunkPos cp = chunk.getPos();
        BlockState floor = ModBlocks.STORE_FLOOR.get().defaultBlockState();
        BlockState ceiling = ModBlocks.STORE_CEILING.get().defaultBlockState();
        // The LIT value is read from StoreNight once per chunk, so lights keep whatever state the
        // flag had when the chunk was generated.
        BlockState light = ModBlocks.STORE_LIGHT.get().defaultBlockState()
                .setValue(StoreLight.LIT, StoreNight.generationLightsOn);
        BlockState panel = ModBlocks.STORE_LIGHT_PANEL.get().defaultBlockState()
                .setValue(StoreLight.LIT, StoreNight.generationLightsOn);
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                put(chunk, x, 0, z, foundation());
                put(chunk, x, FLOOR_Y, z, floor);
                // Non-fixture cells get ceiling, emitting fixtures get the light, and the
                // remaining fixture cells get the unlit-looking panel.
                put(chunk, x, CEILING_Y, z,
                        !isLightPosition(x, z) ? ceiling : isLightEmitter(x, z) ? light : panel);
                put(chunk, x, ROOF_Y, z, roof());
            }
        }
        // Floor arrows along the two lanes; the direction is fixed per column/row of chunks.
        BlockState arrow = ModBlocks.FLOOR_ARROW.get().defaultBlockState();
        // Seed 0 makes the direction depend only on the chunk column (and the chunk row for
        // east-west), so every chunk sharing that column points its lane arrows the same way.
        Direction northSouth = (hash(0, cp.x, 0, 3) & 1) == 0 ? Direction.NORTH : Direction.SOUTH;
        Direction eastWest = (hash(0, 0, cp.z, 4) & 1) == 0 ? Direction.EAST : Direction.WEST;
        // Arrows go at 6, 10 and 14 along lane x=1 and lane z=1.
        for (int i = 6; i < 16; i += 4) {
            put(chunk, 1, FLOOR_Y, i, arrow.setValue(FurnitureBlock.FACING, northSouth));
            put(chunk, i, FLOOR_Y, 1, arrow.setValue(FurnitureBlock.FACING, eastWest));
        }
        // Only chunks with even x and even z get a pillar, one per 2x2 block of chunks; these are
        // the same chunks that later get hanging signs.
        if ((cp.x & 1) == 0 && (cp.z & 1) == 0) {
            // Numbered pillar every 2x2 chunks: numbers repeat every 40 pillars along x,
            // with rare odd numbers 40-42.
            int number = Math.floorMod(Math.floorDiv(cp.x, 2), PillarMarkerBlock.AISLES);
            // Values 0, 1 and 2 out of 135 (about 1 in 45) replace the number with AISLES,
            // AISLES+1 or AISLES+2.
            long odd = Math.floorMod(hash(0, cp.x, cp.z, 5), 135);
            if (odd < 3) {
                number = PillarMarkerBlock.AISLES + (int) odd;
            }
            BlockState marker = ModBlocks.PILLAR_MARKER.get().defaultBlockState()
                    .setValue(PillarMarkerBlock.NUMBER, number);
            for (int y = BASE_Y; y < CEILING_Y; y++) {
                // Pillar column at local (2, 2) runs from y 2 up to 7, with the numbered marker at
                // y 4.
                put(chunk, 2, y, 2, y == 4 ? marker : ModBlocks.STORE_PILLAR.get().defaultBlockState());
            }
        }
        // Writing straight into sections leaves the heightmaps untouched, so the two worldgen
        // heightmaps are recomputed from the finished columns.
        Heightmap.primeHeightmaps(chunk, EnumSet.of(
                Heightmap.Types.OCEAN_FLOOR_WG, Heightmap.Types.WORLD_SURFACE_WG));
    }

    private static void put(ChunkAccess chunk, int x, int y, int z, BlockState state) {
        // The section is chosen by absolute y and the row inside it is y & 15. x and z must
        // already be chunk-local 0-15.
        chunk.getSection(chunk.getSectionIndex(y)).setBlockState(x, y & 15, z, state, false);
    }

    enum Kind { EMPTY, SHOWROOM, MARKET }

    /**
     * rand keeps running after rot and kind are drawn; furnish continues using it, so changing the
     * draw order here changes every room's contents.
     */
    record Plan(RandomSource rand, Rotation rot, Kind kind) {
        static Plan of(long seed, int chunkX, int chunkZ) {
            RandomSource rand = RandomSource.create(hash(seed, chunkX, chunkZ, 7));
            Rotation rot = Rotation.values()[rand.nextInt(4)];
            float f = rand.nextFloat();
            // Roughly 30% showroom, 6% market (0.30-0.36) and 64% empty.
            return new Plan(rand, rot, f < 0.30F ? Kind.SHOWROOM : f < 0.36F ? Kind.MARKET : Kind.EMPTY);
        }
    }

    /** Pure plan query so populate() can hang paintings without re-deriving furniture. */
    static boolean isShowroom(long seed, int chunkX, int chunkZ, Plan plan) {
        // Mirrors furnish's branch order: exit, warehouse and restaurant chunks are not showrooms
        // even when the plan says SHOWROOM. Keep the two in step or paintings will land in the
        // wrong rooms.
        Department dept = departmentAt(seed, chunkX, chunkZ);
        return plan.kind() == Kind.SHOWROOM && !isExit(seed, chunkX, chunkZ)
                && dept != Department.WAREHOUSE && dept != Department.CAFETERIA;
    }

    /** Displays, market clutter, or nothing; every second chunk on each axis also gets a hanging sign. */
    public static void furnish(WorldGenLevel level, ChunkAccess chunk, long seed) {
        ChunkPos cp = chunk.getPos();
        // Exit chunks take precedence over landmarks.
        Landmarks.Placement landmark = Landmarks.at(seed, cp.x, cp.z);
        if (landmark != null && !isExit(seed, cp.x, cp.z)) {
            Landmarks.build(level, chunk, landmark, seed);
            // build runs for every chunk the placement reaches, but only the chunk at its origin
            // records it, so it is recorded once.
            if (cp.x == landmark.originX() && cp.z == landmark.originZ()) {
                BuiltLandmarks.record(level.getLevel(), landmark);
            }
            return;
        }
        Plan plan = Plan.of(seed, cp.x, cp.z);
        RandomSource rand = plan.rand();
        Department dept = departmentAt(seed, cp.x, cp.z);

        // Order matters: an exit wins over everything, and an EMPTY plan beats the department. A
        // warehouse-department chunk with an EMPTY plan still gets only a leftover prop.
        if (isExit(seed, cp.x, cp.z)) {
            exitRoom(new Room(level, chunk, plan.rot(), rand));
        } else if (plan.kind() == Kind.EMPTY) {
            leftBehind(new Room(level, chunk, plan.rot(), rand));
        } else if (dept == Department.WAREHOUSE) {
            warehouse(level, chunk, rand);
        } else if (dept == Department.CAFETERIA) {
            cafeteria(level, chunk, rand);
        } else if (plan.kind() == Kind.MARKET) {
            // Markets ignore the planned rotation.
            market(new Room(level, chunk, Rotation.NONE, rand));
        } else {
            Showrooms.build(new Room(level, chunk, plan.rot(), rand), dept);
        }

        if ((cp.x & 1) == 0 && (cp.z & 1) == 0) {
            // A rare oddball sign in place of the department title.
            String[] text = rand.nextInt(10) == 0
                    ? ODD_SIGNS[rand.nextInt(ODD_SIGNS.length)] : dept.sign;
            // Local (1, 7, 1) hangs just below the ceiling over the lane crossing. Sign rotation 4
            // is a quarter turn from 0.
            hangSign(level, chunk.getPos().getBlockAt(1, 7, 1), rand.nextBoolean() ? 0 : 4, text);
        }
    }

    static void hangSign(WorldGenLevel level, BlockPos pos, int rotation, String... lines) {
        BlockState sign = Blocks.BIRCH_HANGING_SIGN.defaultBlockState()
                .setValue(CeilingHangingSignBlock.ROTATION, rotation)
                .setValue(CeilingHangingSignBlock.ATTACHED, false);
        writeSign(level.getChunk(pos), pos, sign, lines);
    }

    static void writeSign(ChunkAccess chunk, BlockPos pos, BlockState sign, String... lines) {
        // The block entity is supplied as NBT rather than constructed, to be created from this
        // tag.
        chunk.setBlockState(pos, sign, false);
        ListTag messages = new ListTag();
        // Four rows are filled: two lines start at row 1 (rows 1-2), one line sits in row 1, and
        // three lines give (4-3)/2 = 0 so they start at row 0.
        int first = lines.length >= 4 ? 0 : (4 - lines.length) / 2; // vertically centre short labels
        for (int i = 0; i < 4; i++) {
            int line = i - first;
            String s = line >= 0 && line < lines.length ? lines[line] : "";
            // Each line is stored as a JSON string component; JsonPrimitive quotes and escapes
            // text such as "CHILDREN'S".
            messages.add(StringTag.valueOf(new JsonPrimitive(s).toString()));
        }
        CompoundTag text = new CompoundTag();
        text.put("messages", messages);
        text.putString("color", "black");
        text.putBoolean("has_glowing_text", false);
        CompoundTag tag = new CompoundTag();
        tag.putString("id", sign.getBlock() instanceof CeilingHangingSignBlock
                ? "minecraft:hanging_sign" : "minecraft:sign");
        tag.putInt("x", pos.getX());
        tag.putInt("y", pos.getY());
        tag.putInt("z", pos.getZ());
        tag.put("front_text", text);
        // The back side gets its own copy so the two sides do not share one tag.
        tag.put("back_text", text.copy());
        // Waxing stops players from editing the text.
        tag.putBoolean("is_waxed", true);
        chunk.setBlockEntityNbt(tag);
    }

    /** Oddball texts that occasionally replace a department sign. */
    private static final String[][] ODD_SIGNS = {
        {"PLEASE", "REMAIN", "CALM"},
        {"STAY IN", "THE LIGHT"},
        {"THEY HEAR", "YOU RUN"},
        {"DON'T LET", "THEM SEE", "YOUR FACE"},
        {"EXIT", "\u2192"},
        {"EXIT", "\u2190"},
        {"THE STORE", "CLOSES AT", "DUSK"},
        {"STAFF", "ONLY"},
        {"HAVE YOU", "SEEN MY", "FAMILY?"},
        {"ALL ITEMS", "MUST BE", "RETURNED"},
    };

    /** Empty aisle: sometimes a single leftover prop. */
    private static void leftBehind(Room r) {
        RandomSource rand = r.rand;
        // Only 35% of empty aisles get a prop.
        if (rand.nextFloat() >= 0.35F) {
            return;
        }
        // Props land in local cells 1..9 on both axes.
        int u = 1 + rand.nextInt(9);
        int v = 1 + rand.nextInt(9);
        Direction facing = Direction.Plane.HORIZONTAL.getRandomDirection(rand);
        // Nine outcomes: a chair has 2 in 9, and the default case 8 places a table with a chair at
        // v+1 facing north toward it.
        switch (rand.nextInt(9)) {
            case 0, 1 -> r.furniture(u, v, ModBlocks.CHAIR.get(), facing);
            case 2 -> r.furniture(u, v, ModBlocks.FLOOR_LAMP.get(), facing);
            case 3 -> {
                r.set(u, 0, v, ModBlocks.FLATPACK_BOX.get());
                if (rand.nextBoolean()) {
                    r.set(u, 1, v, ModBlocks.FLATPACK_BOX.get());
                }
            }
            case 4 -> r.plant(u, 0, v);
            case 5 -> r.furniture(u, v, ModBlocks.ARMCHAIR.get(), facing);
            case 6 -> r.tall(u, v, ModBlocks.WARDROBE.get(), facing);
            case 7 -> r.furniture(u, v, ModBlocks.TELEVISION.get(), facing);
            default -> {
                r.furniture(u, v, ModBlocks.TABLE.get(), facing);
                r.furniture(u, v + 1, ModBlocks.CHAIR.get(), Direction.NORTH);
            }
        }
    }

    /** Impulse-buy market: crate stacks, flat-pack piles, little tables, planters. */
    private static void market(Room r) {
        RandomSource rand = r.rand;
        for (int n = 0; n < 4; n++) {
            // Cells 1..8 so that u+1 stays within 9.
            int u = 1 + rand.nextInt(8);
            int v = 1 + rand.nextInt(8);
            // Both cells must be free or the attempt is dropped without retry, so a market gets at
            // most four clusters.
            if (!r.free(u, v) || !r.free(u + 1, v)) {
                continue;
            }
            switch (rand.nextInt(4)) {
                case 0 -> { // crate butt-up
                    r.barrel(u, 0, v, StoreLoot.MARKET);
                    if (r.free(u + 1, v)) {
                        r.barrel(u + 1, 0, v, StoreLoot.MARKET);
                    }
                }
                case 1 -> { // flat-pack stack
                    // Stacks are 1 to 3 boxes tall.
                    int h = 1 + rand.nextInt(3);
                    for (int y = 0; y < h; y++) {
                        r.set(u, y, v, ModBlocks.FLATPACK_BOX.get());
                    }
                    if (r.free(u, v + 1)) {
                        r.set(u, 0, v + 1, ModBlocks.FLATPACK_BOX.get());
                    }
                }
                case 2 -> { // two tables with a lamp and a plant
                    r.furniture(u, v, ModBlocks.TABLE.get(), Direction.SOUTH);
                    r.furniture(u + 1, v, ModBlocks.TABLE.get(), Direction.SOUTH);
                    r.set(u, 1, v, Room.facing(ModBlocks.TABLE_LAMP.get(), Direction.SOUTH));
                    r.plant(u + 1, 1, v);
                }
                default -> r.plant(u, 0, v);
            }
        }
    }

    /** Tall open racks of flat-packs and crate pallets. */
    private static void warehouse(WorldGenLevel level, ChunkAccess chunk, RandomSource rand) {
        Room r = new Room(level, chunk, Rotation.NONE, rand);
        for (int v = -1; v <= Room.SIZE; v++) {
            // v+1 is never negative, so % stays in 0..3. Rows 1 and 2 of every four hold racks,
            // giving racks at v = 0, 1, 4, 5, 8, 9 and lanes at v = -1, 2, 3, 6, 7, 10.
            int row = (v + 1) % 4;
            if (row == 0 || row == 3) {
                continue;
            }
            for (int u = -1; u <= Room.SIZE; u++) {
                for (int y = 0; y < 5; y++) {
                    // The stock flag is drawn for every level even when a box replaces the rack;
                    // removing that draw would shift every later random value.
                    BlockState rack = ModBlocks.STORAGE_RACK.get().defaultBlockState()
                            .setValue(StorageRackBlock.STOCKED, rand.nextInt(5) != 0);
                    // Only the two lowest levels can hold a box, each with a 1 in 9 chance.
                    if (y < 2 && rand.nextInt(9) == 0) {
                        r.set(u, y, v, ModBlocks.FLATPACK_BOX.get());
                    } else {
                        r.set(u, y, v, rack);
                    }
                }
                // A 1 in 26 chance replaces the bottom cell of the column with a loot barrel.
                if (rand.nextInt(26) == 0) {
                    r.barrel(u, 0, v, StoreLoot.WAREHOUSE);
                }
            }
        }
        for (int n = 0; n < 3; n++) { // pallets left out in the lanes
            int u = rand.nextInt(Room.SIZE);
            // v is 2, 6 or 10, all of which are lane rows with no racks.
            int v = 4 * rand.nextInt(3) + 2;
            if (r.free(u, v)) {
                r.set(u, 0, v, ModBlocks.FLATPACK_BOX.get());
            }
        }
    }

    /** Eat-in restaurant: grid of tables with chairs, or a long counter with crates and a row of tables. */
    private static void cafeteria(WorldGenLevel level, ChunkAccess chunk, RandomSource rand) {
        Room r = new Room(level, chunk, Rotation.NONE, rand);
        r.floor(Blocks.POLISHED_DIORITE);
        // One restaurant in three uses the counter layout.
        if (rand.nextInt(3) == 0) {
            for (int u = 0; u < Room.SIZE; u++) {
                r.furniture(u, 1, ModBlocks.KITCHEN_COUNTER.get(), Direction.SOUTH);
                if (u % 3 == 1) {
                    // Barrels go behind the counter at u = 1, 4, 7, ...
                    r.barrel(u, 0, 0, StoreLoot.CAFETERIA);
                }
            }
            // Planters stand on top of the counter, one block up at u 0 and 10.
            r.plant(0, 1, 1);
            r.plant(10, 1, 1);
            // A single row of table sets at v 6, spaced every three cells.
            for (int u = 1; u < Room.SIZE; u += 3) {
                tableSet(r, u, 6);
            }
        } else {
            // Grid layout places table sets at u, v = 1, 5, 9, ... with room for chairs on every
            // side.
            for (int u = 1; u < Room.SIZE; u += 4) {
                for (int v = 1; v < Room.SIZE; v += 4) {
                    tableSet(r, u, v);
                }
            }
            if (rand.nextBoolean()) {
                Showrooms.vendingMachine(r, 3, 0, Direction.SOUTH);
                Showrooms.vendingMachine(r, 7, 0, Direction.SOUTH);
            }
        }
    }

    private static void tableSet(Room r, int u, int v) {
        // The chair at v-1 faces south and the chair at v+1 faces north, so both face the table.
        // Each side chair is placed with a 50% chance.
        r.furniture(u, v, ModBlocks.TABLE.get(), Direction.SOUTH);
        r.furniture(u, v - 1, ModBlocks.CHAIR.get(), Direction.SOUTH);
        r.furniture(u, v + 1, ModBlocks.CHAIR.get(), Direction.NORTH);
        if (r.rand.nextBoolean()) {
            r.furniture(u - 1, v, ModBlocks.CHAIR.get(), Direction.EAST);
        }
        if (r.rand.nextBoolean() && u + 1 < Room.SIZE) {
            r.furniture(u + 1, v, ModBlocks.CHAIR.get(), Direction.WEST);
        }
    }

    /** The visible exit: walled room, exit door, floor arrows and emergency signage. */
    private static void exitRoom(Room r) {
        r.walls(ModBlocks.STORE_WALL.get(), false);
        for (int u = 0; u < Room.SIZE; u++) {
            for (int y = 3; y < 5; y++) {
                // An extra wall band at y 3-4 runs along the row behind the room's v = 0 edge.
                r.set(u, y, -1, ModBlocks.STORE_WALL.get());
            }
        }
        r.floor(Blocks.POLISHED_ANDESITE);
        // The exit door is at u 5 on the v = 0 side, and the arrows below lead north back to it.
        r.tall(5, 0, ModBlocks.EXIT_DOOR.get(), Direction.SOUTH);
        BlockState arrow = Room.facing(ModBlocks.FLOOR_ARROW.get(), Direction.NORTH);
        for (int v = 2; v < Room.SIZE; v += 2) {
            // y -1 replaces the floor layer itself, so the arrows are set into the floor at every
            // second cell from v 2.
            r.set(5, -1, v, arrow);
        }
        // rot.rotate(0, 16) turns the sign's 16-step rotation by the room's rotation, so it faces
        // the same way as the door.
        hangSign(r.level, r.at(5, 4, 1), r.rot.rotate(0, 16), "EMERGENCY", "EXIT");
    }

    /** Entity pass: landmarks populate themselves; otherwise showrooms may get a painting and the chunk may get a mannequin. */
    public static void populate(WorldGenRegion region) {
        ChunkPos cp = region.getCenter();
        long seed = region.getSeed();
        Landmarks.Placement landmark = Landmarks.at(seed, cp.x, cp.z);
        // Same landmark-versus-exit test as furnish, so both passes agree on which chunks belong
        // to a landmark.
        if (landmark != null && !isExit(seed, cp.x, cp.z)) {
            Landmarks.populate(region, landmark);
            return;
        }
        Plan plan = Plan.of(seed, cp.x, cp.z);
        if (isShowroom(seed, cp.x, cp.z, plan)) {
            hangPainting(region, new Room(region, region.getChunk(cp.x, cp.z), plan.rot(),
                    RandomSource.create(hash(seed, cp.x, cp.z, 13))));
        }
        // Landmark chunks return early and skip this; exit, empty and furnished chunks can all get
        // a mannequin.
        spawnMannequins(region);
    }

    /**
     * Row index equals the size index used in hangPainting. The entries are painting variant names
     * in the default namespace.
     */
    private static final String[][] PAINTINGS = {
        {"alban", "aztec", "aztec2", "bomb", "kebab", "plant", "wasteland"}, // 1x1
        {"pool", "courbet", "sea", "sunset", "creebet"},                     // 2x1
        {"bust", "stage", "void", "skull_and_roses", "match", "wither"},     // 2x2
    };

    private static void hangPainting(WorldGenRegion region, Room r) {
        RandomSource rand = r.rand;
        // 40% of showrooms get no painting.
        if (rand.nextInt(10) < 4) {
            return; // not every showroom wall carries art
        }
        int size = rand.nextInt(3);
        // Size 0 is 1x1, size 1 is 2 wide by 1 high, and size 2 is 2x2.
        int width = size == 0 ? 1 : 2;
        int height = size == 2 ? 2 : 1;
        String name = PAINTINGS[size][rand.nextInt(PAINTINGS[size].length)];
        Optional<Holder.Reference<PaintingVariant>> variant = region.registryAccess()
                .registryOrThrow(Registries.PAINTING_VARIANT)
                .getHolder(ResourceKey.create(Registries.PAINTING_VARIANT, ResourceLocation.withDefaultNamespace(name)));
        // An unregistered variant name means no painting is hung.
        if (variant.isEmpty()) {
            return;
        }
        for (int attempt = 0; attempt < 6; attempt++) {
            // Width 1 gives u in 1..9 and width 2 gives 1..8, so the painting's right edge stays
            // at or before u 9.
            int u = 1 + rand.nextInt(10 - width);
            boolean clear = true;
            for (int du = 0; du < width && clear; du++) {
                for (int dy = 0; dy < height && clear; dy++) {
                    // Every covered cell at v 0 must be air with a solid block behind it at v -1,
                    // which the painting hangs on.
                    clear = r.get(u + du, 1 + dy, 0).isAir() && r.get(u + du, 1 + dy, -1).isSolid();
                }
            }
            if (!clear) {
                continue;
            }
            // The painting faces south in room space, turned by the room's rotation.
            Painting painting = new Painting(region.getLevel(), r.at(u, 1, 0), r.rot.rotate(Direction.SOUTH), variant.get());
            region.addFreshEntity(painting);
            return;
        }
    }

    private static void spawnMannequins(WorldGenRegion region) {
        ChunkPos cp = region.getCenter();
        // The 5x5 chunks around the origin never get mannequins.
        if (Math.abs(cp.x) < 3 && Math.abs(cp.z) < 3) {
            return; // keep the spawn area empty
        }
        RandomSource rand = RandomSource.create(hash(region.getSeed(), cp.x, cp.z, 11));
        // Only 16% of chunks outside that area try for a mannequin.
        if (rand.nextFloat() >= 0.16F) {
            return;
        }
        for (int attempt = 0; attempt < 12; attempt++) {
            // The spot is in local 4..14 on both axes and needs two air blocks above a solid
            // floor; up to 12 attempts are made.
            BlockPos pos = cp.getBlockAt(4 + rand.nextInt(11), BASE_Y, 4 + rand.nextInt(11));
            if (region.getBlockState(pos).isAir() && region.getBlockState(pos.above()).isAir()
                    && region.getBlockState(pos.below()).isSolid()) {
                StaffEntity staff = ModEntities.STAFF.get().create(region.getLevel());
                // create can return null; then nothing spawns.
                if (staff == null) {
                    return;
                }
                staff.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, rand.nextFloat() * 360.0F, 0.0F);
                // Head and body yaw are set to match the random facing, so the mannequin doesn't
                // visibly turn when it first appears.
                staff.setYHeadRot(staff.getYRot());
                staff.setYBodyRot(staff.getYRot());
                region.addFreshEntity(staff);
                return;
            }
        }
    }
}
