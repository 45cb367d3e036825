// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.chunk;

import java.util.*;
import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.levelgen.*;

/** A chunk's sections, block entities, pending block-entity data and heightmaps. */
public abstract class ChunkAccess implements BlockGetter {
	protected final ChunkPos chunkPos;
	protected final LevelHeightAccessor levelHeightAccessor;
	protected final LevelChunkSection[] sections;
	protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	protected final Map<BlockPos, CompoundTag> pendingBlockEntities = new HashMap<>();
	/**
	 * Heights are kept as one int per column here; Minecraft stores packed long data in Heightmap
	 * objects.
	 */
	private final Map<Heightmap.Types, int[]> heightmaps = new EnumMap<>(Heightmap.Types.class);

	protected ChunkAccess(ChunkPos pos, LevelHeightAccessor heightAccessor) {
		this.chunkPos = pos;
		this.levelHeightAccessor = heightAccessor;
		this.sections = new LevelChunkSection[heightAccessor.getHeight() >> 4];
		for (int i = 0; i < sections.length; i++) sections[i] = new LevelChunkSection();
	}

	public ChunkPos getPos() { return chunkPos; }
	public LevelChunkSection[] getSections() { return sections; }
	public LevelChunkSection getSection(int index) { return sections[index]; }
	public int getSectionIndex(int y) { return (y >> 4) - (getMinBuildHeight() >> 4); }
	public int getSectionYFromSectionIndex(int index) { return index + (getMinBuildHeight() >> 4); }

	@Override
	public int getMinBuildHeight() {
		return levelHeightAccessor.getMinBuildHeight();
	}

	@Override
	public int getHeight() {
		return levelHeightAccessor.getHeight();
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		int y = pos.getY();
		if (isOutsideBuildHeight(y)) return net.minecraft.world.level.block.Blocks.AIR.defaultBlockState();
		return sections[getSectionIndex(y)].getBlockState(pos.getX(), y, pos.getZ());
	}

	@Nullable
	public abstract BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving);

	@Override
	@Nullable
	public BlockEntity getBlockEntity(BlockPos pos) {
		return blockEntities.get(pos);
	}

	public void setBlockEntity(BlockEntity blockEntity) {
		blockEntities.put(blockEntity.getBlockPos(), blockEntity);
	}

	public void removeBlockEntity(BlockPos pos) {
		BlockEntity removed = blockEntities.remove(pos);
		if (removed != null) removed.setRemoved();
	}

	/** Keeps block-entity data to apply when its block entity appears; the tag names its position. */
	public void setBlockEntityNbt(CompoundTag tag) {
		pendingBlockEntities.put(new BlockPos(tag.getInt("x"), tag.getInt("y"), tag.getInt("z")), tag);
	}

	@Nullable
	public CompoundTag getBlockEntityNbt(BlockPos pos) {
		return pendingBlockEntities.get(pos);
	}

	public void setHeightmap(Heightmap.Types type, int[] heights) {
		heightmaps.put(type, heights);
	}
}
