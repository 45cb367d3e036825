// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

import javax.annotation.*;
import net.minecraft.nbt.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.entity.ai.sensing.*;
import net.minecraft.world.level.*;

/** A living entity that thinks: goals, a target, navigation, looking and sensing. */
public abstract class Mob extends LivingEntity {
	protected final GoalSelector goalSelector = new GoalSelector();
	protected final GoalSelector targetSelector = new GoalSelector();
	protected final PathNavigation navigation;
	protected final LookControl lookControl;
	private final Sensing sensing;
	@Nullable
	private LivingEntity target;
	private boolean aggressive;
	private boolean persistenceRequired;
	protected int xpReward;
	public int ambientSoundTime;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		navigation = new PathNavigation(this);
		lookControl = new LookControl(this);
		sensing = new Sensing(this);
		if (level != null && !level.isClientSide) registerGoals();
	}

	public static AttributeSupplier.Builder createMobAttributes() {
		return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0);
	}

	protected void registerGoals() {
	}

	public PathNavigation getNavigation() { return navigation; }
	public LookControl getLookControl() { return lookControl; }
	public Sensing getSensing() { return sensing; }
	@Nullable public LivingEntity getTarget() { return target; }
	public void setTarget(@Nullable LivingEntity target) { this.target = target; }
	public boolean isAggressive() { return aggressive; }
	public void setAggressive(boolean aggressive) { this.aggressive = aggressive; }
	public void setPersistenceRequired() { persistenceRequired = true; }

	public boolean removeWhenFarAway(double distanceToClosestPlayer) {
		return true;
	}

	@Nullable
	public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
										@Nullable SpawnGroupData data) {
		return data;
	}

	/** A melee hit with the attack damage attribute, as a mob attack. */
	public boolean doHurtTarget(Entity target) {
		boolean hurt = target.hurt(level().damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
		if (hurt) setLastHurtMob(target);
		return hurt;
	}

	/** Within reach of a melee hit. */
	public boolean isWithinMeleeAttackRange(LivingEntity target) {
		// Minecraft 1.21.1 tests an attack box against the target's hitbox; this stub compares
		// squared distance with (2w)² plus target width: widths 0.6 and 0.6 give 1.44 + 0.6 =
		// 2.04.
		double reach = getBbWidth() * 2.0 * getBbWidth() * 2.0 + target.getBbWidth();
		return distanceToSqr(target.getX(), target.getY(), target.getZ()) <= reach;
	}

	@Nullable
	protected SoundEvent getAmbientSound() {
		return null;
	}

	public int getAmbientSoundInterval() {
		return 80;
	}

	public void playAmbientSound() {
		SoundEvent sound = getAmbientSound();
		if (sound != null) playSound(sound, getSoundVolume(), 1f);
	}

	@Override
	public void baseTick() {
		super.baseTick();
		if (isAlive() && random.nextInt(1000) < ambientSoundTime++) {
			ambientSoundTime = -getAmbientSoundInterval();
			playAmbientSound();
		}
	}

	@Override
	protected void serverAiStep() {
		sensing.tick();
		// Vanilla runs the full selector pass only every other tick and ticks running goals in
		// between; here both selectors run in full each tick.
		targetSelector.tick();
		goalSelector.tick();
		navigation.tick();
		customServerAiStep();
		lookControl.tick();
	}

	protected void customServerAiStep() {
	}

	@Override
	public void swing(InteractionHand hand) {
		super.swing(hand);
	}

	@Override
	public void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		tag.putBoolean("PersistenceRequired", persistenceRequired);
	}

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		persistenceRequired = tag.getBoolean("PersistenceRequired");
	}
}
