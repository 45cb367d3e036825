// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;

/** The chunk being generated: plain block writes, block entities, entities handed to the level. */
public class WorldGenRegion implements WorldGenLevel {
	private final ServerLevel level;
	private final LevelChunk center;

	public WorldGenRegion(ServerLevel level, LevelChunk center) {
		this.level = level;
		this.center = center;
	}

	public ChunkPos getCenter() {
		return center.getPos();
	}

	@Override
	public long getSeed() {
		return level.getSeed();
	}

	@Override
	public ServerLevel getLevel() {
		return level;
	}

	@Override
	public RegistryAccess registryAccess() {
		return level.registryAccess();
	}

	@Override
	public int getMinBuildHeight() {
		return level.getMinBuildHeight();
	}

	@Override
	public int getHeight() {
		return level.getHeight();
	}

	private boolean inCenter(BlockPos pos) {
		return pos.getX() >> 4 == center.getPos().x && pos.getZ() >> 4 == center.getPos().z;
	}

	/** The chunk being generated, or a neighbour that was already generated. */
	@Override
	public ChunkAccess getChunk(int x, int z) {
		if (x == center.getPos().x && z == center.getPos().z) return center;
		return level.getChunk(x, z);
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		// The game's region covers neighbouring chunks too. Here, any position outside the centre
		// chunk reads as air, and setBlock refuses to write there.
		return inCenter(pos) ? center.getBlockState(pos) : Blocks.AIR.defaultBlockState();
	}

	@Override
	@Nullable
	public BlockEntity getBlockEntity(BlockPos pos) {
		return inCenter(pos) ? center.getBlockEntity(pos) : null;
	}

	@Override
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		if (!inCenter(pos)) return false;
		if (center.getBlockState(pos).hasBlockEntity()) center.removeBlockEntity(pos);
		center.setBlockState(pos, state, false);
		if (state.getBlock() instanceof EntityBlock block) {
			BlockEntity be = block.newBlockEntity(pos.immutable(), state);
			if (be != null) center.setBlockEntity(be);
		}
		return true;
	}

	@Override
	public boolean addFreshEntity(Entity entity) {
		return level.addFreshEntity(entity);
	}
}
