package com.valreria.closingtime.world;

import com.valreria.closingtime.block.SofaBlock;
import com.valreria.closingtime.block.StoreLight;
import com.valreria.closingtime.block.TallFurnitureBlock;
import com.valreria.closingtime.block.TelevisionBlock;
import com.valreria.closingtime.entity.SeatEntity;
import com.valreria.closingtime.entity.StaffEntity;
import com.valreria.closingtime.registry.ModBlocks;
import com.valreria.closingtime.registry.ModEntities;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.CeilingHangingSignBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SkullBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * Landmark sites, placed deterministically from the world seed. The two big
 * kinds fill a whole 2x2-chunk plot on their own rare grid; the small kinds
 * take a single chunk and are chosen by weight.
 */
public final class Landmarks {
    public enum Kind {
        // size, weight, display title
        TOWN(2, 0, "Survivor Town"),
        DARK_DEPARTMENT(2, 0, "Closed Department"),
        CAMP(1, 3, "Survivor Camp"),
        MISSING(1, 3, "The Missing Chunk"),
        COLLAPSED(1, 3, "Collapsed Ceiling"),
        STAFF_ROOM(1, 3, "Staff Room"),
        FLOODED(1, 3, "Flooded Aisle"),
        CHECKOUT(1, 3, "Checkout Lanes"),
        CANDLES(1, 2, "The Candle Circle"),
        MAZE(1, 3, "The Maze"),
        WEIGHTLESS(1, 2, "The Weightless Room");

        public final int size;     // side length in chunks
        final int weight;
        public final String title;

        Kind(int size, int weight, String title) {
            this.size = size;
            this.weight = weight;
            this.title = title;
        }
    }

    /**
     * Each small kind is repeated weight times, so the big kinds (weight 0) never appear here. The
     * weights sum to 25, so a camp is 3 in 25 small sites.
     */
    private static final Kind[] SMALL = Arrays.stream(Kind.values())
            .flatMap(k -> IntStream.range(0, k.weight).mapToObj(i -> k))
            .toArray(Kind[]::new);

    private Landmarks() {
    }

    public record Placement(Kind kind, int originX, int originZ) {
        public long key() {
            return ChunkPos.asLong(originX, originZ);
        }
    }

    /**
     * Does a landmark start at this chunk? Big sites sit on a grid of
     * 2x2-chunk plots at least 4 plots from the origin; small sites need to be
     * at least 6 chunks from the origin.
     */
    @Nullable
    public static Placement at(long seed, int chunkX, int chunkZ) {
        // The 2x2 plot grid: a rare big site fills the whole plot.
        int sx = Math.floorDiv(chunkX, 2);
        int sz = Math.floorDiv(chunkZ, 2);
        // The long products keep the squared distance from overflowing; 16 means at least 4 plots
        // out. This check runs first, so a chunk in a chosen plot never also gets a small site.
        if ((long) sx * sx + (long) sz * sz >= 16L
                && Math.floorMod(StoreLayout.hash(seed, sx, sz, 201), 300) == 0) {
            // Salts 201 to 204 keep the spawn roll and the kind choice independent of each other.
            Kind big = (StoreLayout.hash(seed, sx, sz, 202) & 1) == 0
                    ? Kind.TOWN : Kind.DARK_DEPARTMENT;
            // All four chunks of the plot return the same origin, its north-west chunk. For
            // example, chunk (-3, 5) lies in plot (-2, 2) with origin (-4, 4).
            return new Placement(big, sx * 2, sz * 2);
        }

        // Small sites appear in 1 chunk in 130, and only 6 or more chunks from the origin.
        if ((long) chunkX * chunkX + (long) chunkZ * chunkZ >= 36L
                && Math.floorMod(StoreLayout.hash(seed, chunkX, chunkZ, 203), 130) == 0) {
            return new Placement(SMALL[Math.floorMod(
                    StoreLayout.hash(seed, chunkX, chunkZ, 204), SMALL.length)], chunkX, chunkZ);
        }
        return null;
    }

    /** A landmark in progress: coordinates are local to the site, (0,0) the corner. */
    static final class Canvas {
        final WorldGenLevel level;
        final ChunkAccess chunk;
        final RandomSource rand;
        final int x0, z0, width;

        Canvas(WorldGenLevel level, ChunkAccess chunk, Placement p, long seed) {
            this.level = level;
            this.chunk = chunk;
            this.x0 = p.originX() * 16;
            this.z0 = p.originZ() * 16;
            this.width = p.kind().size * 16;
            // Every chunk a site touches builds a fresh Canvas from the same seed, so all of them
            // replay one random sequence. set() only drops writes outside the current chunk, so
            // each builder must draw the same numbers in whichever chunk it runs, or the parts of
            // a 2x2 site will not match. populate() relies on the same replay.
            this.rand = RandomSource.create(StoreLayout.hash(seed, p.originX(), p.originZ(),
                    300 + p.kind().ordinal()));
        }

        boolean inside(int x, int z) {
            // Shifting by 4 is floor division by 16, so negative world coordinates map to the
            // right chunk. Writes outside the chunk being generated are dropped, and the
            // neighbouring chunk draws its own part.
            return ((x0 + x) >> 4) == chunk.getPos().x && ((z0 + z) >> 4) == chunk.getPos().z;
        }

        BlockPos pos(int x, int y, int z) {
            // Local y 0 is world Y 2, the floor level. y -1 replaces the floor itself and y 6 is
            // the row the lights sit in.
            return new BlockPos(x0 + x, StoreLayout.BASE_Y + y, z0 + z);
        }

        BlockState get(int x, int y, int z) {
            return inside(x, z) ? chunk.getBlockState(pos(x, y, z)) : Blocks.AIR.defaultBlockState();
        }

        void set(int x, int y, int z, BlockState state) {
            if (!inside(x, z)) {
                return;
            }
            BlockPos p = pos(x, y, z);
            // The upper half of tall furniture goes straight into the chunk even if its state has
            // a block entity, so only the lower half gets one. That is why loot for tall pieces
            // targets y 0.
            boolean upper = state.hasProperty(TallFurnitureBlock.HALF)
                    && state.getValue(TallFurnitureBlock.HALF) == DoubleBlockHalf.UPPER;
            if (state.hasBlockEntity() && !upper) {
                // Blocks with a block entity go through the level so the entity is created.
                level.setBlock(p, state, Block.UPDATE_CLIENTS);
            } else {
                // Removes an entity left by an earlier block here, so a plain block does not keep
                // an old container.
                if (chunk.getBlockState(p).hasBlockEntity()) {
                    chunk.removeBlockEntity(p);
                }
                chunk.setBlockState(p, state, false);
            }
        }

        void set(int x, int y, int z, Block block) {
            set(x, y, z, block.defaultBlockState());
        }

        void fill(int x1, int y1, int z1, int x2, int y2, int z2, BlockState state) {
            for (int x = x1; x <= x2; x++) {
                for (int y = y1; y <= y2; y++) {
                    for (int z = z1; z <= z2; z++) {
                        set(x, y, z, state);
                    }
                }
            }
        }

        void furniture(int x, int z, Block block, Direction dir) {
            set(x, 0, z, Room.facing(block, dir));
        }

        void tall(int x, int z, Block block, Direction dir) {
            BlockState lower = Room.facing(block, dir).setValue(TallFurnitureBlock.HALF, DoubleBlockHalf.LOWER);
            set(x, 0, z, lower);
            set(x, 1, z, lower.setValue(TallFurnitureBlock.HALF, DoubleBlockHalf.UPPER));
        }

        void loot(int x, int y, int z, ResourceKey<LootTable> table) {
            if (!inside(x, z)) {
                return;
            }
            BlockPos p = pos(x, y, z);
            // The loot seed comes from the block position, so it is the same whichever chunk
            // places it. The container block must already be placed here.
            RandomizableContainer.setBlockEntityLootTable(level, RandomSource.create(p.asLong()), p, table);
        }

        void barrel(int x, int z, ResourceKey<LootTable> table) {
            set(x, 0, z, Blocks.BARREL.defaultBlockState().setValue(BarrelBlock.FACING, Direction.UP));
            loot(x, 0, z, table);
        }

        void wallSign(int x, int y, int z, Direction dir, String... lines) {
            if (!inside(x, z)) {
                return;
            }
            StoreLayout.writeSign(chunk, pos(x, y, z),
                    Blocks.SPRUCE_WALL_SIGN.defaultBlockState().setValue(WallSignBlock.FACING, dir), lines);
        }

        void standingSign(int x, int z, int rotation, String... lines) {
            if (!inside(x, z)) {
                return;
            }
            StoreLayout.writeSign(chunk, pos(x, 0, z),
                    Blocks.OAK_SIGN.defaultBlockState().setValue(StandingSignBlock.ROTATION, rotation), lines);
        }

        void hangingSign(int x, int z, int rotation, String... lines) {
            if (!inside(x, z)) {
                return;
            }
            StoreLayout.writeSign(chunk, pos(x, 5, z),
                    Blocks.BIRCH_HANGING_SIGN.defaultBlockState()
                            .setValue(CeilingHangingSignBlock.ROTATION, rotation)
                            .setValue(CeilingHangingSignBlock.ATTACHED, false), lines);
        }

        /** Replace ceiling lights in the area with broken ones, each with the given chance. */
        void deadLights(int x1, int z1, int x2, int z2, float chance) {
            for (int x = x1; x <= x2; x++) {
                for (int z = z1; z <= z2; z++) {
                    boolean light = StoreLayout.isLightPosition(x0 + x, z0 + z);
                    if (light && rand.nextFloat() < chance) {
                        set(x, 6, z, ModBlocks.BROKEN_LIGHT.get());
                    }
                }
            }
        }

        <T> T pick(T[] options) {
            // Exactly one draw per call.
            return options[rand.nextInt(options.length)];
        }
    }

    static void build(WorldGenLevel level, ChunkAccess chunk, Placement p, long seed) {
        Canvas c = new Canvas(level, chunk, p, seed);
        switch (p.kind()) {
            case TOWN -> town(c);
            case DARK_DEPARTMENT -> darkDepartment(c);
            case CAMP -> camp(c);
            case MISSING -> missing(c);
            case COLLAPSED -> collapsed(c);
            case STAFF_ROOM -> staffRoom(c);
            case FLOODED -> flooded(c);
            case CHECKOUT -> checkout(c);
            case CANDLES -> candles(c);
            case MAZE -> maze(c);
            case WEIGHTLESS -> weightless(level, chunk, c);
        }
    }

    // ----------------------------------------------------------------- camp

    private static final Block[] BARRICADE = {
            ModBlocks.FLATPACK_BOX.get(), ModBlocks.FLATPACK_BOX.get(),
            ModBlocks.STORAGE_RACK.get(), ModBlocks.STORE_WALL.get(),
            ModBlocks.FLATPACK_BOX.get(), Blocks.BARREL
    };

    /**
     * One column of improvised wall: solid at the base with gaps above,
     * mostly boxes, racks and barrels, with the odd bookcase, dresser or table.
     */
    private static void barricade(Canvas c, int x, int z, int height) {
        for (int y = 0; y < height; y++) {
            // f is drawn for every level, even the skipped ones. Above the base, f < 0.20 leaves a
            // gap, which rules out bookcases there: 20% gap, 2% dresser, 8% table, 70% from
            // BARRICADE. At the base: 12% bookcase, 10% dresser, 8% table, 70% BARRICADE.
            float f = c.rand.nextFloat();
            if (y > 0 && f < 0.20f) {
                continue;
            }
            BlockState s;
            if (f < 0.12f) {
                s = Room.facing(ModBlocks.BOOKCASE.get(), c.pick(new Direction[]{
                        Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST}));
            } else if (f < 0.22f) {
                s = Room.facing(ModBlocks.DRESSER.get(), c.pick(new Direction[]{
                        Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST}));
            } else if (f < 0.30f) {
                s = Room.facing(ModBlocks.TABLE.get(), Direction.NORTH);
            } else {
                s = c.pick(BARRICADE).defaultBlockState();
                if (s.is(Blocks.BARREL)) {
                    s = s.setValue(BarrelBlock.FACING, Direction.UP);
                }
            }
            c.set(x, y, z, s);
        }
    }

    /**
     * A barricaded survivor camp around an unlit fire, with three bedrolls,
     * supplies and a doorway in the north wall.
     */
    private static void camp(Canvas c) {
        for (int i = 3; i <= 13; i++) {
            if (i != 8) { // the door, centre of the north wall
                barricade(c, i, 3, 2);
            }
            barricade(c, i, 13, 2);
            barricade(c, 3, i, 2);
            barricade(c, 13, i, 2);
        }

        c.set(8, 0, 8, Blocks.CAMPFIRE.defaultBlockState().setValue(CampfireBlock.LIT, false));

        // Sleeping spots: carpet blankets south of the fire.
        for (int[] bed : new int[][]{{5, 10}, {7, 11}, {10, 10}}) {
            // Each bedroll is two carpets along z, from the listed z to z + 1.
            c.fill(bed[0], 0, bed[1], bed[0], 0, bed[1] + 1,
                    c.pick(new Block[]{Blocks.GRAY_CARPET, Blocks.BROWN_CARPET, Blocks.GREEN_CARPET})
                            .defaultBlockState());
        }

        c.set(5, 0, 5, Blocks.CRAFTING_TABLE);
        c.barrel(11, 5, StoreLoot.CAMP);
        c.barrel(11, 6, StoreLoot.CAMP);
        c.furniture(6, 7, ModBlocks.CHAIR.get(), Direction.EAST);
        c.furniture(10, 7, ModBlocks.CHAIR.get(), Direction.WEST);

        c.wallSign(8, 1, 12, Direction.NORTH, "NO LIGHT", "AFTER DARK");
        c.hangingSign(8, 2, 0, "CAMP", "KNOCK", "TWICE");
    }

    // ----------------------------------------------------------------- town

    /**
     * A walled town: four houses, a lookout tower, benches around a cold fire,
     * a notice wall, storage, a small farm and a row of graves.
     */
    private static void town(Canvas c) {
        // The wall: 3 high, gapped by the barricade noise, with one gate.
        for (int i = 2; i <= 29; i++) {
            barricade(c, i, 2, 3);
            barricade(c, 2, i, 3);
            barricade(c, 29, i, 3);
            // Leaves x 15 and 16 of the south wall open for the gate.
            if (i < 15 || i > 16) {
                barricade(c, i, 29, 3);
            }
        }
        // The gate: two open fence gates under a welcome sign.
        c.set(15, 0, 29, Blocks.SPRUCE_FENCE_GATE.defaultBlockState()
                .setValue(FenceGateBlock.FACING, Direction.SOUTH)
                .setValue(FenceGateBlock.OPEN, true));
        c.set(16, 0, 29, Blocks.SPRUCE_FENCE_GATE.defaultBlockState()
                .setValue(FenceGateBlock.FACING, Direction.SOUTH)
                .setValue(FenceGateBlock.OPEN, true));
        // Hangs at z 30, just outside the gate.
        c.hangingSign(15, 30, 0, "WELCOME", "SURVIVORS");

        // Four houses, one in each quarter.
        for (int[] h : new int[][]{{6, 6}, {19, 6}, {6, 18}, {19, 18}}) {
            house(c, h[0], h[1]);
        }

        // A lookout tower of storage racks with a chair on top.
        c.fill(4, 0, 4, 5, 3, 5, ModBlocks.STORAGE_RACK.get().defaultBlockState());
        // The ladder up the south face of the tower.
        for (int y = 0; y < 4; y++) {
            // The tower covers x 4-5, z 4-5, y 0-3, and the ladder stands against its south face
            // at z 6.
            c.set(4, y, 6, Blocks.LADDER.defaultBlockState().setValue(LadderBlock.FACING, Direction.SOUTH));
        }
        // y 4 is on top of the tower.
        c.set(5, 4, 5, Room.facing(ModBlocks.CHAIR.get(), Direction.SOUTH));
        c.set(15, 0, 15, Blocks.CAMPFIRE.defaultBlockState().setValue(CampfireBlock.LIT, false));

        // Benches facing each other across the cold fire.
        Block bench = c.pick(new Block[]{
                ModBlocks.SOFA_GRAY.get(), ModBlocks.SOFA_BEIGE.get(), ModBlocks.SOFA_BLUE.get()});
        // Both benches use the one sofa block picked above.
        sofaRun(c, 14, 13, 3, bench, Direction.SOUTH);
        sofaRun(c, 14, 17, 3, bench, Direction.NORTH);

        // The notices, pinned on a low wall.
        c.fill(13, 0, 11, 17, 2, 11, ModBlocks.STORE_WALL.get().defaultBlockState());
        c.wallSign(13, 1, 12, Direction.SOUTH, "TOWN RULES", "NO LIGHTS", "AFTER CLOSING");
        c.wallSign(14, 1, 12, Direction.SOUTH, "NO", "EXCEPTIONS");
        c.wallSign(15, 1, 12, Direction.SOUTH, "POPULATION", "14  11  9", "6  4  2", "1");
        c.wallSign(16, 1, 12, Direction.SOUTH, "THE GATE", "STAYS", "SHUT");
        c.wallSign(17, 1, 12, Direction.SOUTH, "WATCH", "ROTA", "ELLIS  TOM", "MARTA");

        // Storage: a row of barrels, a crafting table and an oven.
        for (int x = 23; x <= 27; x++) {
            c.barrel(x, 3, StoreLoot.TOWN);
        }
        c.set(27, 0, 5, Blocks.CRAFTING_TABLE);
        c.set(27, 0, 6, Room.facing(ModBlocks.OVEN.get(), Direction.WEST));

        // The farm: wheat on farmland, a row of water down the middle.
        for (int x = 21; x <= 27; x++) {
            for (int z = 24; z <= 26; z++) {
                if (z == 25) {
                    // Water sits in the floor layer between the two farmland rows. Moisture 7 is
                    // fully wet and wheat gets age 0 to 2.
                    c.set(x, -1, z, Blocks.WATER);
                } else {
                    c.set(x, -1, z, Blocks.FARMLAND.defaultBlockState().setValue(FarmBlock.MOISTURE, 7));
                    c.set(x, 0, z, Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, c.rand.nextInt(3)));
                }
            }
        }

        // The graves: coarse dirt plots with a name sign each.
        String[] names = {"MARTA", "TOM", "ELLIS", "THE KID", "DEV", "?"};
        for (int i = 0; i < names.length; i++) {
            // Plots at x 5, 7, ..., 15, each with its name sign just north at z 24.
            int x = 5 + i * 2;
            c.set(x, 0, 25, Blocks.COARSE_DIRT);
            c.set(x, 0, 26, Blocks.COARSE_DIRT);
            c.standingSign(x, 24, 8, names[i]);
        }
    }

    /** A small house walled by wardrobes: bed, nightstand with a lamp, table and chair. */
    private static void house(Canvas c, int x1, int z1) {
        // The house spans 7 blocks in x and 6 in z, walls included.
        int x2 = x1 + 6, z2 = z1 + 5;
        // Wardrobe walls; the south wall leaves a door gap.
        for (int x = x1; x <= x2; x++) {
            c.tall(x, z1, ModBlocks.WARDROBE.get(), Direction.NORTH);
            // x1 + 3 is the door gap.
            if (x != x1 + 3) {
                c.tall(x, z2, ModBlocks.WARDROBE.get(), Direction.SOUTH);
            }
        }
        // The side walls skip the corners already placed by the north and south rows.
        for (int z = z1 + 1; z < z2; z++) {
            c.tall(x1, z, ModBlocks.WARDROBE.get(), Direction.WEST);
            c.tall(x2, z, ModBlocks.WARDROBE.get(), Direction.EAST);
        }
        // The wardrobe's lower half holds the block entity, so loot goes at y 0, after tall() has
        // placed it.
        c.loot(x1 + 1, 0, z1, StoreLoot.TOWN); // the wardrobe at the bed's head

        Block bed = c.pick(new Block[]{Blocks.RED_BED, Blocks.BLUE_BED, Blocks.BROWN_BED, Blocks.GREEN_BED});
        BlockState b = bed.defaultBlockState().setValue(BedBlock.FACING, Direction.NORTH);
        // Both bed halves are set by hand, the head toward the facing (NORTH, smaller z).
        c.set(x1 + 1, 0, z1 + 1, b.setValue(BedBlock.PART, BedPart.HEAD));
        c.set(x1 + 1, 0, z1 + 2, b.setValue(BedBlock.PART, BedPart.FOOT));

        c.furniture(x1 + 2, z1 + 1, ModBlocks.NIGHTSTAND.get(), Direction.SOUTH);
        c.loot(x1 + 2, 0, z1 + 1, StoreLoot.TOWN);
        c.set(x1 + 2, 1, z1 + 1, Room.facing(ModBlocks.TABLE_LAMP.get(), Direction.SOUTH));

        c.furniture(x1 + 5, z1 + 2, ModBlocks.TABLE.get(), Direction.SOUTH);
        c.furniture(x1 + 4, z1 + 2, ModBlocks.CHAIR.get(), Direction.EAST);
    }

    /** Connected sofa blocks forming a bench of {@code n} cushions. */
    private static void sofaRun(Canvas c, int x, int z, int n, Block sofa, Direction dir) {
        Direction left = dir.getCounterClockWise();
        for (int i = 0; i < n; i++) {
            // The run goes toward +x. For a south-facing sofa the left side is east, so the next
            // cushion sets LEFT; for north-facing the two swap. With n = 3 the middle cushion
            // joins both ways and each end joins one way.
            boolean hasNext = i < n - 1;
            boolean hasPrev = i > 0;
            c.set(x + i, 0, z, Room.facing(sofa, dir)
                    .setValue(SofaBlock.LEFT, left == Direction.EAST ? hasNext : hasPrev)
                    .setValue(SofaBlock.RIGHT, left == Direction.EAST ? hasPrev : hasNext));
        }
    }

    // -------------------------------------------------------- weird rooms

    /**
     * The chunk is hollowed out from below the floor to above the ceiling,
     * with a ragged edge near the chunk borders.
     */
    private static void missing(Canvas c) {
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // d is the distance to the nearest chunk edge, 0 on the border and 7 in the
                // middle. Columns 3 or more in are always removed; d 2, 1 and 0 go with chance
                // 75%, 30% and 6%.
                int d = Math.min(Math.min(x, 15 - x), Math.min(z, 15 - z));
                // Drawn for every column, so the sequence does not depend on which columns are
                // removed.
                float f = c.rand.nextFloat();
                boolean gone = d >= 3 || (d == 2 && f < 0.75f) || (d == 1 && f < 0.30f)
                        || (d == 0 && f < 0.06f);
                if (gone) {
                    // y -2 to 7 takes out the floor and the ceiling.
                    c.fill(x, -2, z, x, 7, z, Blocks.AIR.defaultBlockState());
                }
            }
        }
    }

    /**
     * The ceiling gave: a hole near the middle with rubble piled under it,
     * broken lights around it and a little abandoned furniture.
     */
    private static void collapsed(Canvas c) {
        // The centre is 7 to 9 on each axis and the radius 4 to 5.5.
        double cx = 7 + c.rand.nextInt(3), cz = 7 + c.rand.nextInt(3);
        double radius = 4.0 + c.rand.nextDouble() * 1.5;
        Block[] rubble = {ModBlocks.STORE_CEILING.get(), ModBlocks.STORE_CEILING.get(),
                Blocks.COBBLESTONE, Blocks.ANDESITE, ModBlocks.BROKEN_LIGHT.get(), Blocks.GRAVEL};
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Up to 1.2 of noise on the distance makes the edge ragged.
                double d = Math.hypot(x - cx, z - cz) + c.rand.nextDouble() * 1.2;
                // The light check reads the block before this column changes. The chance of a
                // dangling light is rolled only when the first two branches fail.
                if (d < radius) {
                    // The hole through the ceiling.
                    c.set(x, 6, z, Blocks.AIR);
                    c.set(x, 7, z, Blocks.AIR);
                } else if (d < radius + 2.5 && StoreLight.is(c.get(x, 6, z))) {
                    // Lights near the hole are broken.
                    c.set(x, 6, z, ModBlocks.BROKEN_LIGHT.get());
                } else if (d < radius + 1.5 && c.rand.nextInt(4) == 0) {
                    // Broken lights dangling on chains.
                    c.set(x, 5, z, Blocks.CHAIN);
                    c.set(x, 4, z, ModBlocks.BROKEN_LIGHT.get());
                }
                // The pile shrinks with distance. With radius 4, d 0 gives round(3.5) = 4, capped
                // to 3 below; d 3 gives round(1.4) = 1. Beyond radius + 1 it is zero or negative
                // and no rubble is placed.
                int pile = (int) Math.round((radius + 1.0 - d) * 0.7);
                for (int y = 0; y < Math.min(pile, 3); y++) {
                    c.set(x, y, z, c.pick(rubble));
                }
            }
        }
        c.furniture(2, 11, ModBlocks.ARMCHAIR.get(), Direction.EAST);
        c.furniture(12, 3, ModBlocks.FLOOR_LAMP.get(), Direction.SOUTH);
        c.furniture(13, 12, ModBlocks.TABLE.get(), Direction.SOUTH);
        // A block of ceiling lying on the table.
        c.set(13, 1, 12, ModBlocks.STORE_CEILING.get());
        c.hangingSign(3, 3, 0, "MIND", "YOUR", "HEAD");
    }

    /**
     * A walled staff room: break table, lockers, a kitchenette and notices on
     * the back wall.
     */
    private static void staffRoom(Canvas c) {
        // Charcoal walls with a doorway, and a concrete floor.
        for (int x = 3; x <= 15; x++) {
            for (int z = 3; z <= 15; z++) {
                // The room spans 3 to 15 with its door at x 9 and 10 of the north wall (z 3). The
                // walls run y 0 to 5, up to the light row, and the concrete floor lies only inside
                // them.
                boolean edge = x == 3 || x == 15 || z == 3 || z == 15;
                boolean door = z == 3 && (x == 9 || x == 10);
                if (edge && !door) {
                    c.fill(x, 0, z, x, 5, z, ModBlocks.WALL_CHARCOAL.get().defaultBlockState());
                }
                if (!edge) {
                    c.set(x, -1, z, Blocks.GRAY_CONCRETE);
                }
            }
        }
        c.hangingSign(9, 2, 0, "STAFF", "ONLY");

        // A 3x2 break table with chairs around it.
        for (int x = 7; x <= 9; x++) {
            for (int z = 8; z <= 9; z++) {
                c.furniture(x, z, ModBlocks.TABLE.get(), Direction.SOUTH);
            }
            c.furniture(x, 7, ModBlocks.CHAIR.get(), Direction.SOUTH);
            c.furniture(x, 10, ModBlocks.CHAIR.get(), Direction.NORTH);
        }
        // populate() seats staff on the chairs at (7, 7), (9, 10) and (6, 8) with these facings.
        c.furniture(6, 8, ModBlocks.CHAIR.get(), Direction.EAST);
        c.furniture(10, 9, ModBlocks.CHAIR.get(), Direction.WEST);
        c.set(8, 1, 8, Blocks.FLOWER_POT);

        // Lockers along the east wall.
        for (int z = 5; z <= 12; z++) {
            c.tall(14, z, ModBlocks.WARDROBE.get(), Direction.WEST);
            // Loot goes on the locker's lower half, after tall() has placed it.
            c.loot(14, 0, z, StoreLoot.LOCKER);
        }

        // The kitchenette: fridge, vending machine, sink on the counter.
        c.tall(4, 4, ModBlocks.FRIDGE.get(), Direction.SOUTH);
        c.loot(4, 0, 4, StoreLoot.FRIDGE);
        // Placed half by half as tall() does, with no loot.
        c.set(4, 0, 6, Room.facing(ModBlocks.VENDING_MACHINE.get(), Direction.EAST)
                .setValue(TallFurnitureBlock.HALF, DoubleBlockHalf.LOWER));
        c.set(4, 1, 6, Room.facing(ModBlocks.VENDING_MACHINE.get(), Direction.EAST)
                .setValue(TallFurnitureBlock.HALF, DoubleBlockHalf.UPPER));
        for (int x = 5; x <= 8; x++) {
            c.furniture(x, 4, x == 6 ? ModBlocks.KITCHEN_SINK.get() : ModBlocks.KITCHEN_COUNTER.get(), Direction.SOUTH);
        }

        c.furniture(4, 13, ModBlocks.FLOOR_LAMP.get(), Direction.SOUTH);
        c.wallSign(6, 2, 14, Direction.NORTH, "NIGHT SHIFT", "ALL STAFF");
        c.wallSign(7, 2, 14, Direction.NORTH, "SMILE");
        c.wallSign(8, 2, 14, Direction.NORTH, "DO NOT LET", "THEM", "LEAVE");
        c.wallSign(9, 2, 14, Direction.NORTH, "UNIFORMS", "IN LOCKERS");
    }

    /**
     * A flooded aisle: water over the whole floor inside a slab curb, lily
     * pads, furniture standing in the water and some lights dead.
     */
    private static void flooded(Canvas c) {
        // A slab curb around the edge holds the water.
        BlockState curb = Blocks.SMOOTH_STONE_SLAB.defaultBlockState().setValue(SlabBlock.TYPE, SlabType.BOTTOM);
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                boolean edge = x == 0 || x == 15 || z == 0 || z == 15;
                // Water at y 0 covers the floor, held by the slab curb on the outer ring. Lily
                // pads go only on the inner water.
                c.set(x, 0, z, edge ? curb : Blocks.WATER.defaultBlockState());
                if (!edge && c.rand.nextInt(18) == 0) {
                    c.set(x, 1, z, Blocks.LILY_PAD);
                }
            }
        }
        // Furniture left standing in the water.
        c.furniture(5, 6, ModBlocks.TABLE.get(), Direction.SOUTH);
        c.furniture(5, 5, ModBlocks.CHAIR.get(), Direction.SOUTH);
        c.furniture(11, 9, ModBlocks.ARMCHAIR.get(), Direction.WEST);
        c.furniture(8, 12, ModBlocks.FLOOR_LAMP.get(), Direction.SOUTH);
        c.set(3, 0, 11, ModBlocks.FLATPACK_BOX.get());

        // Some of the lights are out.
        c.deadLights(0, 0, 15, 15, 0.4f);
        c.hangingSign(1, 1, 4, "CAUTION", "WET FLOOR");
    }

    // ------------------------------------------------------------- checkout

    /**
     * Four checkout lanes, each a counter with a lit screen; one lane is
     * signed OPEN, the rest CLOSED.
     */
    private static void checkout(Canvas c) {
        int open = openLane(c);
        for (int lane = 0; lane < 4; lane++) {
            // Lanes at z 4, 7, 10 and 13 with counters from x 4 to 9; the screen sits on the last
            // counter.
            int z = 4 + lane * 3;
            for (int x = 4; x <= 9; x++) {
                c.furniture(x, z, ModBlocks.KITCHEN_COUNTER.get(), Direction.NORTH);
            }
            c.set(9, 1, z, Room.facing(ModBlocks.TELEVISION.get(), Direction.EAST)
                    .setValue(TelevisionBlock.ON, true));
            // Barrels stand only by lanes 1 and 3.
            if (lane % 2 == 0) {
                c.barrel(10, z, StoreLoot.CHECKOUT);
            }
            c.hangingSign(11, z, 4, "LANE " + (lane + 1), lane == open ? "OPEN" : "CLOSED");
        }
    }

    /** The first roll of the site's random source, so building and populating agree on it. */
    private static int openLane(Canvas c) {
        // This must stay the first draw in checkout(). populate() builds a new Canvas and calls
        // this before anything else, so a draw added ahead of it would put the queue at a
        // different lane from the OPEN sign.
        return c.rand.nextInt(4);
    }

    /**
     * All lights dead, a black carpet disc ringed with lit candles, and eight
     * chairs facing a table with a head on it.
     */
    private static void candles(Canvas c) {
        c.deadLights(0, 0, 15, 15, 1.0f);
        // The black carpet disc.
        for (int x = 1; x <= 15; x++) {
            for (int z = 1; z <= 15; z++) {
                // Within 6.2 of (8, 8). The disc reaches at most 14.2, so it stays inside 1 to 15.
                if (Math.hypot(x - 8, z - 8) <= 6.2) {
                    c.set(x, 0, z, Blocks.BLACK_CARPET);
                }
            }
        }
        // The ring of lit candles, white or black at random.
        for (int i = 0; i < 20; i++) {
            double a = i * Math.PI * 2 / 20;
            // 20 candles at radius 5.5, on the carpet disc.
            int x = (int) Math.round(8 + Math.cos(a) * 5.5);
            int z = (int) Math.round(8 + Math.sin(a) * 5.5);
            Block candle = c.rand.nextBoolean() ? Blocks.WHITE_CANDLE : Blocks.BLACK_CANDLE;
            c.set(x, 0, z, candle.defaultBlockState()
                    .setValue(CandleBlock.CANDLES, 1 + c.rand.nextInt(4))
                    .setValue(CandleBlock.LIT, true));
        }
        // A ring of chairs facing the centre.
        for (int i = 0; i < 8; i++) {
            double a = i * Math.PI * 2 / 8;
            int x = (int) Math.round(8 + Math.cos(a) * 3.0);
            int z = (int) Math.round(8 + Math.sin(a) * 3.0);
            // getNearest on the vector back to (8, 8) turns each chair toward the table at the
            // centre.
            c.furniture(x, z, ModBlocks.CHAIR.get(), Direction.getNearest(8 - x, 0.0F, 8 - z));
        }
        c.furniture(8, 8, ModBlocks.TABLE.get(), Direction.SOUTH);
        c.set(8, 1, 8, Blocks.PLAYER_HEAD.defaultBlockState().setValue(SkullBlock.ROTATION, c.rand.nextInt(16)));
        c.barrel(13, 13, StoreLoot.CANDLES);
    }

    // --------------------------------------------------------------- maze

    /**
     * A maze carved over the chunk: carpet paths, wallpaper walls, most
     * lights dead, and a barrel at the cell farthest from the entrance.
     */
    private static void maze(Canvas c) {
        // The maze is generated from the first draws of the site's random source. populate()
        // regenerates it from a fresh Canvas to find the dead ends and the prize, so nothing may
        // draw from c.rand before this.
        Maze m = Maze.generate(c.rand);
        for (int gx = 0; gx < Maze.N; gx++) {
            for (int gz = 0; gz < Maze.N; gz++) {
                // Grid square (gx, gz) lands at canvas (gx + 1, gz + 1), leaving the outer ring
                // untouched. The west mouth ends up at canvas x 1.
                int x = gx + 1, z = gz + 1;
                if (m.open[gx][gz]) {
                    c.set(x, 0, z, Blocks.BROWN_CARPET); // the path
                } else {
                    c.fill(x, 0, z, x, 5, z,
                            ModBlocks.WALLPAPER_STRIPES.get().defaultBlockState()); // the walls
                }
            }
        }
        // Most of the lights are dead.
        c.deadLights(1, 1, 15, 15, 0.75f);
        // loot is in grid coordinates, hence the + 1.
        c.barrel(m.loot[0] + 1, m.loot[1] + 1, StoreLoot.MAZE);
    }

    /** A perfect maze over a 7x7 cell grid, carved through a 15x15 passable mask. */
    static final class Maze {
        static final int N = 15;
        final boolean[][] open = new boolean[N][N]; // true = passable floor
        int[] loot;                                 // the deepest cell from the entrance
        final List<int[]> deadEnds = new ArrayList<>(); // cells walled on three sides

        static Maze generate(RandomSource rand) {
            Maze m = new Maze();
            // 7 cells give 2 * 7 + 1 = 15 grid squares. Cell (cx, cz) sits at grid (2cx + 1, 2cz +
            // 1) on odd squares, with walls on the even ones.
            int cells = 7;
            int[][] depth = new int[cells][cells];
            boolean[][] seen = new boolean[cells][cells];
            ArrayDeque<int[]> stack = new ArrayDeque<>();
            // The walk starts at cell (0, 3), the middle of the west side.
            stack.push(new int[]{0, cells / 2});
            seen[0][cells / 2] = true;
            m.open[1][2 * (cells / 2) + 1] = true;     // cell (0, center) ...
            m.open[0][2 * (cells / 2) + 1] = true;     // ... and the wall into the west mouth
            int deepest = 0;
            // Grid (1, 1), cell (0, 0), until a deeper cell is reached.
            m.loot = new int[]{1, 1};
            int[][] steps = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
            while (!stack.isEmpty()) {
                int[] cur = stack.peek();
                List<int[]> next = new ArrayList<>();
                for (int[] s : steps) {
                    int nx = cur[0] + s[0], nz = cur[1] + s[1];
                    // Depth-first carving visits each cell once, so the passages form a tree and
                    // depth is the path length from the entrance.
                    if (nx >= 0 && nz >= 0 && nx < cells && nz < cells && !seen[nx][nz]) {
                        next.add(new int[]{nx, nz});
                    }
                }
                if (next.isEmpty()) {
                    // A dead end: if three of its four walls stand, nothing leads on from it.
                    int[] done = stack.pop();
                    int walls = 0;
                    for (int[] s : steps) {
                        int wx = 2 * done[0] + 1 + s[0], wz = 2 * done[1] + 1 + s[1];
                        if (!m.open[wx][wz]) {
                            walls++;
                        }
                    }
                    // Only cells with exactly one opening count. The entrance cell has its mouth
                    // open, and that counts as an opening.
                    if (walls == 3) {
                        m.deadEnds.add(new int[]{2 * done[0] + 1, 2 * done[1] + 1});
                    }
                    continue;
                }
                int[] n = next.get(rand.nextInt(next.size()));
                seen[n[0]][n[1]] = true;
                depth[n[0]][n[1]] = depth[cur[0]][cur[1]] + 1;
                m.open[2 * n[0] + 1][2 * n[1] + 1] = true;
                // The wall between two neighbouring cells: cells 0 and 1 give grid 0 + 1 + 1 = 2,
                // between grid squares 1 and 3.
                m.open[cur[0] + n[0] + 1][cur[1] + n[1] + 1] = true;
                if (depth[n[0]][n[1]] > deepest) {
                    deepest = depth[n[0]][n[1]];
                    m.loot = new int[]{2 * n[0] + 1, 2 * n[1] + 1};
                }
                stack.push(n);
            }
            return m;
        }
    }

    /**
     * A showroom from a living, bedroom or dining department, with flatpack
     * boxes scattered through the air.
     */
    private static void weightless(WorldGenLevel level, ChunkAccess chunk, Canvas c) {
        StoreLayout.Department dept = c.pick(new StoreLayout.Department[]{
                StoreLayout.Department.LIVING, StoreLayout.Department.BEDROOM, StoreLayout.Department.DINING});
        // The showroom draws from the site's random source too, before the boxes do.
        Room r = new Room(level, chunk, Rotation.values()[c.rand.nextInt(4)], c.rand, 2);
        Showrooms.build(r, dept);
        // Flatpack boxes at random heights.
        for (int i = 0; i < 6; i++) {
            // Boxes land at x and z 1 to 14 and y 0 to 4.
            c.set(1 + c.rand.nextInt(14), c.rand.nextInt(5), 1 + c.rand.nextInt(14), ModBlocks.FLATPACK_BOX.get());
        }
    }

    // -------------------------------------------------------- the big ones

    /**
     * An unlit department: white wool heaps under dust sheets around an empty
     * centre, a chair by a lamp, and closure signs on every side.
     */
    private static void darkDepartment(Canvas c) {
        c.deadLights(0, 0, 31, 31, 1.0f);
        // Heaps sit on a 5-block grid at 4, 9, 14, 19 and 24. Spots with 14 or 19 on both axes
        // fall in the empty centre and are skipped, which leaves 21 heaps.
        for (int x = 4; x <= 27; x += 5) {
            for (int z = 4; z <= 27; z += 5) {
                if (x > 10 && x < 21 && z > 10 && z < 21) {
                    continue;
                }
                // Each heap is 1 to 2 blocks wide, deep and high, with an optional carpet sheet on
                // top.
                int w = 1 + c.rand.nextInt(2), d = 1 + c.rand.nextInt(2), h = 1 + c.rand.nextInt(2);
                c.fill(x, 0, z, x + w - 1, h - 1, z + d - 1, Blocks.WHITE_WOOL.defaultBlockState());
                if (c.rand.nextBoolean()) {
                    c.fill(x, h, z, x + w - 1, h, z + d - 1, Blocks.WHITE_CARPET.defaultBlockState());
                }
            }
        }
        c.furniture(16, 16, ModBlocks.CHAIR.get(), Direction.SOUTH);
        c.furniture(16, 14, ModBlocks.FLOOR_LAMP.get(), Direction.SOUTH);
        // One sign at the middle of each edge: rotation 0 for north and south, 4 for east and
        // west.
        for (int[] s : new int[][]{{16, 1, 0}, {16, 30, 0}, {1, 16, 4}, {30, 16, 4}}) {
            c.hangingSign(s[0], s[1], s[2], "CLOSED FOR", "RENOVATION");
        }
    }

    // ------------------------------------------------------ late population

    /**
     * Spawns the site's entities that fall inside the region's centre chunk.
     */
    static void populate(WorldGenRegion region, Placement p) {
        // Only the region's centre chunk is written. staff() and seated() skip spots outside it,
        // so each entity is added once, by the chunk that holds it.
        ChunkPos cp = region.getCenter();
        Canvas c = new Canvas(region, region.getChunk(cp.x, cp.z), p, region.getSeed());

        switch (p.kind()) {
            case TOWN -> {
                // One at the gate, looking in.
                staff(region, c, 15.5, 31.5, 15.5, 15.5);
            }
            case DARK_DEPARTMENT -> {
                // Eight in a ring, facing the centre.
                for (int i = 0; i < 8; i++) {
                    double a = i * Math.PI * 2 / 8;
                    // A ring of radius 4 around (16.5, 16.5), the chair's square.
                    staff(region, c, 16.5 + Math.cos(a) * 4, 16.5 + Math.sin(a) * 4, 16.5, 16.5);
                }
            }
            case CHECKOUT -> {
                // A queue of four beside the open lane.
                int z = 4 + openLane(c) * 3 + 1;
                for (int i = 0; i < 4; i++) {
                    staff(region, c, 5.5 + i, z + 0.5, 0.5, z + 0.5);
                }
            }
            case MAZE -> {
                // One waits at a dead end other than the prize.
                Maze m = Maze.generate(c.rand);
                List<int[]> ends = m.deadEnds.stream()
                        .filter(e -> e[0] != m.loot[0] || e[1] != m.loot[1]).toList(); // every spot but the prize
                if (!ends.isEmpty()) {
                    // Salt 77 picks the dead end from the world seed, apart from the maze's own
                    // draws.
                    int[] e = ends.get(Math.floorMod(
                            StoreLayout.hash(region.getSeed(), p.originX(), p.originZ(), 77), ends.size()));
                    // Grid to canvas is + 1, and + 0.5 centres the entity on the block.
                    staff(region, c, e[0] + 1.5, e[1] + 1.5, 8, 8);
                }
            }
            case MISSING -> {
                // One at the north edge, looking in.
                staff(region, c, 8.5, 0.5, 8.5, 9.5);
            }
            case STAFF_ROOM -> {
                // Three seated at the break table.
                seated(region, c, 7, 7, Direction.SOUTH);
                seated(region, c, 9, 10, Direction.NORTH);
                seated(region, c, 6, 8, Direction.EAST);
            }
            case FLOODED -> {
                // The boat goes through this check itself since it does not use staff().
                if (c.inside(9, 4)) {
                    Boat boat = EntityType.BOAT.create(region.getLevel());
                    if (boat != null) {
                        BlockPos at = c.pos(9, 0, 4);
                        // y 0 is the water level; + 0.4 sets the boat on the water.
                        boat.moveTo(at.getX() + 0.5, at.getY() + 0.4, at.getZ() + 0.5, 30, 0);
                        region.addFreshEntity(boat);
                    }
                }
            }
            default -> {
            }
        }
    }

    private static void staff(WorldGenRegion region, Canvas c, double x, double z, double lookX, double lookZ) {
        if (!c.inside(Mth.floor(x), Mth.floor(z))) {
            return;
        }
        StaffEntity staff = ModEntities.STAFF.get().create(region.getLevel());
        if (staff == null) {
            return;
        }
        // Mth.RAD_TO_DEG turns radians into degrees, and subtracting 90 gives Minecraft yaw, where
        // 0 faces +z. Looking straight along +z gives atan2 = 90 degrees, so yaw 0.
        float yaw = (float) (Mth.atan2(lookZ - z, lookX - x) * Mth.RAD_TO_DEG) - 90f;
        // BASE_Y is the canvas floor, local y 0.
        staff.moveTo(c.x0 + x, StoreLayout.BASE_Y, c.z0 + z, yaw, 0);
        staff.setYHeadRot(yaw);
        staff.setYBodyRot(yaw);
        staff.setPersistenceRequired(); // a story site must not despawn out of it
        region.addFreshEntity(staff);
    }

    /** Spawns a staff member sitting on the chair at (x, z), riding a seat entity. */
    private static void seated(WorldGenRegion region, Canvas c, int x, int z, Direction facing) {
        if (!c.inside(x, z)) {
            return;
        }
        StaffEntity staff = ModEntities.STAFF.get().create(region.getLevel());
        if (staff == null) {
            return;
        }
        BlockPos chair = c.pos(x, 0, z);
        // The seat sits 0.45 above the chair block and the staff is placed at the same height.
        SeatEntity seat = SeatEntity.at(region.getLevel(), chair, 0.45);
        float yaw = facing.toYRot();
        seat.setYRot(yaw);
        staff.moveTo(chair.getX() + 0.5, chair.getY() + 0.45, chair.getZ() + 0.5, yaw, 0);
        staff.setYHeadRot(yaw);
        staff.setYBodyRot(yaw);
        staff.setPersistenceRequired();
        staff.startRiding(seat, true);
        // Adding the seat with its passengers adds the rider too, so the staff is not added
        // separately.
        region.addFreshEntityWithPassengers(seat);
    }

}
