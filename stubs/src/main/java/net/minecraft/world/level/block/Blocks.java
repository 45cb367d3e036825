// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

/** The vanilla blocks the mod places. */
public final class Blocks {
	public static final Block AIR = register("air", Block::new, BlockBehaviour.Properties.of().replaceable().noCollission().noLootTable().air());
	public static final Block ANDESITE = register("andesite", Block::new, stone());
	public static final BarrelBlock BARREL = register("barrel", BarrelBlock::new, wood());
	public static final CeilingHangingSignBlock BIRCH_HANGING_SIGN = register("birch_hanging_sign", CeilingHangingSignBlock::new, wood().noCollission());
	public static final Block BIRCH_PLANKS = register("birch_planks", Block::new, wood());
	public static final CandleBlock BLACK_CANDLE = register("black_candle", CandleBlock::new, BlockBehaviour.Properties.of().strength(0.1f).lightLevel(s -> s.getValue(CandleBlock.LIT) ? 3 * s.getValue(CandleBlock.CANDLES) : 0));
	/**
	 * Carpets take wool()'s strength of 0.8 here, while Minecraft's carpets have a strength of
	 * 0.1.
	 */
	public static final CarpetBlock BLACK_CARPET = register("black_carpet", CarpetBlock::new, wool());
	public static final Block BLACK_CONCRETE = register("black_concrete", Block::new, stone());
	public static final BedBlock BLUE_BED = register("blue_bed", BedBlock::new, wool().strength(0.2f));
	public static final CarpetBlock BLUE_CARPET = register("blue_carpet", CarpetBlock::new, wool());
	public static final BedBlock BROWN_BED = register("brown_bed", BedBlock::new, wool().strength(0.2f));
	public static final CarpetBlock BROWN_CARPET = register("brown_carpet", CarpetBlock::new, wool());
	public static final CampfireBlock CAMPFIRE = register("campfire", CampfireBlock::new, wood().lightLevel(s -> s.getValue(CampfireBlock.LIT) ? 15 : 0));
	/**
	 * CHAIN is a plain Block here, while in Minecraft it is a ChainBlock.
	 */
	public static final Block CHAIN = register("chain", Block::new, BlockBehaviour.Properties.of().strength(5.0f).noOcclusion());
	public static final Block COARSE_DIRT = register("coarse_dirt", Block::new, BlockBehaviour.Properties.of().strength(0.6f));
	public static final Block COBBLESTONE = register("cobblestone", Block::new, stone().strength(2.0f, 6.0f));
	/**
	 * CRAFTING_TABLE is a plain Block here, while in Minecraft it is a CraftingTableBlock.
	 */
	public static final Block CRAFTING_TABLE = register("crafting_table", Block::new, wood());
	public static final BedBlock CYAN_BED = register("cyan_bed", BedBlock::new, wool().strength(0.2f));
	public static final CarpetBlock CYAN_CARPET = register("cyan_carpet", CarpetBlock::new, wool());
	public static final Block CYAN_TERRACOTTA = register("cyan_terracotta", Block::new, stone());
	public static final Block DARK_OAK_PLANKS = register("dark_oak_planks", Block::new, wood());
	public static final FarmBlock FARMLAND = register("farmland", FarmBlock::new, BlockBehaviour.Properties.of().strength(0.6f));
	public static final FlowerPotBlock FLOWER_POT = register("flower_pot", FlowerPotBlock::new, BlockBehaviour.Properties.of().instabreak().noOcclusion());
	/**
	 * GRAVEL is a plain Block here, while Minecraft's gravel is a falling block.
	 */
	public static final Block GRAVEL = register("gravel", Block::new, BlockBehaviour.Properties.of().strength(0.6f));
	public static final BedBlock GRAY_BED = register("gray_bed", BedBlock::new, wool().strength(0.2f));
	public static final CarpetBlock GRAY_CARPET = register("gray_carpet", CarpetBlock::new, wool());
	public static final Block GRAY_CONCRETE = register("gray_concrete", Block::new, stone());
	public static final BedBlock GREEN_BED = register("green_bed", BedBlock::new, wool().strength(0.2f));
	public static final CarpetBlock GREEN_CARPET = register("green_carpet", CarpetBlock::new, wool());
	public static final LadderBlock LADDER = register("ladder", LadderBlock::new, BlockBehaviour.Properties.of().strength(0.4f).noOcclusion());
	public static final BedBlock LIGHT_BLUE_BED = register("light_blue_bed", BedBlock::new, wool().strength(0.2f));
	public static final CarpetBlock LIGHT_BLUE_CARPET = register("light_blue_carpet", CarpetBlock::new, wool());
	public static final Block LIGHT_BLUE_TERRACOTTA = register("light_blue_terracotta", Block::new, stone());
	public static final Block LIGHT_BLUE_WOOL = register("light_blue_wool", Block::new, wool());
	public static final BedBlock LIGHT_GRAY_BED = register("light_gray_bed", BedBlock::new, wool().strength(0.2f));
	public static final CarpetBlock LIGHT_GRAY_CARPET = register("light_gray_carpet", CarpetBlock::new, wool());
	public static final Block LIGHT_GRAY_CONCRETE = register("light_gray_concrete", Block::new, stone());
	/**
	 * LILY_PAD is a plain Block here, while in Minecraft it is a WaterlilyBlock.
	 */
	public static final Block LILY_PAD = register("lily_pad", Block::new, BlockBehaviour.Properties.of().instabreak().noOcclusion());
	public static final BedBlock LIME_BED = register("lime_bed", BedBlock::new, wool().strength(0.2f));
	public static final CarpetBlock LIME_CARPET = register("lime_carpet", CarpetBlock::new, wool());
	public static final Block LIME_WOOL = register("lime_wool", Block::new, wool());
	public static final CarpetBlock MAGENTA_CARPET = register("magenta_carpet", CarpetBlock::new, wool());
	public static final Block OAK_PLANKS = register("oak_planks", Block::new, wood());
	public static final StandingSignBlock OAK_SIGN = register("oak_sign", StandingSignBlock::new, wood().noCollission());
	public static final BedBlock ORANGE_BED = register("orange_bed", BedBlock::new, wool().strength(0.2f));
	public static final CarpetBlock ORANGE_CARPET = register("orange_carpet", CarpetBlock::new, wool());
	public static final Block ORANGE_WOOL = register("orange_wool", Block::new, wool());
	public static final BedBlock PINK_BED = register("pink_bed", BedBlock::new, wool().strength(0.2f));
	public static final CarpetBlock PINK_CARPET = register("pink_carpet", CarpetBlock::new, wool());
	public static final Block PINK_WOOL = register("pink_wool", Block::new, wool());
	public static final SkullBlock PLAYER_HEAD = register("player_head", SkullBlock::new, BlockBehaviour.Properties.of().strength(1.0f));
	public static final Block POLISHED_ANDESITE = register("polished_andesite", Block::new, stone());
	public static final Block POLISHED_DIORITE = register("polished_diorite", Block::new, stone());
	public static final FlowerPotBlock POTTED_AZALEA = register("potted_azalea", FlowerPotBlock::new, BlockBehaviour.Properties.of().instabreak().noOcclusion());
	public static final FlowerPotBlock POTTED_BAMBOO = register("potted_bamboo", FlowerPotBlock::new, BlockBehaviour.Properties.of().instabreak().noOcclusion());
	public static final FlowerPotBlock POTTED_CACTUS = register("potted_cactus", FlowerPotBlock::new, BlockBehaviour.Properties.of().instabreak().noOcclusion());
	public static final FlowerPotBlock POTTED_FERN = register("potted_fern", FlowerPotBlock::new, BlockBehaviour.Properties.of().instabreak().noOcclusion());
	public static final FlowerPotBlock POTTED_FLOWERING_AZALEA = register("potted_flowering_azalea", FlowerPotBlock::new, BlockBehaviour.Properties.of().instabreak().noOcclusion());
	public static final FlowerPotBlock POTTED_OAK_SAPLING = register("potted_oak_sapling", FlowerPotBlock::new, BlockBehaviour.Properties.of().instabreak().noOcclusion());
	public static final FlowerPotBlock POTTED_SPRUCE_SAPLING = register("potted_spruce_sapling", FlowerPotBlock::new, BlockBehaviour.Properties.of().instabreak().noOcclusion());
	public static final BedBlock RED_BED = register("red_bed", BedBlock::new, wool().strength(0.2f));
	public static final CarpetBlock RED_CARPET = register("red_carpet", CarpetBlock::new, wool());
	public static final Block RED_WOOL = register("red_wool", Block::new, wool());
	public static final Block SMOOTH_QUARTZ = register("smooth_quartz", Block::new, stone());
	public static final SlabBlock SMOOTH_STONE_SLAB = register("smooth_stone_slab", SlabBlock::new, stone());
	public static final FenceGateBlock SPRUCE_FENCE_GATE = register("spruce_fence_gate", FenceGateBlock::new, wood());
	public static final Block SPRUCE_PLANKS = register("spruce_planks", Block::new, wood());
	public static final WallSignBlock SPRUCE_WALL_SIGN = register("spruce_wall_sign", WallSignBlock::new, wood().noCollission());
	public static final Block STRIPPED_BIRCH_WOOD = register("stripped_birch_wood", Block::new, wood());
	public static final Block STRIPPED_OAK_WOOD = register("stripped_oak_wood", Block::new, wood());
	/**
	 * WATER is a plain Block here, while in Minecraft it is a LiquidBlock.
	 */
	public static final Block WATER = register("water", Block::new, BlockBehaviour.Properties.of().replaceable().noCollission().noLootTable());
	public static final CropBlock WHEAT = register("wheat", CropBlock::new, BlockBehaviour.Properties.of().noCollission().instabreak());
	public static final BedBlock WHITE_BED = register("white_bed", BedBlock::new, wool().strength(0.2f));
	public static final CandleBlock WHITE_CANDLE = register("white_candle", CandleBlock::new, BlockBehaviour.Properties.of().strength(0.1f).lightLevel(s -> s.getValue(CandleBlock.LIT) ? 3 * s.getValue(CandleBlock.CANDLES) : 0));
	public static final CarpetBlock WHITE_CARPET = register("white_carpet", CarpetBlock::new, wool());
	public static final Block WHITE_CONCRETE = register("white_concrete", Block::new, stone());
	public static final Block WHITE_TERRACOTTA = register("white_terracotta", Block::new, stone());
	public static final Block WHITE_WOOL = register("white_wool", Block::new, wool());
	public static final BedBlock YELLOW_BED = register("yellow_bed", BedBlock::new, wool().strength(0.2f));
	public static final CarpetBlock YELLOW_CARPET = register("yellow_carpet", CarpetBlock::new, wool());
	public static final Block YELLOW_WOOL = register("yellow_wool", Block::new, wool());

	static {
		// In Minecraft, block tags come from data packs. Here WOOL_CARPETS is filled in code with
		// each CarpetBlock registered before this static block runs.
		BuiltInRegistries.BLOCK.tag(BlockTags.WOOL_CARPETS, BuiltInRegistries.BLOCK.stream()
				.filter(b -> b instanceof CarpetBlock).toArray(Block[]::new));
	}

	private Blocks() {
	}

	private static <B extends Block> B register(String name, Function<BlockBehaviour.Properties, B> factory,
												BlockBehaviour.Properties properties) {
		return Registry.register(BuiltInRegistries.BLOCK, name, factory.apply(properties));
	}

	private static BlockBehaviour.Properties stone() {
		// Concrete, terracotta and smooth quartz also take these stone values here, while
		// Minecraft gives each of them its own strength.
		return BlockBehaviour.Properties.of().strength(1.5f, 6.0f).sound(SoundType.STONE);
	}

	private static BlockBehaviour.Properties wood() {
		return BlockBehaviour.Properties.of().strength(2.0f).sound(SoundType.WOOD).ignitedByLava();
	}

	private static BlockBehaviour.Properties wool() {
		return BlockBehaviour.Properties.of().strength(0.8f).sound(SoundType.WOOL).ignitedByLava();
	}

	/** A spawn predicate that refuses every mob. */
	public static boolean never(BlockState state, BlockGetter level, BlockPos pos, EntityType<?> type) {
		return false;
	}
}
