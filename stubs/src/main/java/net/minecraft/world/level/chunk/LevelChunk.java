// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.chunk;

import java.util.*;
import javax.annotation.*;
import it.unimi.dsi.fastutil.longs.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

/** A chunk; once full, writes run block hooks and keep block entities and tickers. */
public class LevelChunk extends ChunkAccess {
	private final Level level;
	private boolean full;
	private final Long2IntOpenHashMap lightEmitters = new Long2IntOpenHashMap();
	private final Map<BlockPos, BlockEntityTicker<BlockEntity>> tickers = new HashMap<>();

	public LevelChunk(Level level, ChunkPos pos) {
		super(pos, level);
		this.level = level;
	}

	public Level getLevel() {
		return level;
	}

	/** Ends generation: the light engine finds the emitters, and from now on writes behave as in a loaded level. */
	public void setFull() {
		full = true;
		for (int i = 0; i < sections.length; i++) {
			if (sections[i].hasOnlyAir()) continue;
			for (int j = 0; j < 4096; j++) {
				int light = sections[i].getBlockState(j & 15, j >> 8, (j >> 4) & 15).getLightEmission();
				BlockPos pos = chunkPos.getBlockAt(j & 15, getSectionYFromSectionIndex(i) * 16 + (j >> 8), (j >> 4) & 15);
				if (light > 0) lightEmitters.put(pos.asLong(), light);
			}
		}
		for (BlockEntity be : blockEntities.values()) addTicker(be);
	}

	/** Positions of blocks that give light, with their level. */
	public Long2IntOpenHashMap getLightEmitters() {
		return lightEmitters;
	}

	public Map<BlockPos, BlockEntityTicker<BlockEntity>> getTickers() {
		return tickers;
	}

	@Override
	@Nullable
	public BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving) {
		int y = pos.getY();
		if (isOutsideBuildHeight(y)) return null;
		// Minecraft also updates the chunk's heightmaps, the light engine's section status and the
		// unsaved flag on each change; this stub only writes the section and the emitter map, so
		// heightmaps stay as last primed.
		BlockState old = sections[getSectionIndex(y)].setBlockState(pos.getX() & 15, y & 15, pos.getZ() & 15, state);
		if (old == state) return null;
		int light = state.getLightEmission();
		if (light > 0) lightEmitters.put(pos.asLong(), light);
		else lightEmitters.remove(pos.asLong());
		if (!full) return old;
		if (!level.isClientSide) old.onRemove(level, pos, state, isMoving);
		if (state.hasBlockEntity()) {
			BlockEntity be = getBlockEntity(pos);
			if (be == null || !be.getType().isValid(state)) {
				be = ((EntityBlock) state.getBlock()).newBlockEntity(pos.immutable(), state);
				if (be != null) setBlockEntity(be);
			} else {
				be.setBlockState(state);
			}
		}
		if (!level.isClientSide) state.onPlace(level, pos, old, isMoving);
		return old;
	}

	@Override
	public void setBlockEntity(BlockEntity blockEntity) {
		blockEntity.setLevel(level);
		blockEntity.clearRemoved();
		BlockEntity old = blockEntities.put(blockEntity.getBlockPos(), blockEntity);
		if (old != null && old != blockEntity) old.setRemoved();
		if (full) addTicker(blockEntity);
	}

	@Override
	public void removeBlockEntity(BlockPos pos) {
		super.removeBlockEntity(pos);
		tickers.remove(pos);
	}

	@SuppressWarnings("unchecked")
	private void addTicker(BlockEntity be) {
		BlockState state = be.getBlockState();
		BlockEntityTicker<BlockEntity> ticker = state.getBlock() instanceof EntityBlock block
				? block.getTicker(level, state, (net.minecraft.world.level.block.entity.BlockEntityType<BlockEntity>) be.getType()) : null;
		if (ticker != null) tickers.put(be.getBlockPos(), ticker);
		else tickers.remove(be.getBlockPos());
	}
}
