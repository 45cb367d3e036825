// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

/** A ray from one point to another, and which block shapes stop it. */
public class ClipContext {
	private final Vec3 from, to;
	private final Block block;
	private final CollisionContext collisionContext;

	/**
	 * The fluid mode is dropped in this stub, so rays pass through fluids, while Minecraft keeps
	 * it and can stop on fluid surfaces.
	 */
	public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
		this.from = from;
		this.to = to;
		this.block = block;
		this.collisionContext = entity == null ? CollisionContext.empty() : CollisionContext.of(entity);
	}

	public Vec3 getFrom() { return from; }
	public Vec3 getTo() { return to; }

	public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) {
		return switch (block) {
			case COLLIDER -> state.getCollisionShape(level, pos);
			case OUTLINE -> state.getShape(level, pos, collisionContext);
			case VISUAL -> state.getVisualShape(level, pos, collisionContext);
		};
	}

	public enum Block { COLLIDER, OUTLINE, VISUAL }

	public enum Fluid { NONE, SOURCE_ONLY, ANY, WATER }
}
