/*
 * Server-side stalker that shadows one player during closed hours from night FROM_NIGHT on.
 * spawnFor places it at an unseen spot 22 to 30 blocks behind a player who has no manager yet.
 * customServerAiStep then freezes it while watched, walks it to points behind the player, and
 * teleports it through relocate after a long stare or when it falls too far back. Both spawning
 * and relocation rely on behind and hiddenSpotBehind to find a standable spot outside the player's
 * view. Damage that does not bypass invulnerability never lands; it shocks the attacker's sanity
 * instead.
 */
package com.valreria.closingtime.entity;

import com.valreria.closingtime.night.Sanity;
import com.valreria.closingtime.night.StoreNight;
import com.valreria.closingtime.registry.ModEntities;
import com.valreria.closingtime.registry.ModSounds;
import com.valreria.closingtime.world.StoreLayout;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Stalks one player from behind while the store is closed. It stops
 * moving while watched and, after a long stare, relocates to a hidden
 * spot behind the player. Hitting it shocks the attacker's sanity and
 * makes it relocate.
 */
public class ManagerEntity extends PathfinderMob {
   public static final int FROM_NIGHT = 11;

   /**
    * The player being stalked; it is saved with the entity and replaced by the nearest player
    * within 64 blocks when that player cannot be found.
    */
   @Nullable
   private UUID stalked;
   /**
    * stareTicks rises on each watched tick and falls by one on each unwatched tick, so brief
    * glances away do not reset it; repathTicks spaces out navigation updates.
    */
   private int stareTicks;
   private int repathTicks;

   public ManagerEntity(EntityType<? extends PathfinderMob> type, Level level) {
      super(type, level);
   }

   public static AttributeSupplier.Builder createAttributes() {
      return Monster.createMonsterAttributes()
            .add(Attributes.MAX_HEALTH, 100)
            .add(Attributes.MOVEMENT_SPEED, 0.3)
            .add(Attributes.FOLLOW_RANGE, 64)
            .add(Attributes.KNOCKBACK_RESISTANCE, 1);
   }

   @Override
   protected void registerGoals() {
      this.goalSelector.addGoal(0, new FloatGoal(this));
   }

   @Nullable
   public static ManagerEntity nearestTo(Player player, double range) {
      ManagerEntity best = null;
      for (ManagerEntity m : player.level().getEntitiesOfClass(ManagerEntity.class,
            player.getBoundingBox().inflate(range))) {
         if (best == null || m.distanceToSqr(player) < best.distanceToSqr(player)) best = m;
      }
      return best;
   }

   public static void spawnFor(ServerLevel level, ServerPlayer player) {
      if (StoreNight.nightNumber(level) < FROM_NIGHT || player.isSpectator()) return;
      // One manager per player: if any manager within 96 blocks already stalks this player,
      // nothing spawns.
      for (ManagerEntity m : level.getEntitiesOfClass(ManagerEntity.class,
            player.getBoundingBox().inflate(96))) {
         if (player.getUUID().equals(m.stalked)) return;   // already watching them
      }
      ManagerEntity manager = ModEntities.MANAGER.get().create(level);
      if (manager == null) return;
      manager.stalked = player.getUUID();
      Vec3 spot = manager.hiddenSpotBehind(level, player, 22, 30);
      // Without a hidden, standable spot after 16 tries, the spawn is skipped and the created
      // entity is never added.
      if (spot == null) return;
      manager.moveTo(spot.x, spot.y, spot.z, 0, 0);
      level.addFreshEntity(manager);
   }

   @Nullable
   private Player stalkedPlayer() {
      if (this.stalked != null) {
         Player p = this.level().getPlayerByUUID(this.stalked);
         if (p != null) return p;
      }
      Player nearest = this.level().getNearestPlayer(this, 64);
      // Retargets to whoever is nearest within 64 blocks, and keeps that choice until that player
      // also disappears.
      if (nearest != null) this.stalked = nearest.getUUID();
      return nearest;
   }

   /** Roughly: the player is looking where the manager is, and can see it. */
   public boolean isWatchedBy(Player player) {
      Vec3 to = this.getEyePosition().subtract(player.getEyePosition()).normalize();
      // A dot product above 0.6 means the manager lies within about 53 degrees of the player's
      // view direction; line of sight must also be clear.
      return player.getViewVector(1).dot(to) > 0.6 && player.hasLineOfSight(this);
   }

   @Override
   protected void customServerAiStep() {
      // The manager exists only during closed hours and is discarded as soon as the store opens.
      if (!StoreNight.isClosedAt(this.level())) {
         this.discard();
         return;
      }
      Player player = this.stalkedPlayer();
      if (player == null || player.isSpectator() || this.distanceTo(player) > 96) {
         this.discard();
         return;
      }
      this.getLookControl().setLookAt(player, 30, 30);
      double distance = this.distanceTo(player);
      if (this.isWatchedBy(player)) {
         // Freezes while observed.
         this.getNavigation().stop();
         // Once the count passes 30, net of decay, it teleports away instead of waiting further.
         if (++this.stareTicks > 30) this.relocate(player);
         return;
      }
      this.stareTicks = Math.max(0, this.stareTicks - 1);
      // Beyond 48 blocks it teleports back in; otherwise, every 40 ticks it walks to a new point
      // 12 to 20 blocks behind the player.
      if (distance > 48) {
         this.relocate(player);
      } else if (--this.repathTicks <= 0) {
         this.repathTicks = 40;
         Vec3 spot = this.behind(player, 12 + this.random.nextDouble() * 8);
         this.getNavigation().moveTo(spot.x, spot.y, spot.z,
               distance > 26 ? 1.3 : 0.9);   // faster when far, slower when close
      }
   }

   private Vec3 behind(Player player, double distance) {
      Vec3 look = player.getViewVector(1);
      Vec3 back = new Vec3(-look.x, 0, -look.z);
      // Looking straight up or down leaves almost no horizontal component, so a fixed +x direction
      // is used instead.
      if (back.lengthSqr() < 1.0E-4) back = new Vec3(1, 0, 0);
      back = back.normalize();
      // Example: facing north, the look is (0,0,-1) and back is (0,0,1), so side lies along x and
      // shifts the point by up to 4 blocks either way.
      Vec3 side = new Vec3(-back.z, 0, back.x)
            .scale((this.random.nextDouble() - 0.5) * 8);   // some sway, not a line
      return player.position().add(back.scale(distance)).add(side);
   }

   private void relocate(Player player) {
      Vec3 spot = this.hiddenSpotBehind(this.level(), player, 18, 28);
      // Reset even when no spot is found, so a watched manager tries again only after another 31
      // ticks of staring.
      this.stareTicks = 0;
      if (spot == null) return;   // stay where we stood
      this.level().playSound(null, this.blockPosition(), ModSounds.MANAGER_VANISH.get(),
            SoundSource.HOSTILE, 0.6f, 0.8f + this.random.nextFloat() * 0.3f);
      this.getNavigation().stop();
      this.teleportTo(spot.x, spot.y, spot.z);
   }

   @Nullable
   private Vec3 hiddenSpotBehind(Level level, Player player, double min, double max) {
      for (int attempt = 0; attempt < 16; attempt++) {
         Vec3 spot = this.behind(player, min + this.random.nextDouble() * (max - min));
         // Candidates are placed at height StoreLayout.BASE_Y and must be loaded, stand on a solid
         // block and have room for the entity's box.
         BlockPos pos = BlockPos.containing(spot.x, StoreLayout.BASE_Y, spot.z);
         if (!level.isLoaded(pos) || !level.getBlockState(pos.below()).isSolid()
               || !level.noCollision(this.getType().getSpawnAABB(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5)))
            continue;
         // The eye point is estimated 2.3 above the feet. The spot counts as seen when it lies
         // within about 78 degrees of the view direction (dot above 0.2) and the ray from the
         // player's eyes hits no block.
         Vec3 eye = new Vec3(pos.getX() + 0.5, pos.getY() + 2.3, pos.getZ() + 0.5);
         boolean seen = player.getViewVector(1).dot(eye.subtract(player.getEyePosition()).normalize()) > 0.2
               && level.clip(new ClipContext(player.getEyePosition(), eye,
               ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).getType() == HitResult.Type.MISS;
         if (!seen) return new Vec3(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
      }
      return null;
   }

   @Override
   public boolean hurt(DamageSource source, float amount) {
      // Only damage that bypasses invulnerability reaches health; every other hit reports false,
      // after the sanity shock and relocation for a server player attacker.
      if (source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return super.hurt(source, amount);
      if (!this.level().isClientSide && source.getEntity() instanceof ServerPlayer player) {
         Sanity.shock(player, 10);
         this.relocate(player);
      }
      return false;
   }

   @Override
   public boolean isPushable() {
      return false;
   }

   /**
    * Knockback is ignored, so hits never shove it off its chosen spot.
    */
   @Override
   public void knockback(double strength, double x, double z) {
   }

   /**
    * Never despawns by distance; it leaves only through the discard calls in customServerAiStep.
    */
   @Override
   public boolean removeWhenFarAway(double distanceToClosestPlayer) {
      return false;
   }

   @Override
   public void addAdditionalSaveData(CompoundTag tag) {
      super.addAdditionalSaveData(tag);
      // Saving the target keeps the same player stalked after a reload.
      if (this.stalked != null) tag.putUUID("stalked", this.stalked);
   }

   @Override
   public void readAdditionalSaveData(CompoundTag tag) {
      super.readAdditionalSaveData(tag);
      if (tag.hasUUID("stalked")) this.stalked = tag.getUUID("stalked");
   }
}
