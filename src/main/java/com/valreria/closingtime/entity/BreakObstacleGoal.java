/*
 * Lets a blocked staff entity, once the night number reaches FROM_NIGHT, break through the block
 * in front of it on the way to its destination. canUse picks the target through findObstacle, and
 * start sizes the break time from that block's hardness. tick then swings, plays hit sounds,
 * raises noise and advances the crack overlay until the block is destroyed, and stop clears the
 * overlay afterwards. The MOVE and LOOK flags keep other goals from steering the staff while it
 * works.
 */
package com.valreria.closingtime.entity;

import com.valreria.closingtime.night.StoreNight;
import com.valreria.closingtime.registry.ModBlocks;
import com.valreria.closingtime.world.StoreLayout;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.EventHooks;

/** From night 6 on, blocked staff break through the blocks in their way.
 * Exit doors, roof and foundation are spared. */
class BreakObstacleGoal extends Goal {
   static final int FROM_NIGHT = 6;

   private final StaffEntity staff;
   @Nullable
   private BlockPos pos;
   /**
    * ticks counts up from 0 to total, and lastStage holds the last crack stage sent, so
    * destroyBlockProgress only fires when the stage changes.
    */
   private int ticks;
   private int total;
   private int lastStage;

   BreakObstacleGoal(StaffEntity staff) {
      this.staff = staff;
      this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
   }

   @Override
   public boolean canUse() {
      Level level = this.staff.level();
      if (this.staff.isDormant() || !this.staff.isBlocked()
            || StoreNight.nightNumber(level) < FROM_NIGHT) return false;
      if (!EventHooks.canEntityGrief(level, this.staff)) return false;
      this.pos = this.findObstacle();
      return this.pos != null;
   }

   @Override
   public boolean canContinueToUse() {
      // Ends once the block is gone or no longer breakable, once ticks reach total, or once the
      // staff is 3 or more blocks from the block centre (squared distance 9).
      return this.pos != null && this.ticks < this.total && !this.staff.isDormant()
            && breakable(this.staff.level(), this.pos)
            && this.staff.distanceToSqr(this.pos.getX() + 0.5, this.pos.getY() + 0.5, this.pos.getZ() + 0.5) < 9;
   }

   @Override
   public void start() {
      this.ticks = 0;
      this.lastStage = -1;
      float hardness = this.staff.level().getBlockState(this.pos).getDestroySpeed(this.staff.level(), this.pos);
      // Break time in ticks: hardness 0 gives 60, hardness 1.5 gives 60 + 135 = 195, and any
      // hardness above about 17.1 hits the 1600 cap.
      this.total = (int) Mth.clamp(60 + hardness * 90, 60, 1600);
      this.staff.getNavigation().stop();
   }

   @Override
   public void tick() {
      Level level = this.staff.level();
      this.staff.getLookControl().setLookAt(this.pos.getX() + 0.5, this.pos.getY() + 0.5, this.pos.getZ() + 0.5);
      this.ticks++;
      if (this.ticks % 15 == 0) {
         BlockState state = level.getBlockState(this.pos);
         this.staff.swing(InteractionHand.MAIN_HAND);
         level.playSound(null, this.pos, state.getSoundType(level, this.pos, this.staff).getHitSound(),
               SoundSource.HOSTILE, 1, 0.6f);
         StoreNight.noise(level, this.pos, 10);
      }
      // The crack stage runs 0..9 during the break: with total 195, tick 97 gives 970 / 195 = 4.
      // On the final tick it reaches 10, just before the block is destroyed.
      int stage = (int) (this.ticks * 10f / this.total);
      if (stage != this.lastStage) {
         level.destroyBlockProgress(this.staff.getId(), this.pos, stage);
         this.lastStage = stage;
      }
      if (this.ticks >= this.total) {
         level.destroyBlock(this.pos, true, this.staff);   // wall actually comes down
         // After this tick, ticks equals total, so canContinueToUse fails and stop wipes the
         // overlay.
         this.staff.clearBlocked();
      }
   }

   @Override
   public void stop() {
      // Stage -1 removes the crack overlay tied to this staff's id, whether the break finished or
      // was interrupted.
      if (this.pos != null) this.staff.level().destroyBlockProgress(this.staff.getId(), this.pos, -1);
      this.pos = null;
   }

   @Nullable
   private BlockPos findObstacle() {
      BlockPos dest = this.staff.destination();
      if (dest == null) return null;
      int dx = dest.getX() - this.staff.getBlockX();
      int dz = dest.getZ() - this.staff.getBlockZ();
      if (dx == 0 && dz == 0) return null;
      // Only the dominant horizontal axis counts: for example, dx 5 and dz -2 yield EAST.
      Direction dir = Direction.getNearest(dx, 0, dz);
      BlockPos front = this.staff.blockPosition().relative(dir);
      // The first breakable block of the three wins, so a low obstacle is taken before the one at
      // head height.
      for (int dy = 0; dy < 3; dy++) {   // from feet level upward
         BlockPos p = front.above(dy);
         if (breakable(this.staff.level(), p)) return p;
      }
      return null;
   }

   static boolean breakable(Level level, BlockPos pos) {
      if (pos.getY() < StoreLayout.BASE_Y || pos.getY() >= StoreLayout.CEILING_Y) return false;   // only y 2..7
      BlockState state = level.getBlockState(pos);
      // Air and blocks without a collision shape never stop movement, so they are never targets.
      if (state.isAir() || state.getCollisionShape(level, pos).isEmpty()) return false;
      if (state.getDestroySpeed(level, pos) < 0) return false;   // unbreakable blocks
      // Shell and foundation stay - the store keeps its own bounds.
      return !state.is(ModBlocks.EXIT_DOOR.get()) && !state.is(ModBlocks.STORE_ROOF.get())
            && !state.is(ModBlocks.STORE_FOUNDATION.get());
   }
}
