/*
 * Seats a player on a furniture block by spawning an invisible, physics-free entity above it and
 * making the player ride it. sit creates, orients and mounts the seat on the server. Each server
 * tick discards a seat that has lost its rider or whose furniture block has turned to air.
 * Dismounting places the rider in front of the furniture and, for hiding seats, plays a door
 * sound. The furniture position and hiding flag are saved with the entity.
 */
package com.valreria.closingtime.entity;

import com.valreria.closingtime.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Invisible rideable entity that seats a player on a furniture block.
 *
 * Flags:
 *   HIDING: the player is hiding in the furniture; getting up plays a
 *     door-opening sound.
 */
public class SeatEntity extends Entity {
   /**
    * Synced data, so isHiding gives the same answer on client and server.
    */
   private static final EntityDataAccessor<Boolean> HIDING =
         SynchedEntityData.defineId(SeatEntity.class, EntityDataSerializers.BOOLEAN);

   /**
    * Stays BlockPos.ZERO for a seat built by the constructor alone, until sit, at or save data
    * sets it.
    */
   private BlockPos furniture = BlockPos.ZERO;

   public SeatEntity(EntityType<?> type, Level level) {
      super(type, level);
      this.noPhysics = true;
   }

   public static boolean sit(Player player, BlockPos pos, double height, boolean hiding) {
      Level level = player.level();
      // On the client it only reports success; the server spawns and mounts the seat.
      if (level.isClientSide) return true;
      // Any seat entity inside the block's one-block box counts as occupying it.
      if (!level.getEntitiesOfClass(SeatEntity.class, new AABB(pos)).isEmpty()) return false;   // seat's taken
      if (player.isPassenger()) player.stopRiding();
      SeatEntity seat = new SeatEntity(ModEntities.SEAT.get(), level);
      seat.furniture = pos.immutable();
      // The flag and position are set before addFreshEntity, so the spawned entity already carries
      // them.
      seat.entityData.set(HIDING, hiding);
      // height is the seat offset above the block's bottom, centred horizontally: for example, 0.4
      // puts the seat at y + 0.4 in the block centre.
      seat.setPos(pos.getX() + 0.5, pos.getY() + height, pos.getZ() + 0.5);
      BlockState state = level.getBlockState(pos);
      if (state.hasProperty(HorizontalDirectionalBlock.FACING))
         seat.setYRot(state.getValue(HorizontalDirectionalBlock.FACING).toYRot());
      // If startRiding below fails, this seat stays in the level without a passenger, and its next
      // server tick discards it.
      level.addFreshEntity(seat);
      // Forced, so the boarding cooldown of a recent dismount does not refuse the ride.
      if (!player.startRiding(seat, true)) return false;
      // The rider is turned to the same yaw as the seat, and so as the furniture's facing.
      player.setYRot(seat.getYRot());
      return true;
   }

   /** Creates a seat over the given furniture without adding it to the level. */
   public static SeatEntity at(Level level, BlockPos pos, double height) {
      SeatEntity seat = new SeatEntity(ModEntities.SEAT.get(), level);
      seat.furniture = pos.immutable();
      seat.setPos(pos.getX() + 0.5, pos.getY() + height, pos.getZ() + 0.5);
      return seat;
   }

   public boolean isHiding() {
      return this.entityData.get(HIDING);
   }

   public BlockPos furniturePos() {
      return this.furniture;
   }

   @Override
   protected void defineSynchedData(SynchedEntityData.Builder builder) {
      builder.define(HIDING, false);
   }

   @Override
   public void tick() {
      super.tick();
      // Only the server removes seats.
      if (this.level() instanceof ServerLevel) {
         // This also covers furniture broken while occupied; ejectPassengers then sends the rider
         // through removePassenger and the dismount location.
         if (this.getPassengers().isEmpty() || this.level().getBlockState(this.furniture).isAir()) {
            this.ejectPassengers();
            this.discard();   // player stood up, or furniture broken
         }
      }
   }

   @Override
   protected void removePassenger(Entity passenger) {
      super.removePassenger(passenger);
      // Fires on every dismount from a hiding seat, including the forced ejection in tick.
      if (this.isHiding() && !this.level().isClientSide)
         this.level().playSound(null, this.furniture, SoundEvents.WOODEN_DOOR_OPEN,
               SoundSource.BLOCKS, 0.7f, 0.9f);   // sounds like a door opening
   }

   @Override
   public Vec3 getDismountLocationForPassenger(LivingEntity passenger) {
      // Stand up on the open side, not inside the fixtures.
      BlockState state = this.level().getBlockState(this.furniture);
      if (state.hasProperty(HorizontalDirectionalBlock.FACING)) {
         Direction front = state.getValue(HorizontalDirectionalBlock.FACING);
         BlockPos out = this.furniture.relative(front);
         // The front block must have no collision shape, and the rider stands at the furniture's
         // own y; otherwise the default dismount search decides.
         if (this.level().getBlockState(out).getCollisionShape(this.level(), out).isEmpty())
            return new Vec3(out.getX() + 0.5, this.furniture.getY(), out.getZ() + 0.5);
      }
      return super.getDismountLocationForPassenger(passenger);
   }

   @Override
   protected void readAdditionalSaveData(CompoundTag tag) {
      // The position is packed into one long by asLong and unpacked with BlockPos.of.
      this.furniture = BlockPos.of(tag.getLong("furniture"));
      this.entityData.set(HIDING, tag.getBoolean("hiding"));
   }

   @Override
   protected void addAdditionalSaveData(CompoundTag tag) {
      tag.putLong("furniture", this.furniture.asLong());
      tag.putBoolean("hiding", this.isHiding());
   }

   @Override
   public boolean isPickable() {
      // Not pickable, so the player's crosshair cannot target the seat.
      return false;
   }
}
