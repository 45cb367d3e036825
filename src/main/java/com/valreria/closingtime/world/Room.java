package com.valreria.closingtime.world;

import com.valreria.closingtime.block.SofaBlock;
import com.valreria.closingtime.block.TallFurnitureBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * Drawing kit for a store room: one 11x11 interior cell in local coordinates u, y, v,
 * rotated about the cell center when placed.
 */
final class Room {

	/**
	 * Odd, so SIZE/2 = 5 is the exact center cell.
	 */
	static final int SIZE = 11;

	final WorldGenLevel level;
	final ChunkAccess chunk;
	final Rotation rot;
	final RandomSource rand;

	private final int centerX, centerZ;
	private final int lift;

	Room(WorldGenLevel level, ChunkAccess chunk, Rotation rot, RandomSource rand) {
		this(level, chunk, rot, rand, 0);
	}

	/** {@code lift} raises the entire room. */
	Room(WorldGenLevel level, ChunkAccess chunk, Rotation rot, RandomSource rand, int lift) {
		this.level = level;
		this.chunk = chunk;
		this.rot = rot;
		this.rand = rand;
		this.lift = lift;
		// With SIZE/2 = 5, unrotated u=0..10 maps to chunk x 4..14, and the walls at u=-1 and u=11
		// land on 3 and 15. Every rotation stays inside the chunk, which matters because set
		// writes straight into it.
		this.centerX = chunk.getPos().getMinBlockX() + 9;
		this.centerZ = chunk.getPos().getMinBlockZ() + 9;
	}

	/** Local coordinates to world block position, with the rotation applied. */
	BlockPos at(int u, int y, int v) {
		// Offset from the cell center so the whole room rotates about it.
		int du = u - SIZE / 2, dv = v - SIZE / 2;
		// CLOCKWISE_90 example: u=10, v=5 gives du=5, dv=0, so x=0, z=5. Local +u turns into world
		// +z.
		int x = switch (rot) {
			case CLOCKWISE_90 -> -dv;
			case CLOCKWISE_180 -> -du;
			case COUNTERCLOCKWISE_90 -> dv;
			default -> du;
		};
		int z = switch (rot) {
			case CLOCKWISE_90 -> du;
			case CLOCKWISE_180 -> -dv;
			case COUNTERCLOCKWISE_90 -> -du;
			default -> dv;
		};
		// y=0 is world Y 2+lift, so the floor at y=-1 sits at 1+lift.
		return new BlockPos(centerX + x, StoreLayout.BASE_Y + lift + y, centerZ + z);
	}

	/** Place a block, rotating it to the cell. Blocks with a block entity (other than upper
	 *  halves) go through the level; everything else is written straight into the chunk. */
	void set(int u, int y, int v, BlockState state) {
		BlockPos pos = at(u, y, v);
		// Block facings turn by the same rotation as positions, so directions passed in are local.
		BlockState rotated = state.rotate(rot);
		boolean upperHalf = rotated.hasProperty(TallFurnitureBlock.HALF)
				&& rotated.getValue(TallFurnitureBlock.HALF) == DoubleBlockHalf.UPPER;
		// Upper halves go straight into the chunk so no second block entity is created for them.
		if (rotated.hasBlockEntity() && !upperHalf) {
			// setBlock creates the block entity itself
			level.setBlock(pos, rotated, Block.UPDATE_CLIENTS);
		} else {
			// Removes any block entity left at this position before the state is overwritten.
			if (chunk.getBlockState(pos).hasBlockEntity()) chunk.removeBlockEntity(pos);
			chunk.setBlockState(pos, rotated, false);
		}
	}

	void set(int u, int y, int v, Block block) {
		set(u, y, v, block.defaultBlockState());
	}

	BlockState get(int u, int y, int v) {
		return chunk.getBlockState(at(u, y, v));
	}

	boolean free(int u, int v) {
		BlockState s = get(u, 0, v);
		// Carpet counts as free, so plantIfFree may place over a rug.
		return s.isAir() || s.is(BlockTags.WOOL_CARPETS);
	}

	static BlockState facing(Block block, Direction dir) {
		return block.defaultBlockState().setValue(HorizontalDirectionalBlock.FACING, dir);
	}

	/** Furniture that faces a (possibly local-space) direction. */
	void furniture(int u, int v, Block block, Direction dir) {
		set(u, 0, v, facing(block, dir));
	}

	// ---------- floors & walls ----------

	void floor(Block block) {
		for (int u = 0; u < SIZE; u++)
			for (int v = 0; v < SIZE; v++)
				set(u, -1, v, block);
	}

	void checkerFloor(Block a, Block b) {
		for (int u = 0; u < SIZE; u++)
			for (int v = 0; v < SIZE; v++)
				set(u, -1, v, ((u + v) & 1) == 0 ? a : b);
	}

	/** Walls on the local u=-1, u=11 and v=-1 edges, three high. {@code doorway} leaves a
	 *  2-wide gap at v=6..7 on a randomly chosen side wall. */
	void walls(Block wall, boolean doorway) {
		// A side is always drawn from rand, even without a doorway, so the random sequence is the
		// same either way.
		int doorSide = rand.nextBoolean() ? -1 : SIZE;
		for (int y = 0; y < 3; y++) {
			for (int v = -1; v < SIZE; v++) {
				// Gap is 2 wide (v=6..7) and full height (y=0..2).
				boolean door = doorway && (v == 6 || v == 7);
				if (!(door && doorSide == -1)) set(-1, y, v, wall);
				if (!(door && doorSide == SIZE)) set(SIZE, y, v, wall);
			}
			for (int u = 0; u < SIZE; u++) set(u, y, -1, wall);
		}
	}

	/** Wall layout for a room. */
	enum Walls {
		/** Back wall plus side walls. */
		BOOTH,
		/** Back wall only. */
		BACKDROP,
		/** No walls at all. */
		ISLAND
	}

	void walls(Block wall, Block backdrop, Walls style) {
		if (style == Walls.ISLAND) return;
		// Back wall (v = -1): backdrop inside, wall blocks at the two corners.
		for (int y = 0; y < 3; y++) {
			// u=-1 and u=11 are the corners and always get the wall block.
			for (int u = -1; u <= SIZE; u++) set(u, y, -1, u >= 0 && u < SIZE ? backdrop : wall);
		}
		if (style == Walls.BACKDROP) return;
		// Side walls: full height for the first three cells, one block high after that.
		for (int v = 0; v < SIZE; v++) {
			int h = v < 3 ? 3 : 1;
			for (int y = 0; y < h; y++) {
				set(-1, y, v, wall);
				set(SIZE, y, v, wall);
			}
		}
	}

	/** A carpet rectangle over local cells, bounds inclusive. */
	void rug(int u0, int v0, int u1, int v1, Block carpet) {
		for (int u = u0; u <= u1; u++)
			for (int v = v0; v <= v1; v++)
				set(u, 0, v, carpet);
	}

	/** A bed with its head at ({@code u}, {@code v}) and its foot one step behind, facing north by default. */
	void bed(int u, int v, Block bed) {
		bed(u, v, bed, Direction.NORTH);
	}

	void bed(int u, int v, Block bed, Direction headDir) {
		BlockState base = bed.defaultBlockState().setValue(BedBlock.FACING, headDir);
		// foot one step opposite headDir, head at (u, v)
		set(u - headDir.getStepX(), 0, v - headDir.getStepZ(), base.setValue(BedBlock.PART, BedPart.FOOT));
		set(u, 0, v, base.setValue(BedBlock.PART, BedPart.HEAD));
	}

	// ---------- loot & dressing ----------

	void store(int u, int y, int v, Block block, Direction dir, ResourceKey<LootTable> loot, float chance) {
		set(u, y, v, facing(block, dir));
		// Draws from rand on every call. A chance of 1.0 always sets the loot table; a chance of 0
		// never does.
		if (rand.nextFloat() < chance) {
			// The block was placed through the level first, so its block entity exists when the
			// loot table is attached.
			RandomizableContainer.setBlockEntityLootTable(level, rand, at(u, y, v), loot);
		}
	}

	void tallStore(int u, int v, Block block, Direction dir, ResourceKey<LootTable> loot, float chance) {
		tall(u, v, block, dir);
		if (rand.nextFloat() < chance) {
			RandomizableContainer.setBlockEntityLootTable(level, rand, at(u, 0, v), loot);
		}
	}

	void tall(int u, int v, Block block, Direction dir) {
		tall(u, v, facing(block, dir));
	}

	void tall(int u, int v, BlockState state) {
		// The lower half is forced whatever HALF value the given state carries.
		state = state.setValue(TallFurnitureBlock.HALF, DoubleBlockHalf.LOWER);
		set(u, 0, v, state);
		set(u, 1, v, state.setValue(TallFurnitureBlock.HALF, DoubleBlockHalf.UPPER));
	}

	/** An n-block sofa run starting at a cell, facing {@code dir}. {@code alongU} lays the run
	 *  along u (v held fixed) instead of along v. */
	void sofa(int u, int v, int n, Block sofa, Direction dir, boolean alongU) {
		// Each segment connects on the side that points to a neighbouring segment of the run.
		Direction arm = alongU ? Direction.EAST : Direction.SOUTH;
		for (int i = 0; i < n; i++) {
			// True when a segment follows at i+1.
			boolean hasNext = i < n - 1;
			// True when a segment precedes at i-1.
			boolean hasPrev = i > 0;
			Direction l = dir.getCounterClockWise(), r = dir.getClockWise();
			// A side connects if it points along arm toward a next segment, or against arm toward
			// a previous one. For n=3, the middle connects on both sides and each end connects on
			// one. For n=1, nothing connects.
			BlockState state = facing(sofa, dir)
					.setValue(SofaBlock.LEFT, l == arm ? hasNext : (l == arm.getOpposite() && hasPrev))
					.setValue(SofaBlock.RIGHT, r == arm ? hasNext : (r == arm.getOpposite() && hasPrev));
			set(alongU ? u + i : u, 0, alongU ? v : v + i, state);
		}
	}

	void barrel(int u, int y, int v, ResourceKey<LootTable> loot) {
		set(u, y, v, Blocks.BARREL.defaultBlockState().setValue(BarrelBlock.FACING, Direction.UP));
		RandomizableContainer.setBlockEntityLootTable(level, rand, at(u, y, v), loot);
	}

	private static final Block[] PLANTS = {
			Blocks.POTTED_FERN, Blocks.POTTED_AZALEA, Blocks.POTTED_BAMBOO,
			Blocks.POTTED_SPRUCE_SAPLING, Blocks.POTTED_CACTUS,
			Blocks.POTTED_FLOWERING_AZALEA, Blocks.POTTED_OAK_SAPLING
	};

	void plant(int u, int y, int v) {
		set(u, y, v, PLANTS[rand.nextInt(PLANTS.length)]);
	}

	void plantIfFree(int u, int v) {
		if (free(u, v)) plant(u, 0, v);
	}

	/** Random pick from a set of options. */
	<T> T pick(T[] options) {
		// options must not be empty.
		return options[rand.nextInt(options.length)];
	}
}
