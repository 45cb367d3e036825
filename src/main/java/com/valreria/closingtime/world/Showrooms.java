/*
 * Fills one department's showroom in a Room with floor, rugs, furniture and props, with every
 * choice drawn from the room's shared RandomSource r.rand. build rolls the wall style and
 * back-wall block, then hands the room to pick, which runs one of two or three layout methods for
 * the department; afterwards it sometimes scatters flatpack boxes. Layouts place pieces by (u, v)
 * floor cell plus a height offset, through small helpers (sofa, nightstand, counter, desk, vanity
 * and others) that wrap Room.store, Room.furniture and Room.set with a fixed loot table and chance
 * per piece. Since all draws share one source, adding, removing or reordering a draw shifts every
 * later choice.
 */
package com.valreria.closingtime.world;

import com.valreria.closingtime.block.StoreLight;
import com.valreria.closingtime.night.StoreNight;
import com.valreria.closingtime.registry.ModBlocks;

import java.util.function.Consumer;

import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Individual showroom layouts. Each department picks one of several
 * furniture arrangements and places it through {@link Room}'s helpers.
 */
final class Showrooms {
   /**
    * Muted rug colours for living, bedroom, dining and executive office layouts; BRIGHT_CARPETS
    * serves the kids patchwork instead.
    */
   private static final Block[] CARPETS = new Block[]{Blocks.LIGHT_GRAY_CARPET, Blocks.GRAY_CARPET, Blocks.WHITE_CARPET, Blocks.BROWN_CARPET, Blocks.CYAN_CARPET, Blocks.GREEN_CARPET, Blocks.BLUE_CARPET};
   private static final Block[] BRIGHT_CARPETS = new Block[]{Blocks.RED_CARPET, Blocks.YELLOW_CARPET, Blocks.LIME_CARPET, Blocks.LIGHT_BLUE_CARPET, Blocks.PINK_CARPET, Blocks.ORANGE_CARPET, Blocks.MAGENTA_CARPET};
   private static final Block[] BEDS = new Block[]{Blocks.WHITE_BED, Blocks.LIGHT_GRAY_BED, Blocks.GRAY_BED, Blocks.BLUE_BED, Blocks.BROWN_BED, Blocks.CYAN_BED, Blocks.GREEN_BED};
   private static final Block[] BRIGHT_BEDS = new Block[]{Blocks.RED_BED, Blocks.YELLOW_BED, Blocks.LIME_BED, Blocks.LIGHT_BLUE_BED, Blocks.PINK_BED, Blocks.ORANGE_BED};
   /**
    * Wool blocks placed as loose toys on the kids floor by toys(), sometimes two high.
    */
   private static final Block[] TOYS = new Block[]{Blocks.RED_WOOL, Blocks.YELLOW_WOOL, Blocks.LIME_WOOL, Blocks.LIGHT_BLUE_WOOL, Blocks.ORANGE_WOOL, Blocks.PINK_WOOL};
   private static final Block[] WOOD_FLOORS = new Block[]{Blocks.BIRCH_PLANKS, Blocks.OAK_PLANKS, Blocks.STRIPPED_BIRCH_WOOD, Blocks.SPRUCE_PLANKS, Blocks.STRIPPED_OAK_WOOD};
   /**
    * Walls, back-wall block, layout and the optional boxes are chosen in this order from the same
    * random source.
    */
   static void build(Room r, StoreLayout.Department dept) {
      RandomSource rand = r.rand;
      float roll = rand.nextFloat();
      // For non-bathroom rooms a roll below 0.2 gives BOOTH (20%), below 0.65 BACKDROP (45%),
      // otherwise ISLAND (35%); e.g. 0.5 gives BACKDROP. The float is drawn even for BATHROOM, so
      // later draws stay aligned whatever the department.
      Room.Walls walls = (dept == StoreLayout.Department.BATHROOM || roll < 0.2F)
         ? Room.Walls.BOOTH : (roll < 0.65F ? Room.Walls.BACKDROP : Room.Walls.ISLAND);
      // backWall is evaluated here, so its draws come before any layout draw.
      r.walls(ModBlocks.STORE_WALL.get(), backWall(r, dept), walls);

      switch (dept) {
         case LIVING   -> pick(r, Showrooms::living, Showrooms::livingSectional, Showrooms::livingFacing);
         case BEDROOM  -> pick(r, Showrooms::bedroom, Showrooms::bedroomTwin, Showrooms::bedroomMaster);
         case KITCHEN  -> pick(r, Showrooms::kitchen, Showrooms::kitchenGalley, Showrooms::kitchenIsland);
         case DINING   -> pick(r, Showrooms::dining, Showrooms::diningSquare, Showrooms::diningBooth);
         case OFFICE   -> pick(r, Showrooms::office, Showrooms::officeExecutive, Showrooms::officeMeeting);
         case KIDS     -> pick(r, Showrooms::kids, Showrooms::kidsPlayroom);
         case BATHROOM -> pick(r, Showrooms::bathroom, Showrooms::bathroomDouble);
         // Every department not listed above falls through to the lighting layouts.
         default       -> pick(r, Showrooms::lighting, Showrooms::lightingWalls);
      }
      // One showroom in eight looks half-assembled; this runs after the layout so r.free sees the
      // furniture already placed.
      if (rand.nextInt(8) == 0) {
         beingSetUp(r);
      }
   }

   @SafeVarargs
   private static void pick(Room r, Consumer<Room>... layouts) {
      // Uniform choice among the given layouts: one in two for two layouts, one in three for
      // three. Each call site passes at least two.
      layouts[r.rand.nextInt(layouts.length)].accept(r);
   }

   private static Block backWall(Room r, StoreLayout.Department dept) {
      // Half the time the back wall matches the plain store wall; only otherwise is a department
      // palette built and drawn from.
      if (r.rand.nextBoolean()) return ModBlocks.STORE_WALL.get();
      // Palette sizes differ per department: six for living and bedroom, three for kids and
      // bathroom, four for the rest.
      Block[] options = switch (dept) {
         case LIVING, BEDROOM -> new Block[]{
            ModBlocks.WALL_SAGE.get(), ModBlocks.WALL_BLUE.get(), ModBlocks.WALL_TERRACOTTA.get(),
            ModBlocks.WALL_CHARCOAL.get(), ModBlocks.WALLPAPER_STRIPES.get(),
            ModBlocks.WALLPAPER_FLORAL.get()};
         case KIDS -> new Block[]{
            ModBlocks.WALLPAPER_STRIPES.get(), ModBlocks.WALLPAPER_FLORAL.get(),
            ModBlocks.WALL_BLUE.get()};
         case BATHROOM -> new Block[]{ModBlocks.WALL_BLUE.get(), ModBlocks.WALL_SAGE.get(), ModBlocks.WALL_CHARCOAL.get()};
         default -> new Block[]{
            ModBlocks.WALL_SAGE.get(), ModBlocks.WALL_BLUE.get(),
            ModBlocks.WALL_TERRACOTTA.get(), ModBlocks.WALL_CHARCOAL.get()};
      };
      return r.pick(options);
   }

   private static void beingSetUp(Room r) {
      // Two to four attempts, each at a random u across the room and v from 3 to 9; an occupied
      // cell is skipped, not retried, so fewer boxes can appear.
      for (int n = 0, boxes = 2 + r.rand.nextInt(3); n < boxes; n++) {
         int u = r.rand.nextInt(Room.SIZE);
         int v = 3 + r.rand.nextInt(7);
         if (r.free(u, v)) {
            r.set(u, 0, v, ModBlocks.FLATPACK_BOX.get());
         }
      }
   }

   // ---- shared pieces ----

   private static Block sofa(Room r) {
      // Each call draws afresh, so layouts that call this twice may get two sofa colours, while
      // livingSectional reuses one block for both runs.
      return r.pick(new Block[]{
         ModBlocks.SOFA_GRAY.get(), ModBlocks.SOFA_BEIGE.get(), ModBlocks.SOFA_BLUE.get()});
   }

   private static void lampOn(Room r, int u, int v) {
      // Placed at height 1, on top of whatever piece already stands at (u, v), such as a
      // nightstand, desk, table or counter.
      r.set(u, 1, v, Room.facing(ModBlocks.TABLE_LAMP.get(), Direction.SOUTH));
   }

   private static void bookcases(Room r, int u, int v1, int v2, Direction dir, boolean high) {
      // Fills v1 to v2 inclusive in column u; v1 equal to v2 gives a single column. Only the
      // floor-level case holds loot (0.12 chance); the upper case placed when high is a plain
      // block.
      for (int v = v1; v <= v2; v++) {
         r.store(u, 0, v, ModBlocks.BOOKCASE.get(), dir, StoreLoot.BOOKCASE, 0.12F);
         if (high) {
            r.set(u, 1, v, Room.facing(ModBlocks.BOOKCASE.get(), dir));
         }
      }
   }

   // ---- LIVING ----

   private static void living(Room r) {
      RandomSource rand = r.rand;
      r.floor(r.pick(WOOD_FLOORS));
      r.rug(2, 3, 8, 8, r.pick(CARPETS));
      // Sofa length is 3 or 4.
      int len = 3 + rand.nextInt(2);
      // Centres the sofa near u 5, with the floor lamp at sx - 1 and the nightstand at sx + len:
      // len 3 gives sx 4, lamp at 3, nightstand at 7; len 4 gives sx 3, lamp at 2, nightstand at
      // 7.
      int sx = 5 - len / 2;
      r.sofa(sx, 0, len, sofa(r), Direction.SOUTH, true);
      r.furniture(5, 3, ModBlocks.COFFEE_TABLE.get(), Direction.SOUTH);
      // A second coffee table beside the first half the time.
      if (rand.nextBoolean()) r.furniture(4, 3, ModBlocks.COFFEE_TABLE.get(), Direction.SOUTH);
      r.furniture(1, 3, ModBlocks.ARMCHAIR.get(), Direction.EAST);
      if (rand.nextBoolean()) r.furniture(9, 4, ModBlocks.ARMCHAIR.get(), Direction.WEST);
      r.furniture(sx - 1, 0, ModBlocks.FLOOR_LAMP.get(), Direction.SOUTH);
      r.store(sx + len, 0, 0, ModBlocks.NIGHTSTAND.get(), Direction.SOUTH, StoreLoot.BEDSIDE, 0.25F);
      lampOn(r, sx + len, 0);
      r.store(10, 0, 2, ModBlocks.DRESSER.get(), Direction.WEST, StoreLoot.DRESSER, 0.25F);
      r.store(10, 0, 3, ModBlocks.DRESSER.get(), Direction.WEST, StoreLoot.DRESSER, 0.25F);
      // The television stands on the second dresser, facing into the room.
      r.set(10, 1, 3, Room.facing(ModBlocks.TELEVISION.get(), Direction.WEST));
      bookcases(r, 0, 6, 8, Direction.EAST, true);
      // Corner plants go in only where the cell is still empty after the furniture above.
      r.plantIfFree(0, 0);
      r.plantIfFree(10, 0);
      r.plantIfFree(10, 9);
   }

   private static void livingSectional(Room r) {
      r.floor(r.pick(WOOD_FLOORS));
      r.rug(1, 2, 7, 7, r.pick(CARPETS));
      Block sofa = sofa(r);
      r.sofa(0, 2, 5, sofa, Direction.EAST, false);  // side run against the west wall
      r.sofa(1, 7, 4, sofa, Direction.NORTH, true);  // backs to the south
      r.furniture(3, 4, ModBlocks.COFFEE_TABLE.get(), Direction.SOUTH);
      r.furniture(3, 5, ModBlocks.COFFEE_TABLE.get(), Direction.SOUTH);
      // Four dressers along the north edge form a media unit, with the television on u 4 and a
      // plant on u 6 above them.
      for (int u = 3; u <= 6; u++) r.store(u, 0, 0, ModBlocks.DRESSER.get(), Direction.SOUTH, StoreLoot.DRESSER, 0.2F);
      r.set(4, 1, 0, Room.facing(ModBlocks.TELEVISION.get(), Direction.SOUTH));
      r.plant(6, 1, 0);
      r.furniture(0, 1, ModBlocks.FLOOR_LAMP.get(), Direction.SOUTH);
      r.furniture(8, 4, ModBlocks.ARMCHAIR.get(), Direction.WEST);
      bookcases(r, 10, 0, 3, Direction.WEST, true);
      r.plantIfFree(0, 8);
      r.plantIfFree(10, 9);
   }

   private static void livingFacing(Room r) {
      r.floor(r.pick(WOOD_FLOORS));
      r.rug(2, 2, 8, 6, r.pick(CARPETS));
      // Two facing sofas call sofa(r) separately, so their colours may differ.
      r.sofa(3, 1, 4, sofa(r), Direction.SOUTH, true);
      r.sofa(3, 7, 4, sofa(r), Direction.NORTH, true);
      r.furniture(4, 4, ModBlocks.COFFEE_TABLE.get(), Direction.SOUTH);
      r.furniture(5, 4, ModBlocks.COFFEE_TABLE.get(), Direction.SOUTH);
      r.furniture(1, 4, ModBlocks.ARMCHAIR.get(), Direction.EAST);
      r.furniture(9, 4, ModBlocks.ARMCHAIR.get(), Direction.WEST);
      r.furniture(2, 1, ModBlocks.FLOOR_LAMP.get(), Direction.SOUTH);
      r.furniture(7, 1, ModBlocks.FLOOR_LAMP.get(), Direction.SOUTH);
      // Single bookcase columns in the two north corners.
      bookcases(r, 0, 0, 0, Direction.SOUTH, true);
      bookcases(r, 10, 0, 0, Direction.SOUTH, true);
      r.plantIfFree(0, 9);
      r.plantIfFree(10, 9);
   }

   // ---- BEDROOM ----

   private static void bedroom(Room r) {
      RandomSource rand = r.rand;
      r.floor(r.pick(WOOD_FLOORS));
      r.rug(2, 2, 8, 6, r.pick(CARPETS));
      Block bed = r.pick(BEDS);
      // Double bed two times in three.
      boolean dbl = rand.nextInt(3) != 0;
      r.bed(4, 0, bed);
      if (dbl) r.bed(5, 0, bed);
      // Nightstands flank the bed: a single bed at 4 puts them at 3 and 5, a double at 4 and 5
      // puts them at 3 and 6.
      int right = dbl ? 6 : 5;
      nightstand(r, 3, 0, Direction.SOUTH);
      nightstand(r, right, 0, Direction.SOUTH);
      // One to three wardrobes down the west edge starting at v 2.
      int wardrobes = 1 + rand.nextInt(3);
      for (int i = 0; i < wardrobes; i++) {
         r.tallStore(0, 2 + i, ModBlocks.WARDROBE.get(), Direction.EAST, StoreLoot.WARDROBE, 0.3F);
      }
      r.store(10, 0, 3, ModBlocks.DRESSER.get(), Direction.WEST, StoreLoot.DRESSER, 0.3F);
      r.plant(10, 1, 3);
      if (rand.nextBoolean()) r.furniture(9, 7, ModBlocks.ARMCHAIR.get(), Direction.NORTH);
      r.furniture(10, 0, ModBlocks.FLOOR_LAMP.get(), Direction.SOUTH);
      r.plantIfFree(0, 9);
   }

   private static void nightstand(Room r, int u, int v, Direction dir) {
      // Bedside loot at a 0.35 chance, with a lamp on top.
      r.store(u, 0, v, ModBlocks.NIGHTSTAND.get(), dir, StoreLoot.BEDSIDE, 0.35F);
      lampOn(r, u, v);
   }

   private static void bedroomTwin(Room r) {
      r.floor(r.pick(WOOD_FLOORS));
      Block bed = r.pick(BEDS);
      // Twin beds at u 2 and 6 share one nightstand between them at u 4.
      r.bed(2, 0, bed);
      r.bed(6, 0, bed);
      r.rug(1, 3, 7, 6, r.pick(CARPETS));
      nightstand(r, 4, 0, Direction.SOUTH);
      for (int v = 3; v <= 5; v++) {
         r.tallStore(10, v, ModBlocks.WARDROBE.get(), Direction.WEST, StoreLoot.WARDROBE, 0.3F);
      }
      // Desk against the west edge with a lamp, and its chair one cell east facing back toward it.
      r.store(0, 0, 5, ModBlocks.DESK.get(), Direction.EAST, StoreLoot.OFFICE, 0.3F);
      lampOn(r, 0, 5);
      r.furniture(1, 5, ModBlocks.CHAIR.get(), Direction.WEST);
      r.furniture(0, 0, ModBlocks.FLOOR_LAMP.get(), Direction.SOUTH);
      r.plantIfFree(10, 0);
      r.plantIfFree(0, 9);
   }

   private static void bedroomMaster(Room r) {
      r.floor(r.pick(WOOD_FLOORS));
      Block bed = r.pick(BEDS);
      r.bed(0, 4, bed, Direction.WEST);  // head against the west wall
      r.bed(0, 5, bed, Direction.WEST);
      r.rug(2, 3, 6, 7, r.pick(CARPETS));
      // Nightstands at v 3 and 6 flank the two bed cells at v 4 and 5.
      nightstand(r, 0, 3, Direction.EAST);
      nightstand(r, 0, 6, Direction.EAST);
      for (int u = 3; u <= 7; u++) {
         r.tallStore(u, 0, ModBlocks.WARDROBE.get(), Direction.SOUTH, StoreLoot.WARDROBE, 0.25F);
      }
      r.store(10, 0, 4, ModBlocks.DRESSER.get(), Direction.WEST, StoreLoot.DRESSER, 0.3F);
      r.store(10, 0, 5, ModBlocks.DRESSER.get(), Direction.WEST, StoreLoot.DRESSER, 0.3F);
      // Mirror on top of the first of the two dressers.
      r.set(10, 1, 4, Room.facing(ModBlocks.MIRROR.get(), Direction.WEST));
      r.furniture(9, 8, ModBlocks.ARMCHAIR.get(), Direction.NORTH);
      r.furniture(10, 0, ModBlocks.FLOOR_LAMP.get(), Direction.SOUTH);
      r.plantIfFree(0, 0);
      r.plantIfFree(10, 9);
   }

   // ---- KITCHEN ----

   private static Block kitchenFloor(Room r) {
      // Second colour for the kitchen floor; kitchen and kitchenIsland checker it with white
      // concrete, kitchenGalley lays it plain.
      return r.pick(new Block[]{Blocks.LIGHT_GRAY_CONCRETE, Blocks.BLACK_CONCRETE, Blocks.CYAN_TERRACOTTA, Blocks.WHITE_TERRACOTTA});
   }

   private static void counter(Room r, int u, int v, Direction dir) {
      r.store(u, 0, v, ModBlocks.KITCHEN_COUNTER.get(), dir, StoreLoot.KITCHEN, 0.2F);
   }

   private static void sink(Room r, int u, int v, Direction dir) {
      r.store(u, 0, v, ModBlocks.KITCHEN_SINK.get(), dir, StoreLoot.KITCHEN, 0.2F);
   }

   private static void oven(Room r, int u, int v, Direction dir) {
      r.furniture(u, v, ModBlocks.OVEN.get(), dir);
   }

   private static void fridge(Room r, int u, int v, Direction dir) {
      // Fridges get a 0.6 loot chance, the highest of any piece here.
      r.tallStore(u, v, ModBlocks.FRIDGE.get(), dir, StoreLoot.FRIDGE, 0.6F);
   }

   private static void kitchen(Room r) {
      RandomSource rand = r.rand;
      r.checkerFloor(Blocks.WHITE_CONCRETE, kitchenFloor(r));
      // Fridge in the north-west corner
      fridge(r, 0, 0, Direction.SOUTH);
      // North counter run with sink and oven
      int sink = 3 + rand.nextInt(5);
      // Oven goes two cells from the sink toward the side with room, so it never meets the sink or
      // the fridge: sink 3 puts the oven at 5, sink 7 at 5, sink 6 at 4.
      int oven = sink > 5 ? sink - 2 : sink + 2;
      // Starts at u 1 because the fridge holds the corner.
      for (int u = 1; u < Room.SIZE; u++) {
         if (u == sink) sink(r, u, 0, Direction.SOUTH);
         else if (u == oven) oven(r, u, 0, Direction.SOUTH);
         else counter(r, u, 0, Direction.SOUTH);
      }
      // West counter
      for (int v = 2; v <= 4; v++) counter(r, 0, v, Direction.EAST);
      r.plant(sink == 8 ? 9 : 8, 1, 0);
      // Plant on the last cell of the west counter.
      r.plant(0, 1, 4);
      // Small dining set
      boolean big = rand.nextBoolean();
      for (int u = 4; u <= 5; u++) {
         for (int v = 5; v <= (big ? 6 : 5); v++) r.furniture(u, v, ModBlocks.TABLE.get(), Direction.SOUTH);
         r.furniture(u, 4, ModBlocks.CHAIR.get(), Direction.SOUTH);
         r.furniture(u, big ? 7 : 6, ModBlocks.CHAIR.get(), Direction.NORTH);
      }
      // Table lamp on the east table cell.
      lampOn(r, 5, 5);
      r.furniture(10, 9, ModBlocks.FLOOR_LAMP.get(), Direction.SOUTH);
   }

   private static void kitchenGalley(Room r) {
      r.floor(kitchenFloor(r));
      // North counter run with fridges, oven and sink
      fridge(r, 0, 0, Direction.SOUTH);
      // Two fridges take u 0 and 1, so the counter run starts at u 2 with the oven at 4 and the
      // sink at 7.
      fridge(r, 1, 0, Direction.SOUTH);
      for (int u = 2; u < Room.SIZE; u++) {
         if (u == 4) oven(r, u, 0, Direction.SOUTH);
         else if (u == 7) sink(r, u, 0, Direction.SOUTH);
         else counter(r, u, 0, Direction.SOUTH);
      }
      r.plant(10, 1, 0);
      // South run
      for (int u = 2; u <= 8; u++) {
         // South counters face north into the aisle, with stools at odd u (3, 5, 7) one row
         // further south facing them.
         counter(r, u, 4, Direction.NORTH);
         if (u % 2 == 1) r.furniture(u, 5, ModBlocks.CHAIR.get(), Direction.NORTH);
      }
      r.plant(2, 1, 4);
      // Small two-seat set in the south-east corner
      r.furniture(8, 8, ModBlocks.TABLE.get(), Direction.SOUTH);
      r.furniture(7, 8, ModBlocks.CHAIR.get(), Direction.EAST);
      r.furniture(9, 8, ModBlocks.CHAIR.get(), Direction.WEST);
      lampOn(r, 8, 8);
   }

   private static void kitchenIsland(Room r) {
      r.checkerFloor(Blocks.WHITE_CONCRETE, kitchenFloor(r));
      // North wall counters
      for (int u = 1; u < Room.SIZE; u++) {
         if (u == 6) sink(r, u, 0, Direction.SOUTH);
         else if (u == 9) oven(r, u, 0, Direction.SOUTH);
         else counter(r, u, 0, Direction.SOUTH);
      }
      // West counter + fridge
      for (int v = 0; v <= 5; v++) counter(r, 0, v, Direction.EAST);
      fridge(r, 0, 6, Direction.EAST);
      r.plant(3, 1, 0);
      // Island bar in the middle
      for (int u = 3; u <= 7; u++) {
         // Island counters along v 4 from u 3 to 7, each with a stool south of it facing north.
         counter(r, u, 4, Direction.SOUTH);
         r.furniture(u, 5, ModBlocks.CHAIR.get(), Direction.NORTH);
      }
      lampOn(r, 5, 4);
      r.plantIfFree(10, 9);
   }

   // ---- DINING ----

   private static void dining(Room r) {
      RandomSource rand = r.rand;
      r.floor(r.pick(WOOD_FLOORS));
      r.rug(2, 3, 8, 7, r.pick(CARPETS));
      // A 5 by 3 table (u 3 to 7, v 4 to 6) with five chairs on each long side; the two end chairs
      // below make twelve.
      for (int u = 3; u <= 7; u++) {
         for (int v = 4; v <= 6; v++) r.furniture(u, v, ModBlocks.TABLE.get(), Direction.SOUTH);
         r.furniture(u, 3, ModBlocks.CHAIR.get(), Direction.SOUTH);
         r.furniture(u, 7, ModBlocks.CHAIR.get(), Direction.NORTH);
      }
      r.furniture(2, 5, ModBlocks.CHAIR.get(), Direction.EAST);
      r.furniture(8, 5, ModBlocks.CHAIR.get(), Direction.WEST);
      for (int u = 3; u <= 7; u++) {
         // Sideboard dressers along the north edge use kitchen loot rather than dresser loot.
         r.store(u, 0, 0, ModBlocks.DRESSER.get(), Direction.SOUTH, StoreLoot.KITCHEN, 0.2F);
      }
      lampOn(r, 3, 0);
      lampOn(r, 7, 0);
      r.plant(5, 1, 0);
      r.furniture(0, 0, ModBlocks.FLOOR_LAMP.get(), Direction.SOUTH);
      r.furniture(10, 0, ModBlocks.FLOOR_LAMP.get(), Direction.SOUTH);
      if (rand.nextBoolean()) {
         // A tall cabinet on the east edge half the time, also with kitchen loot.
         r.tallStore(10, 3, ModBlocks.WARDROBE.get(), Direction.WEST, StoreLoot.KITCHEN, 0.2F);
      }
      r.plantIfFree(0, 9);
   }

   private static void diningSquare(Room r) {
      r.floor(r.pick(WOOD_FLOORS));
      r.rug(2, 2, 7, 7, r.pick(CARPETS));
      // A 2 by 2 table with two chairs on each side, eight in all.
      for (int u = 4; u <= 5; u++) {
         for (int v = 4; v <= 5; v++) r.furniture(u, v, ModBlocks.TABLE.get(), Direction.SOUTH);
         r.furniture(u, 3, ModBlocks.CHAIR.get(), Direction.SOUTH);
         r.furniture(u, 6, ModBlocks.CHAIR.get(), Direction.NORTH);
      }
      for (int v = 4; v <= 5; v++) {
         r.furniture(3, v, ModBlocks.CHAIR.get(), Direction.EAST);
         r.furniture(6, v, ModBlocks.CHAIR.get(), Direction.WEST);
      }
      lampOn(r, 4, 4);
      // Paired tall bookcases on both side edges at v 1 and 2.
      bookcases(r, 0, 1, 2, Direction.EAST, true);
      bookcases(r, 10, 1, 2, Direction.WEST, true);
      r.store(4, 0, 0, ModBlocks.DRESSER.get(), Direction.SOUTH, StoreLoot.KITCHEN, 0.2F);
      r.store(5, 0, 0, ModBlocks.DRESSER.get(), Direction.SOUTH, StoreLoot.KITCHEN, 0.2F);
      r.plant(4, 1, 0);
      r.furniture(0, 0, ModBlocks.FLOOR_LAMP.get(), Direction.SOUTH);
      r.plantIfFree(10, 0);
   }

   private static void diningBooth(Room r) {
      r.floor(r.pick(WOOD_FLOORS));
      // A nine-long sofa along the north edge serves as the booth bench for all three tables.
      r.sofa(1, 0, 9, sofa(r), Direction.SOUTH, true);
      // Tables at u 2, 5 and 8 sit in front of the bench with a lamp each and a chair opposite
      // facing north.
      for (int u : new int[]{2, 5, 8}) {
         r.furniture(u, 1, ModBlocks.TABLE.get(), Direction.SOUTH);
         r.furniture(u, 2, ModBlocks.CHAIR.get(), Direction.NORTH);
         lampOn(r, u, 1);
      }
      r.furniture(0, 0, ModBlocks.FLOOR_LAMP.get(), Direction.SOUTH);
      r.furniture(10, 0, ModBlocks.FLOOR_LAMP.get(), Direction.SOUTH);
      vendingMachine(r, 10, 6, Direction.WEST);
      r.plantIfFree(0, 9);
   }

   // ---- OFFICE ----

   private static void desk(Room r, int u, int v, Direction dir) {
      // Desks carry office loot at 0.35; filing cabinets below at 0.4.
      r.store(u, 0, v, ModBlocks.DESK.get(), dir, StoreLoot.OFFICE, 0.35F);
   }

   private static void filing(Room r, int u, int v, Direction dir) {
      r.store(u, 0, v, ModBlocks.FILING_CABINET.get(), dir, StoreLoot.OFFICE, 0.4F);
   }

   private static void office(Room r) {
      RandomSource rand = r.rand;
      r.floor(Blocks.LIGHT_GRAY_CONCRETE);
      // Rug covers nearly the whole floor before the cubicles go down.
      r.rug(0, 0, 9, 10, r.pick(new Block[]{Blocks.BLUE_CARPET, Blocks.GRAY_CARPET, Blocks.LIGHT_GRAY_CARPET}));
      // Cubicle pairs
      int monitor = rand.nextInt(4);
      int i = 0;
      // Cubicles are visited in the order (1,1), (5,1), (1,5), (5,5), each with two desks at u and
      // u + 1 and a chair behind the left desk; monitor 2 puts the television on the desk at (2,
      // 5).
      for (int v : new int[]{1, 5}) {
         for (int u : new int[]{1, 5}) {
            desk(r, u, v, Direction.SOUTH);
            desk(r, u + 1, v, Direction.SOUTH);
            r.furniture(u, v + 1, ModBlocks.CHAIR.get(), Direction.NORTH);
            if (i++ == monitor) {
               r.set(u + 1, 1, v, Room.facing(ModBlocks.TELEVISION.get(), Direction.SOUTH));
            } else {
               lampOn(r, u + 1, v);
            }
         }
      }
      // Bookcases down the east edge from v 0 to 6, tall or low at random.
      bookcases(r, 10, 0, 6, Direction.WEST, rand.nextBoolean());
      filing(r, 10, 8, Direction.WEST);
      r.plantIfFree(0, 9);
      r.plantIfFree(9, 0);
   }

   private static void officeExecutive(Room r) {
      r.floor(r.pick(new Block[]{Blocks.DARK_OAK_PLANKS, Blocks.SPRUCE_PLANKS}));
      r.rug(2, 2, 8, 7, r.pick(CARPETS));
      // Nine single bookcase columns form a library wall along the north edge.
      for (int u = 1; u <= 9; u++) bookcases(r, u, 0, 0, Direction.SOUTH, true);
      // Three-wide desk facing north at v 3, with a lamp on its west end and a television on its
      // east end.
      for (int u = 4; u <= 6; u++) desk(r, u, 3, Direction.NORTH);
      lampOn(r, 4, 3);
      r.set(6, 1, 3, Room.facing(ModBlocks.TELEVISION.get(), Direction.SOUTH));
      // Armchairs around the desk
      r.furniture(5, 2, ModBlocks.ARMCHAIR.get(), Direction.SOUTH);
      // Two visitor armchairs face the desk from v 6.
      r.furniture(4, 6, ModBlocks.ARMCHAIR.get(), Direction.NORTH);
      r.furniture(6, 6, ModBlocks.ARMCHAIR.get(), Direction.NORTH);
      for (int v = 3; v <= 6; v++) filing(r, 10, v, Direction.WEST);
      r.furniture(0, 1, ModBlocks.FLOOR_LAMP.get(), Direction.SOUTH);
      r.plantIfFree(10, 1);
      r.plantIfFree(0, 9);
   }

   private static void officeMeeting(Room r) {
      r.floor(Blocks.LIGHT_GRAY_CONCRETE);
      r.rug(1, 2, 9, 8, Blocks.GRAY_CARPET);
      // Long table flanked by chairs
      for (int u = 2; u <= 8; u++) {
         // A 7 by 2 table (u 2 to 8, v 4 to 5) with chairs along both long sides; the two end
         // chairs sit on different rows.
         for (int v = 4; v <= 5; v++) r.furniture(u, v, ModBlocks.TABLE.get(), Direction.SOUTH);
         r.furniture(u, 3, ModBlocks.CHAIR.get(), Direction.SOUTH);
         r.furniture(u, 6, ModBlocks.CHAIR.get(), Direction.NORTH);
      }
      r.furniture(1, 4, ModBlocks.CHAIR.get(), Direction.EAST);
      r.furniture(9, 5, ModBlocks.CHAIR.get(), Direction.WEST);
      // Three dressers along the north edge with a television on the middle one.
      for (int u = 4; u <= 6; u++) r.store(u, 0, 0, ModBlocks.DRESSER.get(), Direction.SOUTH, StoreLoot.OFFICE, 0.2F);
      r.set(5, 1, 0, Room.facing(ModBlocks.TELEVISION.get(), Direction.SOUTH));
      filing(r, 0, 0, Direction.SOUTH);
      filing(r, 10, 0, Direction.SOUTH);
      r.plantIfFree(0, 9);
      r.plantIfFree(10, 9);
   }

   // ---- KIDS ----

   private static void patchwork(Room r) {
      // Covers the floor in 2 by 2 carpet squares of independent bright colours.
      for (int u = 0; u < Room.SIZE; u += 2) {
         for (int v = 0; v < Room.SIZE; v += 2) {
            // Math.min keeps the far corner at 10 or below, so a square starting at 10 shrinks to
            // a one-cell strip.
            r.rug(u, v, Math.min(u + 1, 10), Math.min(v + 1, 10), r.pick(BRIGHT_CARPETS));
         }
      }
   }

   private static void toys(Room r, int count) {
      for (int n = 0; n < count; n++) {
         // Toys land on u 1 to 9 and v 4 to 8; occupied cells are skipped, so count is only the
         // number of attempts.
         int u = 1 + r.rand.nextInt(9);
         int v = 4 + r.rand.nextInt(5);
         if (r.free(u, v)) {
            r.set(u, 0, v, r.pick(TOYS));
            // One toy in three gets a second toy stacked on it.
            if (r.rand.nextInt(3) == 0) {
               r.set(u, 1, v, r.pick(TOYS));  // stacked toy
            }
         }
      }
   }

   private static void kids(Room r) {
      r.floor(Blocks.BIRCH_PLANKS);
      patchwork(r);
      // Two beds at u 1 and 8 draw their colours independently.
      r.bed(1, 0, r.pick(BRIGHT_BEDS));
      r.bed(8, 0, r.pick(BRIGHT_BEDS));
      nightstand(r, 2, 0, Direction.SOUTH);
      // Two low bookcases side by side on the north edge.
      bookcases(r, 4, 0, 0, Direction.SOUTH, false);
      bookcases(r, 5, 0, 0, Direction.SOUTH, false);
      toys(r, 6);
      // A single flatpack box always sits at (10, 5).
      r.set(10, 0, 5, ModBlocks.FLATPACK_BOX.get());
   }

   private static void kidsPlayroom(Room r) {
      r.floor(Blocks.BIRCH_PLANKS);
      patchwork(r);
      // Low table with chairs
      r.furniture(4, 3, ModBlocks.COFFEE_TABLE.get(), Direction.SOUTH);
      r.furniture(5, 3, ModBlocks.COFFEE_TABLE.get(), Direction.SOUTH);
      // Chairs sit at opposite corners of the low table, one on each long side.
      r.furniture(4, 2, ModBlocks.CHAIR.get(), Direction.SOUTH);
      r.furniture(5, 4, ModBlocks.CHAIR.get(), Direction.NORTH);
      // Two dressers fill the north-west corner.
      r.store(0, 0, 0, ModBlocks.DRESSER.get(), Direction.SOUTH, StoreLoot.DRESSER, 0.3F);
      r.store(1, 0, 0, ModBlocks.DRESSER.get(), Direction.SOUTH, StoreLoot.DRESSER, 0.3F);
      // Single bed against the east wall
      r.bed(10, 4, r.pick(BRIGHT_BEDS), Direction.EAST);
      bookcases(r, 6, 0, 0, Direction.SOUTH, true);
      toys(r, 9);
      r.plantIfFree(0, 9);
   }

   // ---- BATHROOM ----

   private static void bathroomFloor(Room r) {
      // Checker floor of white concrete and one randomly chosen bathroom colour.
      r.checkerFloor(Blocks.WHITE_CONCRETE, r.pick(new Block[]{
         Blocks.LIGHT_BLUE_TERRACOTTA, Blocks.LIGHT_GRAY_CONCRETE, Blocks.CYAN_TERRACOTTA, Blocks.SMOOTH_QUARTZ}));
   }

   private static void vanity(Room r, int u, int v, Direction dir) {
      r.store(u, 0, v, ModBlocks.BATHROOM_VANITY.get(), dir, StoreLoot.BATHROOM, 0.35F);
      // The mirror sits on the vanity and faces the same way.
      r.set(u, 1, v, Room.facing(ModBlocks.MIRROR.get(), dir));
   }

   private static void bathroom(Room r) {
      bathroomFloor(r);
      r.furniture(1, 0, ModBlocks.TOILET.get(), Direction.SOUTH);
      vanity(r, 3, 0, Direction.SOUTH);
      // The bathtub goes through the sofa helper as a four-long run from u 6, so the mat below
      // spans the same u 6 to 9 one row south.
      r.sofa(6, 0, 4, ModBlocks.BATHTUB.get(), Direction.SOUTH, true);
      r.rug(6, 1, 9, 1, Blocks.WHITE_CARPET);  // bath mat
      // Dresser on the west wall
      r.store(0, 0, 4, ModBlocks.DRESSER.get(), Direction.EAST, StoreLoot.BATHROOM, 0.3F);
      r.plant(0, 1, 4);
      r.plantIfFree(10, 9);
      r.furniture(10, 4, ModBlocks.FLOOR_LAMP.get(), Direction.SOUTH);
   }

   private static void bathroomDouble(Room r) {
      bathroomFloor(r);
      vanity(r, 4, 0, Direction.SOUTH);
      vanity(r, 5, 0, Direction.SOUTH);
      r.furniture(9, 0, ModBlocks.TOILET.get(), Direction.SOUTH);
      // Tub runs along the west edge from v 3, with the mat in column 1 covering the same v 3 to 6
      // beside it.
      r.sofa(0, 3, 4, ModBlocks.BATHTUB.get(), Direction.EAST, false);
      r.rug(1, 3, 1, 6, Blocks.WHITE_CARPET);
      // A nightstand serves as a side table with bathroom loot and a plant on top.
      r.store(10, 0, 4, ModBlocks.NIGHTSTAND.get(), Direction.WEST, StoreLoot.BATHROOM, 0.3F);
      r.plant(10, 1, 4);
      r.plantIfFree(0, 0);
      r.plantIfFree(10, 9);
   }

   // ---- LIGHTING ----

   private static void lighting(Room r) {
      r.floor(Blocks.SMOOTH_QUARTZ);
      RandomSource rand = r.rand;
      // Display grid on odd u (1, 3, 5 and on) and even v from 0 to 8.
      for (int u = 1; u < Room.SIZE; u += 2) {
         for (int v = 0; v < 10; v += 2) {
            // Each grid cell is left empty one time in five; the draw happens for every cell.
            if (rand.nextInt(5) == 0) continue;
            // Alternates by diagonal: u 1, v 0 gives (1 / 2) & 1 = 0, a floor lamp; u 3, v 0 gives
            // 1, a table with a lamp; u 3, v 2 gives 2 & 1 = 0, a floor lamp again.
            if ((((u + v) / 2) & 1) == 0) {
               r.furniture(u, v, ModBlocks.FLOOR_LAMP.get(), Direction.SOUTH);
            } else {
               r.furniture(u, v, ModBlocks.TABLE.get(), Direction.SOUTH);
               lampOn(r, u, v);
            }
         }
      }
   }

   private static void lightingWalls(Room r) {
      r.floor(Blocks.SMOOTH_QUARTZ);
      // A full row of floor lamps along the north edge.
      for (int u = 0; u < Room.SIZE; u++) r.furniture(u, 0, ModBlocks.FLOOR_LAMP.get(), Direction.SOUTH);
      // Floor lamps on both side edges at v 2, 4, 6 and 8.
      for (int v = 2; v < 9; v += 2) {
         r.furniture(0, v, ModBlocks.FLOOR_LAMP.get(), Direction.SOUTH);
         r.furniture(10, v, ModBlocks.FLOOR_LAMP.get(), Direction.SOUTH);
      }
      // A centre row of tables at v 5 from u 3 to 7, each topped with a lamp.
      for (int u = 3; u <= 7; u++) {
         r.furniture(u, 5, ModBlocks.TABLE.get(), Direction.SOUTH);
         lampOn(r, u, 5);
      }
   }

   // ---- PROPS ----

   static void vendingMachine(Room r, int u, int v, Direction dir) {
      // LIT takes the value of StoreNight.generationLightsOn at the moment the block is placed.
      r.tall(u, v, Room.facing(ModBlocks.VENDING_MACHINE.get(), dir)
         .setValue(StoreLight.LIT, StoreNight.generationLightsOn));
   }

   /**
    * Only static builders; never instantiated.
    */
   private Showrooms() {}
}
