// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.syncher.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

/** A painting hung on a wall, facing out of it. */
public class Painting extends Entity {
	private BlockPos pos = BlockPos.ZERO;
	private Direction direction = Direction.SOUTH;
	private Holder<PaintingVariant> variant;

	public Painting(EntityType<? extends Painting> type, Level level) {
		super(type, level);
	}

	public Painting(Level level, BlockPos pos, Direction direction, Holder<PaintingVariant> variant) {
		this(EntityType.PAINTING, level);
		this.pos = pos;
		this.direction = direction;
		this.variant = variant;
		setYRot(direction.toYRot());
		// Ignores variant size; vanilla offsets even-sized paintings by half a block.
		setPos(pos.getX() + 0.5 - direction.getStepX() * 0.46875, pos.getY() + 0.5, pos.getZ() + 0.5 - direction.getStepZ() * 0.46875);
	}

	public BlockPos getPos() { return pos; }
	public Direction getDirection() { return direction; }

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
	}

	/**
	 * Saves nothing; vanilla stores facing and variant.
	 */
	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
	}
}
