// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.dimension.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

/** A dimension's blocks and entities: block updates, block light, rays and collision. */
public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(net.minecraft.core.registries.Registries.DIMENSION,
			net.minecraft.resources.ResourceLocation.withDefaultNamespace("overworld"));

	public final boolean isClientSide;
	public final RandomSource random = RandomSource.create();
	private final ResourceKey<Level> dimension;
	private final Holder<DimensionType> dimensionType;
	private final RegistryAccess registryAccess;
	private final DamageSources damageSources;

	protected Level(ResourceKey<Level> dimension, Holder<DimensionType> dimensionType, RegistryAccess registryAccess, boolean isClientSide) {
		this.dimension = dimension;
		this.dimensionType = dimensionType;
		this.registryAccess = registryAccess;
		this.isClientSide = isClientSide;
		this.damageSources = new DamageSources(registryAccess);
	}

	public abstract ChunkSource getChunkSource();

	/** Every entity in the level, loaded or not. */
	public abstract Iterable<Entity> getAllEntities();

	public abstract List<? extends Player> players();

	public abstract long getDayTime();

	public abstract long getGameTime();

	@Nullable
	public abstract MinecraftServer getServer();

	/** Plays a sound for the players in range, except {@code except}. */
	public abstract void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound,
								   SoundSource source, float volume, float pitch);

	public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
	}

	public void playSound(@Nullable Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playSound(except, entity.getX(), entity.getY(), entity.getZ(), sound, source, volume, pitch);
	}

	/**
	 * Does nothing in this stub, while in Minecraft the block gets a tick after the delay.
	 */
	public void scheduleTick(BlockPos pos, Block block, int delay) {
	}

	public void onEntityRemoved(Entity entity) {
	}

	public void destroyBlockProgress(int breakerId, BlockPos pos, int progress) {
	}

	public ResourceKey<Level> dimension() { return dimension; }
	public Holder<DimensionType> dimensionTypeRegistration() { return dimensionType; }
	public DimensionType dimensionType() { return dimensionType.value(); }
	@Override public RegistryAccess registryAccess() { return registryAccess; }
	public DamageSources damageSources() { return damageSources; }
	public RandomSource getRandom() { return random; }
	@Override public int getMinBuildHeight() { return dimensionType().minY(); }
	@Override public int getHeight() { return dimensionType().height(); }

	// ------------------------------------------------------------ blocks

	public LevelChunk getChunkAt(BlockPos pos) {
		return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
	}

	@Override
	public LevelChunk getChunk(int x, int z) {
		return getChunkSource().getChunk(x, z, true);
	}

	public boolean isLoaded(BlockPos pos) {
		return getChunkSource().hasChunk(pos.getX() >> 4, pos.getZ() >> 4);
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		if (isOutsideBuildHeight(pos.getY())) return Blocks.AIR.defaultBlockState();
		return getChunkAt(pos).getBlockState(pos);
	}

	@Override
	@Nullable
	public BlockEntity getBlockEntity(BlockPos pos) {
		return isOutsideBuildHeight(pos.getY()) ? null : getChunkAt(pos).getBlockEntity(pos);
	}

	public void removeBlockEntity(BlockPos pos) {
		getChunkAt(pos).removeBlockEntity(pos);
	}

	@Override
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		return setBlock(pos, state, flags, 512);
	}

	/** Sets a block, then lets the six neighbours update their shapes (unless told not to). */
	public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
		// Only shape updates reach neighbours here, and the UPDATE_ALL bits are not acted on,
		// while Minecraft also sends neighbour-changed updates and sends the change to clients.
		if (isOutsideBuildHeight(pos.getY())) return false;
		BlockState old = getChunkAt(pos).setBlockState(pos.immutable(), state, false);
		if (old == null) return false;
		if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0 && recursionLeft > 0) {
			for (Direction dir : Direction.values()) {
				BlockPos np = pos.relative(dir);
				BlockState neighbor = getBlockState(np);
				BlockState updated = neighbor.updateShape(dir.getOpposite(), state, this, np, pos);
				if (updated == neighbor) continue;
				if (updated.isAir()) destroyBlock(np, true, null, recursionLeft - 1);
				else setBlock(np, updated, flags & ~32, recursionLeft - 1);
			}
		}
		return true;
	}

	/**
	 * This stub always leaves air and ignores isMoving, while Minecraft leaves the block's fluid,
	 * such as water, and passes isMoving on as a flag.
	 */
	public boolean removeBlock(BlockPos pos, boolean isMoving) {
		return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
	}

	public boolean destroyBlock(BlockPos pos, boolean drop, @Nullable Entity breaker) {
		return destroyBlock(pos, drop, breaker, 512);
	}

	/** Breaks a block with its sound, dropping its item if asked. */
	public boolean destroyBlock(BlockPos pos, boolean drop, @Nullable Entity breaker, int recursionLeft) {
		// This stub always leaves air and plays only the break sound, while Minecraft leaves the
		// block's fluid and also shows break particles.
		BlockState state = getBlockState(pos);
		if (state.isAir()) return false;
		playSound(null, pos, state.getSoundType().getBreakSound(), SoundSource.BLOCKS, 1f, 0.8f);
		if (drop) Block.dropResources(state, this, pos, breaker);
		return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL, recursionLeft);
	}

	// ------------------------------------------------------------ light

	/** Block light: the brightest emitter within 15 blocks less taxicab distance; sky 15 or 0. */
	public int getBrightness(LightLayer layer, BlockPos pos) {
		// Sky light is a flat 15 or 0 and block light ignores walls here, while Minecraft spreads
		// light and blocks stop it.
		if (layer == LightLayer.SKY) return dimensionType().hasSkyLight() ? 15 : 0;
		int best = 0;
		for (int cx = (pos.getX() - 15) >> 4; cx <= (pos.getX() + 15) >> 4; cx++) {
			for (int cz = (pos.getZ() - 15) >> 4; cz <= (pos.getZ() + 15) >> 4; cz++) {
				LevelChunk chunk = getChunkSource().getChunkNow(cx, cz);
				if (chunk == null) continue;
				for (var e : chunk.getLightEmitters().long2IntEntrySet()) {
					int light = e.getIntValue() - BlockPos.of(e.getLongKey()).distManhattan(pos);
					if (light > best) best = light;
				}
			}
		}
		return best;
	}

	// ------------------------------------------------------------ rays and collision

	/** Walks the ray block by block and returns the first face it hits, or a miss at its end. */
	public BlockHitResult clip(ClipContext context) {
		Vec3 from = context.getFrom(), to = context.getTo();
		Vec3 d = to.subtract(from);
		int x = Mth.floor(from.x), y = Mth.floor(from.y), z = Mth.floor(from.z);
		int endX = Mth.floor(to.x), endY = Mth.floor(to.y), endZ = Mth.floor(to.z);
		int sx = (int) Math.signum(d.x), sy = (int) Math.signum(d.y), sz = (int) Math.signum(d.z);
		double tdx = sx == 0 ? Double.MAX_VALUE : Math.abs(1 / d.x), tdy = sy == 0 ? Double.MAX_VALUE : Math.abs(1 / d.y),
				tdz = sz == 0 ? Double.MAX_VALUE : Math.abs(1 / d.z);
		double tx = sx == 0 ? Double.MAX_VALUE : tdx * (sx > 0 ? x + 1 - from.x : from.x - x);
		double ty = sy == 0 ? Double.MAX_VALUE : tdy * (sy > 0 ? y + 1 - from.y : from.y - y);
		double tz = sz == 0 ? Double.MAX_VALUE : tdz * (sz > 0 ? z + 1 - from.z : from.z - z);
		// The walk stops after 1024 blocks in this stub and never tests fluids, while Minecraft's
		// ray has no such cap.
		for (int steps = 0; steps < 1024; steps++) {
			BlockPos pos = new BlockPos(x, y, z);
			BlockHitResult hit = clipBlock(context, pos, from, to);
			if (hit != null) return hit;
			if (x == endX && y == endY && z == endZ) break;
			if (tx < ty && tx < tz) { x += sx; tx += tdx; }
			else if (ty < tz) { y += sy; ty += tdy; }
			else { z += sz; tz += tdz; }
		}
		return BlockHitResult.miss(to, Direction.getNearest(d.x, d.y, d.z), BlockPos.containing(to));
	}

	@Nullable
	private BlockHitResult clipBlock(ClipContext context, BlockPos pos, Vec3 from, Vec3 to) {
		if (isOutsideBuildHeight(pos.getY()) || !isLoaded(pos)) return null;
		VoxelShape shape = context.getBlockShape(getBlockState(pos), this, pos);
		Vec3 best = null;
		AABB bestBox = null;
		for (AABB box : shape.toAabbs()) {
			AABB world = box.move(pos);
			var at = world.clip(from, to);
			if (at.isPresent() && (best == null || at.get().distanceToSqr(from) < best.distanceToSqr(from))) {
				best = at.get();
				bestBox = world;
			}
		}
		if (best == null) return null;
		Direction face;
		double eps = 1.0E-7;
		if (Math.abs(best.x - bestBox.minX) < eps) face = Direction.WEST;
		else if (Math.abs(best.x - bestBox.maxX) < eps) face = Direction.EAST;
		else if (Math.abs(best.y - bestBox.minY) < eps) face = Direction.DOWN;
		else if (Math.abs(best.y - bestBox.maxY) < eps) face = Direction.UP;
		else if (Math.abs(best.z - bestBox.minZ) < eps) face = Direction.NORTH;
		else face = Direction.SOUTH;
		return new BlockHitResult(best, face, pos, false);
	}

	/** Whether a box is clear of every block collision shape. */
	public boolean noCollision(AABB box) {
		// Only block shapes count here, while Minecraft also counts entities that can be collided
		// with, such as boats.
		for (int x = Mth.floor(box.minX); x < Mth.ceil(box.maxX); x++) {
			for (int y = Mth.floor(box.minY) - 1; y < Mth.ceil(box.maxY); y++) {
				for (int z = Mth.floor(box.minZ); z < Mth.ceil(box.maxZ); z++) {
					BlockPos pos = new BlockPos(x, y, z);
					if (isOutsideBuildHeight(y)) continue;
					for (AABB part : getBlockState(pos).getCollisionShape(this, pos).toAabbs()) {
						if (part.move(pos).intersects(box)) return false;
					}
				}
			}
		}
		return true;
	}

	public boolean noCollision(Entity entity) {
		return noCollision(entity.getBoundingBox());
	}

	// ------------------------------------------------------------ entities

	@Override
	public boolean addFreshEntity(Entity entity) {
		return false;
	}

	private boolean inLoadedChunk(Entity e) {
		return getChunkSource().hasChunk(e.getBlockX() >> 4, e.getBlockZ() >> 4);
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		return getEntitiesOfClass(type, box, e -> true);
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity e : getAllEntities()) {
			if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && inLoadedChunk(e)
					&& filter.test(type.cast(e))) found.add(type.cast(e));
		}
		return found;
	}

	public List<Entity> getEntities(@Nullable Entity except, AABB box) {
		List<Entity> found = getEntitiesOfClass(Entity.class, box);
		found.remove(except);
		return found;
	}

	@Nullable
	public Player getNearestPlayer(double x, double y, double z, double range, boolean spectatorsToo) {
		Player best = null;
		for (Player p : players()) {
			if (!spectatorsToo && p.isSpectator() || !p.isAlive()) continue;
			double d = p.distanceToSqr(x, y, z);
			if ((range < 0 || d < range * range) && (best == null || d < best.distanceToSqr(x, y, z))) best = p;
		}
		return best;
	}

	@Nullable
	public Player getNearestPlayer(Entity entity, double range) {
		return getNearestPlayer(entity.getX(), entity.getY(), entity.getZ(), range, false);
	}

	@Nullable
	public Player getPlayerByUUID(UUID uuid) {
		for (Player p : players()) if (p.getUUID().equals(uuid)) return p;
		return null;
	}
}
