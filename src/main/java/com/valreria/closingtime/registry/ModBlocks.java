/*
 * Declares every block as a static DeferredBlock on one shared register. Each entry resolves only
 * after the block registry event has run. Static fields initialize top to bottom, so BLOCKS must
 * stay above every field that registers through it, or those calls would hit a null register. The
 * factories wall, furniture, seat and storage wrap recurring constructor patterns. The property
 * templates at the bottom set hardness, sound and occlusion per material, and individual blocks
 * chain extra light, push or spawn rules onto them. Several light functions read a state property,
 * so the matching block class has to declare that property.
 */
package com.valreria.closingtime.registry;

import static com.valreria.closingtime.block.FurnitureBlock.px;
import static com.valreria.closingtime.block.FurnitureBlock.shape;

import com.valreria.closingtime.block.ExitDoorBlock;
import com.valreria.closingtime.block.FlashlightBeamBlock;
import com.valreria.closingtime.block.FlatpackBoxBlock;
import com.valreria.closingtime.block.FloorArrowBlock;
import com.valreria.closingtime.block.FurnitureBlock;
import com.valreria.closingtime.block.LampBlock;
import com.valreria.closingtime.block.OvenBlock;
import com.valreria.closingtime.block.PillarMarkerBlock;
import com.valreria.closingtime.block.SinkBlock;
import com.valreria.closingtime.block.SofaBlock;
import com.valreria.closingtime.block.StorageFurnitureBlock;
import com.valreria.closingtime.block.StorageRackBlock;
import com.valreria.closingtime.block.StoreLight;
import com.valreria.closingtime.block.StoreLightBlock;
import com.valreria.closingtime.block.TallStorageBlock;
import com.valreria.closingtime.block.TelevisionBlock;
import com.valreria.closingtime.block.ToiletBlock;
import com.valreria.closingtime.block.VendingMachineBlock;
import com.valreria.closingtime.block.WardrobeBlock;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * All blocks: the store structure, the furniture pieces and their shared
 * property templates.
 */
public final class ModBlocks {

    /**
     * ModBlockEntities streams this register's entries in registration order to pick out the
     * blocks that get the storage block entity.
     */
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("closingtime");

    /** Open/close sounds for the storage pieces. */
    private record Sounds(SoundEvent open, SoundEvent close) {
        /**
         * Each pair is split into separate open and close events when passed to a block
         * constructor. FRIDGE and METAL_DRAWER hold the same iron trapdoor pair as independent
         * constants, so editing one leaves the other unchanged.
         */
        static final Sounds DRAWER = new Sounds(SoundEvents.BARREL_OPEN, SoundEvents.BARREL_CLOSE);
        static final Sounds CABINET = new Sounds(SoundEvents.WOODEN_TRAPDOOR_OPEN, SoundEvents.WOODEN_TRAPDOOR_CLOSE);
        static final Sounds FRIDGE = new Sounds(SoundEvents.IRON_TRAPDOOR_OPEN, SoundEvents.IRON_TRAPDOOR_CLOSE);
        static final Sounds METAL_DRAWER = new Sounds(SoundEvents.IRON_TRAPDOOR_OPEN, SoundEvents.IRON_TRAPDOOR_CLOSE);
        static final Sounds BOOKS = new Sounds(SoundEvents.CHISELED_BOOKSHELF_PICKUP, SoundEvents.CHISELED_BOOKSHELF_INSERT);
    }

    // --- structure ------------------------------------------------------------

    public static final DeferredBlock<Block> STORE_FLOOR = BLOCKS
            .registerSimpleBlock("store_floor", stone(MapColor.COLOR_LIGHT_GRAY));

    /**
     * Shares the floor's stone template and differs only in its block class.
     */
    public static final DeferredBlock<FloorArrowBlock> FLOOR_ARROW = BLOCKS
            .registerBlock("floor_arrow", FloorArrowBlock::new, stone(MapColor.COLOR_LIGHT_GRAY));

    /**
     * All seven walls go through wall(), so they differ only in id and map color.
     */
    public static final DeferredBlock<Block> STORE_WALL = wall("store_wall", MapColor.SNOW);
    public static final DeferredBlock<Block> WALL_SAGE = wall("wall_sage", MapColor.COLOR_LIGHT_GREEN);
    public static final DeferredBlock<Block> WALL_BLUE = wall("wall_blue", MapColor.COLOR_LIGHT_BLUE);
    public static final DeferredBlock<Block> WALL_TERRACOTTA = wall("wall_terracotta", MapColor.TERRACOTTA_ORANGE);
    public static final DeferredBlock<Block> WALL_CHARCOAL = wall("wall_charcoal", MapColor.COLOR_GRAY);
    public static final DeferredBlock<Block> WALLPAPER_STRIPES = wall("wallpaper_stripes", MapColor.SAND);
    public static final DeferredBlock<Block> WALLPAPER_FLORAL = wall("wallpaper_floral", MapColor.COLOR_PINK);

    /**
     * strength(1.0f) replaces both values from stone(), giving hardness and blast resistance of
     * 1.0.
     */
    public static final DeferredBlock<Block> STORE_CEILING = BLOCKS
            .registerSimpleBlock("store_ceiling", stone(MapColor.SNOW).strength(1.0f));

    /**
     * Ends with hardness and resistance 2.0 in place of stone's 1.5 and 6.0, and the marker below
     * uses the same values.
     */
    public static final DeferredBlock<Block> STORE_PILLAR = BLOCKS
            .registerSimpleBlock("store_pillar", stone(MapColor.SNOW).strength(2.0f));

    public static final DeferredBlock<PillarMarkerBlock> PILLAR_MARKER = BLOCKS
            .registerBlock("pillar_marker", PillarMarkerBlock::new, stone(MapColor.COLOR_YELLOW).strength(2.0f));

    /**
     * Plain block with glass sound and no light function, so it emits no light.
     */
    public static final DeferredBlock<Block> BROKEN_LIGHT = BLOCKS.registerSimpleBlock("broken_light",
            BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_GRAY).strength(0.6f).sound(SoundType.GLASS));

    /**
     * The light function calls getValue(StoreLight.LIT), so every StoreLightBlock state must carry
     * that property or the lookup throws. A lit state gives 15, the highest block light, and an
     * unlit state gives 0.
     */
    public static final DeferredBlock<StoreLightBlock> STORE_LIGHT = BLOCKS.registerBlock("store_light",
            StoreLightBlock::new, BlockBehaviour.Properties.of().mapColor(MapColor.SNOW).strength(0.6f)
                    .sound(SoundType.GLASS).lightLevel(s -> s.getValue(StoreLight.LIT) ? 15 : 0));

    /**
     * Uses the same block class as STORE_LIGHT, but its properties set no light function.
     */
    public static final DeferredBlock<StoreLightBlock> STORE_LIGHT_PANEL = BLOCKS.registerBlock("store_light_panel",
            StoreLightBlock::new, BlockBehaviour.Properties.of().mapColor(MapColor.SNOW).strength(0.6f)
                    .sound(SoundType.GLASS));

    /**
     * Both use shell(), so players cannot break them and they drop nothing.
     */
    public static final DeferredBlock<Block> STORE_ROOF = BLOCKS.registerSimpleBlock("store_roof", shell());
    public static final DeferredBlock<Block> STORE_FOUNDATION = BLOCKS.registerSimpleBlock("store_foundation", shell());

    // --- furniture ------------------------------------------------------------

    public static final DeferredBlock<SofaBlock> SOFA_GRAY = BLOCKS.registerBlock("sofa_gray",
            SofaBlock::new, fabric(MapColor.COLOR_GRAY));
    public static final DeferredBlock<SofaBlock> SOFA_BEIGE = BLOCKS.registerBlock("sofa_beige",
            SofaBlock::new, fabric(MapColor.SAND));
    public static final DeferredBlock<SofaBlock> SOFA_BLUE = BLOCKS.registerBlock("sofa_blue",
            SofaBlock::new, fabric(MapColor.COLOR_BLUE));

    /**
     * seat() differs from furniture() only by forwarding a height value to FurnitureBlock: 0.5
     * here and 0.45 for the chair. The boxes are merged into a single shape.
     */
    public static final DeferredBlock<FurnitureBlock> ARMCHAIR = seat("armchair", fabric(MapColor.COLOR_GREEN), 0.5,
            shape(px(0, 0, 0, 16, 9, 16), px(0, 9, 12, 16, 16, 16), px(0, 9, 0, 3, 13, 12), px(13, 9, 0, 16, 13, 12)));

    public static final DeferredBlock<FurnitureBlock> CHAIR = seat("chair", wood(MapColor.SAND), 0.45,
            shape(px(3, 0, 3, 13, 8, 13), px(3, 8, 11, 13, 19, 13)));

    /**
     * No height argument, so this uses the two-argument FurnitureBlock constructor.
     */
    public static final DeferredBlock<FurnitureBlock> TABLE = furniture("table", wood(MapColor.SAND),
            shape(px(0, 13, 0, 16, 16, 16), px(1, 0, 1, 3, 13, 3), px(13, 0, 1, 15, 13, 3),
                    px(1, 0, 13, 3, 13, 15), px(13, 0, 13, 15, 13, 15)));

    public static final DeferredBlock<FurnitureBlock> COFFEE_TABLE = furniture("coffee_table", wood(MapColor.COLOR_BROWN),
            shape(px(1, 0, 1, 15, 7, 15)));

    /**
     * storage() forwards the row count and both halves of a Sounds pair. The desk, nightstand and
     * bookcase pass 1 row, and the dresser and filing cabinet pass 2.
     */
    public static final DeferredBlock<StorageFurnitureBlock> DESK = storage("desk", wood(MapColor.WOOD), 1, Sounds.DRAWER,
            shape(px(0, 13, 0, 16, 16, 16), px(8, 0, 1, 15, 13, 15), px(1, 0, 1, 3, 13, 3), px(1, 0, 13, 3, 13, 15)));

    public static final DeferredBlock<StorageFurnitureBlock> NIGHTSTAND = storage("nightstand", wood(MapColor.SNOW), 1, Sounds.DRAWER,
            shape(px(2, 0, 2, 14, 12, 14)));

    public static final DeferredBlock<StorageFurnitureBlock> DRESSER = storage("dresser", wood(MapColor.WOOD), 2, Sounds.DRAWER,
            shape(px(0, 0, 2, 16, 14, 16)));

    /**
     * Full-cube shape. Its open and close sounds are the chiseled bookshelf pickup and insert
     * events.
     */
    public static final DeferredBlock<StorageFurnitureBlock> BOOKCASE = storage("bookcase", wood(MapColor.SNOW), 1, Sounds.BOOKS,
            Shapes.block());

    public static final DeferredBlock<StorageFurnitureBlock> FILING_CABINET = storage("filing_cabinet", metal(MapColor.COLOR_GRAY), 2, Sounds.METAL_DRAWER,
            shape(px(1, 0, 1, 15, 16, 15)));

    /**
     * Built directly rather than through storage() so it can take extra properties. It has 3 rows
     * and cabinet sounds, and PushReaction.BLOCK keeps pistons from moving it. The two false
     * predicates stop it from suffocating an entity whose head is inside and from darkening that
     * entity's view.
     */
    public static final DeferredBlock<WardrobeBlock> WARDROBE = BLOCKS.registerBlock("wardrobe",
            p -> new WardrobeBlock(p, shape(px(0, 0, 1, 16, 16, 16)), 3, Sounds.CABINET.open(), Sounds.CABINET.close()),
            wood(MapColor.WOOD).pushReaction(PushReaction.BLOCK).isSuffocating((s, l, p) -> false).isViewBlocking((s, l, p) -> false));

    /**
     * Full cube with 2 rows and cabinet sounds.
     */
    public static final DeferredBlock<StorageFurnitureBlock> KITCHEN_COUNTER = storage("kitchen_counter", wood(MapColor.SNOW), 2, Sounds.CABINET,
            Shapes.block());

    /**
     * SinkBlock takes the same argument layout as StorageFurnitureBlock: shape, rows, then open
     * and close sounds.
     */
    public static final DeferredBlock<SinkBlock> KITCHEN_SINK = BLOCKS.registerBlock("kitchen_sink",
            p -> new SinkBlock(p, Shapes.block(), 1, Sounds.CABINET.open(), Sounds.CABINET.close()), wood(MapColor.SNOW));

    /**
     * The light function reads AbstractFurnaceBlock.LIT, so OvenBlock's state must include that
     * property. A lit state gives light level 5. ModBlockEntities.OVEN binds its block entity type
     * to this entry alone.
     */
    public static final DeferredBlock<OvenBlock> OVEN = BLOCKS.registerBlock("oven",
            OvenBlock::new, metal(MapColor.SNOW)
                    .lightLevel(s -> s.getValue(AbstractFurnaceBlock.LIT) ? 5 : 0));

    /**
     * Three rows with the iron trapdoor sounds, and pistons cannot move it.
     */
    public static final DeferredBlock<TallStorageBlock> FRIDGE = BLOCKS.registerBlock("fridge",
            p -> new TallStorageBlock(p, Shapes.block(), 3, Sounds.FRIDGE.open(), Sounds.FRIDGE.close()),
            metal(MapColor.SNOW).pushReaction(PushReaction.BLOCK));

    /**
     * The final 0.4 is passed to ToiletBlock alongside a two-box shape.
     */
    public static final DeferredBlock<ToiletBlock> TOILET = BLOCKS.registerBlock("toilet",
            p -> new ToiletBlock(p, shape(px(3, 0, 1, 13, 9, 13), px(2, 0, 11, 14, 16, 16)), 0.4), porcelain());

    /**
     * Reuses SofaBlock with three shape arguments and a last value of 0.15, the lowest of the
     * values handed to seat-like constructors in this class.
     */
    public static final DeferredBlock<SofaBlock> BATHTUB = BLOCKS.registerBlock("bathtub",
            p -> new SofaBlock(p, shape(px(0, 0, 0, 16, 2, 16), px(0, 2, 0, 16, 9, 2), px(0, 2, 14, 16, 9, 16)),
                    shape(px(0, 2, 0, 2, 9, 16)), shape(px(14, 2, 0, 16, 9, 16)), 0.15), porcelain());

    /**
     * Same SinkBlock layout as the kitchen sink, but with a partial shape in place of a full cube.
     */
    public static final DeferredBlock<SinkBlock> BATHROOM_VANITY = BLOCKS.registerBlock("bathroom_vanity",
            p -> new SinkBlock(p, shape(px(1, 0, 3, 15, 14, 16)), 1, Sounds.CABINET.open(), Sounds.CABINET.close()),
            wood(MapColor.SNOW));

    /**
     * Built from its own properties rather than a template: glass sound and strength 0.5 for both
     * values.
     */
    public static final DeferredBlock<FurnitureBlock> MIRROR = furniture("mirror",
            BlockBehaviour.Properties.of().mapColor(MapColor.SNOW).strength(0.5f).sound(SoundType.GLASS).noOcclusion(),
            shape(px(2, 1, 15, 14, 15, 16)));

    /**
     * Starts from metal(), which keeps occlusion, and adds noOcclusion here. The light function
     * reads TelevisionBlock.ON and gives level 6 when it is set.
     */
    public static final DeferredBlock<TelevisionBlock> TELEVISION = BLOCKS.registerBlock("television",
            p -> new TelevisionBlock(p, shape(px(1, 0, 6, 15, 11, 10))),
            metal(MapColor.COLOR_BLACK).noOcclusion()
                    .lightLevel(s -> s.getValue(TelevisionBlock.ON) ? 6 : 0));

    /**
     * Both lamps take their light function from lamp(), which reads StoreLight.LIT, so LampBlock
     * must declare that property.
     */
    public static final DeferredBlock<LampBlock> FLOOR_LAMP = BLOCKS.registerBlock("floor_lamp",
            p -> new LampBlock(p, shape(px(5, 0, 5, 11, 1, 11), px(7, 1, 7, 9, 10, 9), px(4, 10, 4, 12, 16, 12))), lamp());

    public static final DeferredBlock<LampBlock> TABLE_LAMP = BLOCKS.registerBlock("table_lamp",
            p -> new LampBlock(p, shape(px(6, 0, 6, 10, 1, 10), px(7, 1, 7, 9, 5, 9), px(4, 5, 4, 12, 11, 12))), lamp());

    /**
     * Reads StoreLight.LIT as well and gives level 9 when lit. PushReaction.BLOCK stops pistons
     * from moving it.
     */
    public static final DeferredBlock<VendingMachineBlock> VENDING_MACHINE = BLOCKS.registerBlock("vending_machine",
            p -> new VendingMachineBlock(p, Shapes.block()),
            metal(MapColor.COLOR_RED).pushReaction(PushReaction.BLOCK)
                    .lightLevel(s -> s.getValue(StoreLight.LIT) ? 9 : 0));

    /**
     * Wool sound and ignitedByLava let lava set it on fire, like the wood and fabric templates.
     */
    public static final DeferredBlock<FlatpackBoxBlock> FLATPACK_BOX = BLOCKS.registerBlock("flatpack_box",
            FlatpackBoxBlock::new,
            BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(0.5f)
                    .sound(SoundType.WOOL).ignitedByLava());

    /**
     * Adds noOcclusion on top of metal(), which does not set it.
     */
    public static final DeferredBlock<StorageRackBlock> STORAGE_RACK = BLOCKS.registerBlock("storage_rack",
            StorageRackBlock::new, metal(MapColor.COLOR_BLUE).noOcclusion());

    /** The exit: unbreakable, drops nothing and gives off light. */
    public static final DeferredBlock<ExitDoorBlock> EXIT_DOOR = BLOCKS.registerBlock("exit_door",
            p -> new ExitDoorBlock(p, shape(px(0, 0, 13, 16, 16, 16))),
            metal(MapColor.COLOR_GREEN).strength(-1.0f, 3_600_000.0F).noLootTable()
                    .lightLevel(s -> 7).pushReaction(PushReaction.BLOCK));

    /** Replaceable light source without collision, used for the flashlight beam. */
    public static final DeferredBlock<FlashlightBeamBlock> FLASHLIGHT_BEAM = BLOCKS.registerBlock("flashlight_beam",
            FlashlightBeamBlock::new, BlockBehaviour.Properties.of().replaceable().noCollission().noLootTable()
                    .noOcclusion().instabreak().lightLevel(s -> 12).pushReaction(PushReaction.DESTROY));

    // --- variant factories ------------------------------------------------------

    private static DeferredBlock<Block> wall(String name, MapColor color) {
        // Chaining strength(1.2f) after stone() overwrites both hardness and blast resistance.
        // Walls end at 1.2/1.2 rather than stone's 1.5/6.0.
        return BLOCKS.registerSimpleBlock(name, stone(color).strength(1.2f));
    }

    private static DeferredBlock<FurnitureBlock> furniture(String name, BlockBehaviour.Properties props,
            VoxelShape shape) {
        // The lambda captures the one shape passed in, so every call creates a distinct
        // FurnitureBlock with its own shape.
        return BLOCKS.registerBlock(name, p -> new FurnitureBlock(p, shape), props);
    }

    private static DeferredBlock<FurnitureBlock> seat(String name, BlockBehaviour.Properties props,
            double height, VoxelShape shape) {
        // The height is captured together with the shape and handed to the three-argument
        // constructor.
        return BLOCKS.registerBlock(name, p -> new FurnitureBlock(p, shape, height), props);
    }

    private static DeferredBlock<StorageFurnitureBlock> storage(String name, BlockBehaviour.Properties props,
            int rows, Sounds sounds, VoxelShape shape) {
        // Splits the Sounds record into its two events, since StorageFurnitureBlock takes them as
        // separate parameters.
        return BLOCKS.registerBlock(name,
                p -> new StorageFurnitureBlock(p, shape, rows, sounds.open(), sounds.close()), props);
    }

    // --- property templates ----------------------------------------------------------

    private static BlockBehaviour.Properties stone(MapColor color) {
        // Hardness 1.5 and blast resistance 6.0. Any strength() call chained later by a caller
        // replaces both.
        return BlockBehaviour.Properties.of().mapColor(color).strength(1.5f, 6.0f).sound(SoundType.STONE);
    }

    /** Un-breakable scenery shell. */
    private static BlockBehaviour.Properties shell() {
        // A destroy time of -1 means players cannot break it, and a resistance of 3,600,000 keeps
        // explosions from removing it. Blocks::never blocks mob spawning on it, and noLootTable
        // makes it drop nothing.
        return BlockBehaviour.Properties.of().mapColor(MapColor.STONE).instrument(NoteBlockInstrument.BASEDRUM)
                .strength(-1.0f, 3_600_000.0f).noLootTable()
                .isValidSpawn(Blocks::never)
                .pushReaction(PushReaction.BLOCK);
    }

    private static BlockBehaviour.Properties wood(MapColor color) {
        // noOcclusion lets neighbouring faces render behind the partial furniture shapes that use
        // this template. ignitedByLava makes it flammable near lava.
        return BlockBehaviour.Properties.of().mapColor(color).strength(1.5f).sound(SoundType.WOOD)
                .ignitedByLava().noOcclusion();
    }

    private static BlockBehaviour.Properties fabric(MapColor color) {
        // Softer than wood at 0.8. It shares the lava flammability and the noOcclusion flag.
        return BlockBehaviour.Properties.of().mapColor(color).strength(0.8f).sound(SoundType.WOOL)
                .ignitedByLava().noOcclusion();
    }

    private static BlockBehaviour.Properties metal(MapColor color) {
        // Keeps occlusion, so pieces that need neighbours to show through add noOcclusion at their
        // own call site.
        return BlockBehaviour.Properties.of().mapColor(color).strength(2.0f).sound(SoundType.METAL);
    }

    private static BlockBehaviour.Properties porcelain() {
        // Stone sound with a lower strength of 1.2. noOcclusion covers the partial toilet and
        // bathtub shapes.
        return BlockBehaviour.Properties.of().mapColor(MapColor.SNOW).strength(1.2f)
                .sound(SoundType.STONE).noOcclusion();
    }

    private static BlockBehaviour.Properties lamp() {
        // The light function reads StoreLight.LIT, so any block that uses this template must
        // declare that property. A lit state gives level 13.
        return BlockBehaviour.Properties.of().mapColor(MapColor.SAND).strength(0.5f)
                .sound(SoundType.LANTERN).noOcclusion()
                .lightLevel(s -> s.getValue(StoreLight.LIT) ? 13 : 0);
    }

    private ModBlocks() {}
}
