package com.valreria.closingtime.entity;

import com.valreria.closingtime.ClosingTime;
import com.valreria.closingtime.night.StoreNight;
import com.valreria.closingtime.registry.ModSounds;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class StaffEntity extends Monster {
    public static final ResourceKey<DamageType> ESCORTED = ResourceKey.create(Registries.DAMAGE_TYPE,
            ClosingTime.id("escorted"));

    private static final double CHASE_SPEED = 1.20;
    private static final double ALERT_SPEED = 1.05;
    private static final double SEARCH_SPEED = 0.85;

    private static final int VOICE_GAP = 240;
    /**
     * Static and keyed only by dimension, so every staff in the JVM shares one entry per
     * dimension, across worlds too.
     */
    private static final Map<ResourceKey<Level>, Long> LAST_VOICE = new HashMap<>();

    /** Where the staff is currently searching, from a sighting, a noise or a hunch. */
    @Nullable private BlockPos searchTarget;
    private int alertTicks;
    private boolean repath;
    private int spotCooldown;

    /** Walking but not getting anywhere - chairs, display cases, jammed doors. */
    private int blockedTicks;
    private int progressCheck;
    @Nullable private Vec3 lastCheckPos;
    private int searchTicks;
    private int idleTicks;
    private int turnCooldown;
    @Nullable private BlockPos knownHidingSpot;

    /** Dye colour of the store uniform; a chestpiece dyed this colour halves the detection range. */
    public static final int UNIFORM_COLOR = 0xE8B92A;

    public StaffEntity(final EntityType<? extends Monster> type, final Level level) {
        super(type, level);
        xpReward = 12;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 40.0)
                .add(Attributes.MOVEMENT_SPEED, 0.30)
                .add(Attributes.ATTACK_DAMAGE, 5.0)
                .add(Attributes.FOLLOW_RANGE, 40.0)
                .add(Attributes.ARMOR, 4.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.6);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(1, new BreakObstacleGoal(this));
        // true keeps chasing a target that is out of sight.
        goalSelector.addGoal(2, new MeleeAttackGoal(this, CHASE_SPEED, true));
        goalSelector.addGoal(3, new SearchGoal());
        goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.7));
        goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 12.0F));
        goalSelector.addGoal(7, new RandomLookAroundGoal(this));

        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // Re-checks every 5 ticks on average, needs line of sight, and only accepts players
        // canDetect approves.
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(
                this, Player.class, 5, true, false, this::canDetect));
    }

    /** Daytime: empty corridor, no vision, no searching. They appear at closing. */
    public boolean isDormant() {
        return !StoreNight.isClosedAt(level());
    }

    /**
     * Whether this staff can "see" the player - the heart of the hide-and-seek loop.
     * Lighting decides how far they notice from; hidden players are never seen, and crouching
     * or wearing the store's uniform each halve the range. Sprinting widens it.
     */
    public boolean canDetect(final LivingEntity living) {
        if (!(living instanceof final Player player) || player.isCreative() || player.isSpectator()) {
            return false;
        }
        if (isHidden(player)) {
            return false;
        }
        final double distance = distanceTo(player);
        // Within 2.5 blocks any non-hidden player is seen, whatever the light, crouching or
        // uniform.
        if (distance < 2.5) {
            return true;
        }
        final BlockPos at = player.blockPosition();
        final int light = Math.max(level().getBrightness(LightLayer.BLOCK, at),
                level().getBrightness(LightLayer.BLOCK, at.above()));
        // Only block light counts, the brighter of the feet and head blocks. Example: light 8
        // gives 20; crouching in the uniform gives 5; sprinting on top gives 6.5.
        double range = light >= 10 ? 32.0 : light >= 6 ? 20.0 : light >= 3 ? 13.0 : 8.0;
        if (player.isCrouching()) {
            range *= 0.5;
        }
        if (wearsUniform(player)) {
            range *= 0.5;
        }
        if (player.isSprinting()) {
            range *= 1.3;
        }
        // The widest range, 32 * 1.3 = 41.6, is still limited by the 40-block follow range when
        // the target goal searches.
        return distance <= range;
    }

    public static boolean wearsUniform(final Player player) {
        final DyedItemColor dye = player.getItemBySlot(EquipmentSlot.CHEST).get(DataComponents.DYED_COLOR);
        // Exact RGB match only; an undyed chestpiece has no component and never counts.
        return dye != null && dye.rgb() == UNIFORM_COLOR;
    }

    public static boolean isHidden(final Player player) {
        return player.getVehicle() instanceof SeatEntity seat && seat.isHiding();
    }

    /** Whether this staff sees the player: its current target, or close, in sight and detectable. */
    public boolean witnesses(final Player player) {
        return !isDormant() && !player.isCreative() && !player.isSpectator()
                && (getTarget() == player
                || distanceTo(player) < 24.0F && hasLineOfSight(player) && canDetect(player));
    }

    /** Marks a spot where a player was seen hiding; the staff heads there to drag them out. */
    public void sawHiding(final BlockPos pos) {
        knownHidingSpot = pos;
        // Confirmed by sight - unlike a hear(), there is no hunch to second-guess.
        searchTarget = pos;
        // 600 ticks, longer than the 400 a noise or hunch gets.
        searchTicks = 30 * 20;
    }

    /**
     * Reacts to a noise: turns towards it and searches near it, unless already chasing a target
     * or heading to a known hiding spot. The further away the noise, the less precise the search.
     */
    public void hear(final BlockPos pos) {
        if (isDormant() || getTarget() != null || knownHidingSpot != null) {
            return;
        }
        final double noticedAt = Math.sqrt(distanceToSqr(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5));
        // One block of spread per 6 blocks of distance, capped at 4: a noise 15 blocks away gives
        // spread 2, one 24 or more away gives 4.
        searchNear(pos, Mth.clamp((int) (noticedAt / 6), 0, 4));
        alertTicks = 5 * 20;
        repath = true;
        getLookControl().setLookAt(pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5, 60.0F, 60.0F);
    }

    /** Searches around a lead, offset randomly by up to {@code spread} blocks on each axis. */
    public void searchNear(final BlockPos pos, final int spread) {
        // Spread 3 gives nextInt(7) - 3, an offset of -3 to 3. Height is never changed.
        final int dx = spread > 0 ? random.nextInt(spread * 2 + 1) - spread : 0;
        final int dz = spread > 0 ? random.nextInt(spread * 2 + 1) - spread : 0;
        searchTarget = pos.offset(dx, 0, dz);
        searchTicks = 400;
    }

    @Override
    protected boolean isImmobile() {
        return isDormant() || super.isImmobile();
    }

    @Override
    public void aiStep() {
        // Only while dormant: target, path, search lead and known hiding spot are wiped so nothing
        // carries over into the night.
        if (!level().isClientSide && isDormant() && isAlive()) {
            if (getTarget() != null) {
                setTarget(null);
            }
            setAggressive(false);
            getNavigation().stop();
            searchTarget = null;
            knownHidingSpot = null;
            if (--turnCooldown <= 0) {
                // Turns are tried every 30 to 89 ticks, and only happen if no player is watching.
                turnCooldown = 30 + random.nextInt(60);
                turnWhenUnwatched();
            }
        }
        // An awake staff never stays seated.
        if (!level().isClientSide && !isDormant() && getVehicle() instanceof SeatEntity) {
            stopRiding();
        }
        super.aiStep();
    }

    @Override
    protected void customServerAiStep() {
        if (alertTicks > 0) {
            alertTicks--;
        }
        if (spotCooldown > 0) {
            spotCooldown--;
        }
        checkProgress();
        // Head to a known hiding spot and drag out whoever hides there; a hidden target is dropped meanwhile.
        if (knownHidingSpot != null) {
            if (getTarget() instanceof final Player p && isHidden(p)) {
                setTarget(null);
            }
            // Squared distance 6.5 is about 2.55 blocks from the block centre.
            if (distanceToSqr(knownHidingSpot.getX() + 0.5, knownHidingSpot.getY(),
                    knownHidingSpot.getZ() + 0.5) < 6.5) {
                dragOut(knownHidingSpot);
                knownHidingSpot = null;
            } else if (getNavigation().isDone()) {
                getNavigation().moveTo(knownHidingSpot.getX() + 0.5, knownHidingSpot.getY(),
                        knownHidingSpot.getZ() + 0.5, 1.1);
            }
        }
        final LivingEntity target = getTarget();
        // While the target is in sight the lead keeps refreshing, so losing it leaves a search at
        // the last seen position for 15 seconds.
        if (target != null && getSensing().hasLineOfSight(target)) {
            // They know where they last saw the player, and commit to looking there.
            searchTarget = target.blockPosition();
            searchTicks = 15 * 20;
        } else if (target == null && searchTarget == null && ++idleTicks > 200) {
            idleTicks = 0;
            final Player nearest = level().getNearestPlayer(this, 48.0);
            if (nearest != null && !nearest.isCreative() && !nearest.isSpectator()) {
                // Sometimes they guess right, sometimes wrong - a guard, not an oracle.
                searchNear(nearest.blockPosition(), 14);
            }
        }
    }

    /** Where the staff is heading right now, used to tell when it is stuck. */
    @Nullable
    public BlockPos destination() {
        if (knownHidingSpot != null) {
            return knownHidingSpot;
        }
        final LivingEntity target = getTarget();
        if (target != null) {
            return target.blockPosition();
        }
        if (searchTarget == null) {
            return null;
        }
        // A player near the search spot who isn't hiding is the real destination.
        for (final Player p : level().getEntitiesOfClass(Player.class, new AABB(searchTarget).inflate(5, 2, 5))) {
            if (!p.isCreative() && !p.isSpectator() && !isHidden(p)) {
                return p.blockPosition();
            }
        }
        return searchTarget;
    }

    public boolean isBlocked() {
        return blockedTicks > 0;
    }

    void clearBlocked() {
        blockedTicks = 0;
        // Dropping the reference point keeps the next check from comparing against a position from
        // before the obstacle was cleared.
        lastCheckPos = null;
    }

    private void checkProgress() {
        if (blockedTicks > 0) {
            blockedTicks--;
        }
        if (++progressCheck < 40) {
            return;
        }
        progressCheck = 0;
        final BlockPos dest = destination();
        final Vec3 now = position();
        final double dx = dest == null ? 0 : dest.getX() + 0.5 - now.x;
        final double dz = dest == null ? 0 : dest.getZ() + 0.5 - now.z;
        // Flags blocked when the staff moved under about 0.77 blocks (sqrt 0.6) in the last 40
        // ticks while still more than 1.5 blocks from the destination horizontally.
        if (dest != null && lastCheckPos != null && now.distanceToSqr(lastCheckPos) < 0.6 && dx * dx + dz * dz > 1.5 * 1.5) {
            // 60 ticks outlasts the 40-tick check interval, so a staff that stays stuck stays
            // blocked without a gap.
            blockedTicks = 3 * 20;
        }
        lastCheckPos = now;
    }

    private void dragOut(final BlockPos pos) {
        // Only the seat at that one block; a player is stood up before being hit, so the hit lands
        // on the player, not the seat.
        for (final SeatEntity seat : level().getEntitiesOfClass(SeatEntity.class, new AABB(pos))) {
            if (seat.isHiding() && seat.getFirstPassenger() instanceof final Player player) {
                player.stopRiding();
                playSound(ModSounds.STAFF_SPOT.get(), 1.4F, 0.8F);
                doHurtTarget(player);
                setTarget(player);
            }
        }
    }

    /** Turns to face the nearest player, but only while nobody is looking. */
    private void turnWhenUnwatched() {
        final Player nearest = level().getNearestPlayer(this, 24.0);
        if (nearest == null || nearest.isSpectator()) {
            return;
        }
        for (final Player p : level().players()) {
            // Any player within 48 blocks who looks at this staff blocks the turn, not just the
            // nearest one.
            if (p.distanceToSqr(this) < 48 * 48 && isLookedAtBy(p)) {
                return;
            }
        }
        final double dx = nearest.getX() - getX();
        final double dz = nearest.getZ() - getZ();
        // Converts the direction to the player into Minecraft yaw, where 0 faces +Z.
        final float yaw = (float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90.0F;
        setYRot(yaw);
        setYHeadRot(yaw);
        setYBodyRot(yaw);
    }

    private boolean isLookedAtBy(final Player player) {
        final Vec3 view = player.getViewVector(1.0F);
        final Vec3 to = getEyePosition().subtract(player.getEyePosition()).normalize();
        // A dot product above 0.45 means the staff is within about 63 degrees of the player's view
        // direction.
        return view.dot(to) > 0.45 && player.hasLineOfSight(this);
    }

    /** By day the staff are invulnerable scenery; a player's hit only knocks against them. */
    @Override
    public boolean hurt(final DamageSource source, final float amount) {
        // Damage that bypasses invulnerability still goes through while dormant.
        if (isDormant() && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            if (!level().isClientSide && source.getEntity() instanceof Player) {
                playSound(SoundEvents.ARMOR_STAND_HIT, 0.8F, 0.7F);
            }
            return false;
        }
        return super.hurt(source, amount);
    }

    /** Daytime staff are scenery and can't be pushed or knocked back. */
    @Override
    public boolean isPushable() {
        return !isDormant() && super.isPushable();
    }

    @Override
    public void knockback(final double strength, final double x, final double z) {
        if (!isDormant()) {
            super.knockback(strength, x, z);
        }
    }

    /** First acquiring a player as target is the cue for the staff shout. */
    @Override
    public void setTarget(@Nullable final LivingEntity target) {
        // The shout only comes when a player is first acquired, at most once per 20 seconds per
        // staff, and also needs the shared voice.
        if (target != null && getTarget() == null && !level().isClientSide
                && target instanceof Player && spotCooldown <= 0) {
            spotCooldown = 20 * 20;
            if (claimVoice(100)) {
                level().playSound(null, this, ModSounds.STAFF_SPOT.get(), SoundSource.HOSTILE, 1.4F, 0.9F + random.nextFloat() * 0.2F);
            }
        }
        super.setTarget(target);
    }

    @Override
    public boolean doHurtTarget(final Entity entity) {
        final float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        // Throws if the escorted damage type is missing from the registry.
        final DamageSource source = new DamageSource(
                level().registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(ESCORTED),
                this);
        final boolean hurt = entity.hurt(source, damage);
        if (hurt) {
            if (entity instanceof final LivingEntity living) {
                // Pushes the victim along the staff's facing.
                living.knockback(0.3, Mth.sin(getYRot() * Mth.DEG_TO_RAD),
                        -Mth.cos(getYRot() * Mth.DEG_TO_RAD));
            }
            setLastHurtMob(entity);
        }
        return hurt;
    }

    @Override
    public boolean removeWhenFarAway(final double distanceToClosestPlayer) {
        // Always despawnable when far from players.
        return true;
    }

    @Nullable
    @Override
    protected SoundEvent getAmbientSound() {
        return isDormant() ? null : ModSounds.STAFF_AMBIENT.get();
    }

    @Override
    public int getAmbientSoundInterval() {
        // Ambient lines are still gated by the shared 240-tick voice gap.
        return 900;
    }

    /**
     * Staff have one voice per dimension, not one each, so several staff near the player
     * don't all bark at once.
     */
    @Override
    public void playAmbientSound() {
        // Only the server claims the voice; a client's copy would stamp the shared map from another
        // thread.
        if (!level().isClientSide && claimVoice(VOICE_GAP)) {
            super.playAmbientSound();
        }
    }

    /**
     * Shared by all staff in a dimension: at most one shout or ambient line per gap ticks.
     * Granting the voice stamps the current game time, so a denied caller never pushes the next
     * slot back.
     */
    private boolean claimVoice(final int gap) {
        final long now = level().getGameTime();
        final Long last = LAST_VOICE.get(level().dimension());
        // A stamp ahead of the current game time (e.g. left from another world) doesn't block.
        if (last != null && now - last < gap && now >= last) {
            return false;
        }
        LAST_VOICE.put(level().dimension(), now);
        return true;
    }

    @Override
    protected SoundEvent getHurtSound(final DamageSource source) {
        return ModSounds.STAFF_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.STAFF_DEATH.get();
    }

    @Override
    protected float getSoundVolume() {
        return 0.9F;
    }

    /**
     * Walks to the search target and looks around; then either gives up or searches again
     * somewhere nearby. Hidden players are never revealed by the search itself.
     */
    private class SearchGoal extends Goal {
        private int lookTicks;

        SearchGoal() {
            // Holding MOVE and LOOK keeps the lower-priority strolling and looking goals from
            // running during a search.
            setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            return searchTarget != null && getTarget() == null && !isDormant();
        }

        @Override
        public boolean canContinueToUse() {
            // searchTicks running out ends the goal; stop() then drops the lead.
            return canUse() && searchTicks > 0;
        }

        @Override
        public void start() {
            lookTicks = 0;
            moveTo();
        }

        private void moveTo() {
            if (searchTarget != null) {
                // Move faster while alerted by a noise.
                final double speed = alertTicks > 0 ? ALERT_SPEED : SEARCH_SPEED;
                getNavigation().moveTo(searchTarget.getX() + 0.5, searchTarget.getY(), searchTarget.getZ() + 0.5, speed);
            }
        }

        @Override
        public void tick() {
            searchTicks--;
            if (searchTarget == null) {
                return;
            }
            // Set by hear(): restarts the walk towards the new lead at once, resetting the
            // look-around.
            if (repath) {
                repath = false;
                lookTicks = 0;
                moveTo();
                return;
            }
            if (getNavigation().isDone()) {
                if (lookTicks++ == 0) {
                    getNavigation().stop();
                }
                if (lookTicks % 20 == 0) {
                    getLookControl().setLookAt(getX() + random.nextGaussian() * 4,
                            getEyeY(), getZ() + random.nextGaussian() * 4);
                }
                // After 3 seconds of looking, one time in three the lead is dropped; otherwise a
                // new spot within 6 blocks is tried.
                if (lookTicks > 60) {
                    lookTicks = 0;
                    if (random.nextInt(3) == 0) {
                        searchTarget = null; // give up on this one
                    } else {
                        searchNear(searchTarget, 6);
                        // Capping at 200 ticks keeps a chain of re-searches from going on forever.
                        searchTicks = Math.min(searchTicks, 10 * 20);
                        moveTo();
                    }
                }
            } else if (searchTicks % 40 == 0) {
                moveTo(); // reassert against the idle strollers
            }
        }

        @Override
        public void stop() {
            // An interrupted search, for instance by acquiring a target, keeps its lead for later.
            if (searchTicks <= 0) {
                searchTarget = null;
            }
        }
    }
}
