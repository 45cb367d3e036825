// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.*;
import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.syncher.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

/** Anything that lives in a level and moves: mobs, players, items, seats. */
public abstract class Entity {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

	private final EntityType<?> type;
	private Level level;
	private int id = ENTITY_COUNTER.incrementAndGet();
	protected UUID uuid = UUID.randomUUID();
	private Vec3 position = Vec3.ZERO;
	private BlockPos blockPosition = BlockPos.ZERO;
	private Vec3 deltaMovement = Vec3.ZERO;
	private float yRot, xRot;
	private AABB bb;
	private boolean onGround;
	public boolean noPhysics;
	public boolean horizontalCollision;
	public int tickCount;
	protected final RandomSource random = RandomSource.create();
	protected final SynchedEntityData entityData;
	@Nullable
	private Entity vehicle;
	private final List<Entity> passengers = new ArrayList<>();
	@Nullable
	private RemovalReason removalReason;
	private CompoundTag persistentData;
	private boolean shiftKeyDown, sprinting;
	protected int boardingCooldown;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
		defineSynchedData(builder);
		this.entityData = builder.build();
		setPos(0, 0, 0);
	}

	protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

	protected abstract void readAdditionalSaveData(CompoundTag tag);

	protected abstract void addAdditionalSaveData(CompoundTag tag);

	// ------------------------------------------------------------ identity and level

	public EntityType<?> getType() { return type; }
	public int getId() { return id; }
	public UUID getUUID() { return uuid; }
	public void setUUID(UUID uuid) { this.uuid = uuid; }
	public Level level() { return level; }
	public RandomSource getRandom() { return random; }
	public void setLevel(Level level) { this.level = level; }

	/** NeoForge's per-entity data that mods keep across saves. */
	public CompoundTag getPersistentData() {
		if (persistentData == null) persistentData = new CompoundTag();
		return persistentData;
	}

	public Component getName() {
		return Component.translatable("entity." + EntityType.getKey(type).toString().replace(':', '.'));
	}

	public Component getDisplayName() {
		return getName();
	}

	public void sendSystemMessage(Component message) {
	}

	// ------------------------------------------------------------ position and motion

	public double getX() { return position.x; }
	public double getY() { return position.y; }
	public double getZ() { return position.z; }
	public int getBlockX() { return blockPosition.getX(); }
	public int getBlockZ() { return blockPosition.getZ(); }
	public Vec3 position() { return position; }
	public BlockPos blockPosition() { return blockPosition; }
	public AABB getBoundingBox() { return bb; }
	public float getBbWidth() { return type.getWidth(); }
	public float getBbHeight() { return type.getHeight(); }
	public float getEyeHeight() { return type.getEyeHeight(); }
	public double getEyeY() { return position.y + getEyeHeight(); }
	public Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }
	public float getYRot() { return yRot; }
	public float getXRot() { return xRot; }
	public void setYRot(float yRot) { this.yRot = yRot; }
	public void setXRot(float xRot) { this.xRot = Mth.clamp(xRot, -90f, 90f); }
	public float getYHeadRot() { return yRot; }
	public void setYHeadRot(float yaw) { }
	public void setYBodyRot(float yaw) { }
	public Vec3 getDeltaMovement() { return deltaMovement; }
	public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
	public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
	public boolean onGround() { return onGround; }

	public void setPos(double x, double y, double z) {
		position = new Vec3(x, y, z);
		blockPosition = BlockPos.containing(x, y, z);
		float w = getBbWidth() / 2;
		bb = new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w);
	}

	public void moveTo(double x, double y, double z, float yRot, float xRot) {
		setPos(x, y, z);
		setYRot(yRot);
		setXRot(xRot);
	}

	public void moveTo(double x, double y, double z) {
		setPos(x, y, z);
	}

	public void teleportTo(double x, double y, double z) {
		moveTo(x, y, z, getYRot(), getXRot());
	}

	public Direction getDirection() {
		return Direction.fromYRot(getYRot());
	}

	/** The direction a yaw and pitch look along. */
	public final Vec3 calculateViewVector(float xRot, float yRot) {
		float pitch = xRot * Mth.DEG_TO_RAD, yaw = -yRot * Mth.DEG_TO_RAD;
		float cosYaw = Mth.cos(yaw), sinYaw = Mth.sin(yaw), cosPitch = Mth.cos(pitch), sinPitch = Mth.sin(pitch);
		return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
	}

	public Vec3 getViewVector(float partialTicks) {
		return calculateViewVector(getXRot(), getYHeadRot());
	}

	public Vec3 getLookAngle() {
		return getViewVector(1f);
	}

	public double distanceToSqr(double x, double y, double z) {
		return position.distanceToSqr(x, y, z);
	}

	public double distanceToSqr(Entity other) { return distanceToSqr(other.position); }
	public double distanceToSqr(Vec3 v) { return position.distanceToSqr(v); }
	public float distanceTo(Entity other) { return (float) Math.sqrt(distanceToSqr(other)); }

	/** Moves, stopping against collision shapes axis by axis; walkers step up 0.6 blocks. */
	public void move(MoverType type, Vec3 movement) {
		if (noPhysics) {
			setPos(getX() + movement.x, getY() + movement.y, getZ() + movement.z);
			return;
		}
		AABB box = getBoundingBox();
		double dy = movement.y;
		AABB down = box.move(0, dy, 0);
		boolean landed = false;
		if (!level.noCollision(down)) {
			landed = dy < 0;
			double lo = 0, hi = 1;
			for (int i = 0; i < 10; i++) {
				double mid = (lo + hi) / 2;
				if (level.noCollision(box.move(0, dy * mid, 0))) lo = mid; else hi = mid;
			}
			dy *= lo;
			deltaMovement = new Vec3(deltaMovement.x, 0, deltaMovement.z);
		}
		box = box.move(0, dy, 0);
		horizontalCollision = false;
		for (int axis = 0; axis < 2; axis++) {
			double d = axis == 0 ? movement.x : movement.z;
			if (d == 0) continue;
			AABB moved = axis == 0 ? box.move(d, 0, 0) : box.move(0, 0, d);
			if (level.noCollision(moved)) {
				box = moved;
			} else if ((onGround || landed) && level.noCollision(moved.move(0, 0.6, 0))) {
				AABB up = moved.move(0, 0.6, 0);
				double drop = 0;
				while (drop < 0.6 && level.noCollision(up.move(0, -(drop + 0.0625), 0))) drop += 0.0625;
				box = up.move(0, -drop, 0);
			} else {
				horizontalCollision = true;
			}
		}
		onGround = landed || movement.y == 0 && !level.noCollision(box.move(0, -0.01, 0));
		setPos((box.minX + box.maxX) / 2, box.minY, (box.minZ + box.maxZ) / 2);
	}

	// ------------------------------------------------------------ ticking and life

	public void tick() {
		baseTick();
	}

	/**
	 * Only the tick count and boarding cooldown advance here; Minecraft's baseTick also handles
	 * fire, fluids, portals and falling out of the world.
	 */
	public void baseTick() {
		tickCount++;
		if (boardingCooldown > 0) boardingCooldown--;
	}

	/** Ticks a passenger and keeps it on its vehicle. */
	public void rideTick() {
		setDeltaMovement(Vec3.ZERO);
		tick();
		if (vehicle != null) vehicle.positionRider(this);
	}

	public boolean hurt(DamageSource source, float amount) {
		return false;
	}

	public boolean isAlive() {
		return !isRemoved();
	}

	public boolean isRemoved() {
		return removalReason != null;
	}

	public void remove(RemovalReason reason) {
		if (removalReason != null) return;
		removalReason = reason;
		ejectPassengers();
		// Every removal reason dismounts the entity here; Minecraft makes it stop riding only for
		// reasons that destroy it, such as killed or discarded, though it always ejects the
		// passengers.
		stopRiding();
		level.onEntityRemoved(this);
	}

	public void discard() {
		remove(RemovalReason.DISCARDED);
	}

	/** Undoes a removal, for an entity moved to another level. */
	public void unsetRemoved() {
		removalReason = null;
	}

	public void playSound(SoundEvent sound, float volume, float pitch) {
		level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
	}

	public net.minecraft.sounds.SoundSource getSoundSource() {
		return net.minecraft.sounds.SoundSource.NEUTRAL;
	}

	public boolean isPushable() { return false; }

	/** Two overlapping entities push apart, each only if it is pushable. */
	public void push(Entity other) {
		if (noPhysics || other.noPhysics || vehicle != null && vehicle == other.vehicle) return;
		double dx = other.getX() - getX(), dz = other.getZ() - getZ(), d = Math.max(Math.abs(dx), Math.abs(dz));
		if (d < 0.01) return;
		d = Math.sqrt(d);
		double f = Math.min(1, 1 / d) * 0.05 / d;
		if (!isVehicle() && isPushable()) push(-dx * f, 0, -dz * f);
		if (!other.isVehicle() && other.isPushable()) other.push(dx * f, 0, dz * f);
	}

	public void push(double x, double y, double z) {
		setDeltaMovement(deltaMovement.add(x, y, z));
	}

	public boolean isPickable() { return false; }
	public boolean isSpectator() { return false; }
	public boolean isInvulnerable() { return false; }
	public boolean isShiftKeyDown() { return shiftKeyDown; }
	public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
	/**
	 * Follows the shift key here; Minecraft reads whether the entity is in the crouching pose.
	 */
	public boolean isCrouching() { return shiftKeyDown; }
	public boolean isSprinting() { return sprinting; }
	public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }

	// ------------------------------------------------------------ riding

	public boolean startRiding(Entity vehicle) {
		return startRiding(vehicle, false);
	}

	public boolean startRiding(Entity vehicle, boolean force) {
		if (vehicle == this.vehicle) return false;
		if (!force && (boardingCooldown > 0 || !vehicle.canAddPassenger(this))) return false;
		if (isPassenger()) stopRiding();
		this.vehicle = vehicle;
		vehicle.addPassenger(this);
		vehicle.positionRider(this);
		return true;
	}

	public void stopRiding() {
		if (vehicle == null) return;
		Entity old = vehicle;
		vehicle = null;
		old.removePassenger(this);
		boardingCooldown = 60;
		if (this instanceof LivingEntity living) {
			Vec3 out = old.getDismountLocationForPassenger(living);
			moveTo(out.x, out.y, out.z);
		}
	}

	protected void addPassenger(Entity passenger) {
		passengers.add(passenger);
	}

	protected void removePassenger(Entity passenger) {
		passengers.remove(passenger);
	}

	protected boolean canAddPassenger(Entity passenger) {
		return passengers.isEmpty();
	}

	/**
	 * The rider lands on this entity's own position; Minecraft offsets it by the vehicle's and the
	 * rider's attachment points.
	 */
	protected void positionRider(Entity passenger) {
		passenger.setPos(getX(), getY(), getZ());
	}

	public Vec3 getDismountLocationForPassenger(LivingEntity passenger) {
		return new Vec3(getX(), getBoundingBox().maxY, getZ());
	}

	public void ejectPassengers() {
		for (Entity p : List.copyOf(passengers)) p.stopRiding();
	}

	@Nullable public Entity getVehicle() { return vehicle; }
	public boolean isPassenger() { return vehicle != null; }
	public boolean isVehicle() { return !passengers.isEmpty(); }
	public List<Entity> getPassengers() { return List.copyOf(passengers); }

	@Nullable
	public Entity getFirstPassenger() {
		return passengers.isEmpty() ? null : passengers.get(0);
	}

	// ------------------------------------------------------------ saving

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + id + "] at " + position;
	}

	/** Why an entity left its level. */
	public enum RemovalReason {
		KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION;
	}
}
