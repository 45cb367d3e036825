// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

import java.util.*;
import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.syncher.*;
import net.minecraft.sounds.*;
import net.minecraft.tags.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.food.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;

/** An entity with health, attributes, effects, equipment and an item in use. */
public abstract class LivingEntity extends Entity {
	private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
	private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
	private final NonNullList<ItemStack> handItems = NonNullList.withSize(2, ItemStack.EMPTY);
	private final NonNullList<ItemStack> armorItems = NonNullList.withSize(4, ItemStack.EMPTY);
	private float health;
	protected float yHeadRot, yBodyRot;
	public int invulnerableTime;
	public int hurtTime;
	protected boolean dead;
	public float attackAnim;
	public boolean swinging;
	@Nullable
	private LivingEntity lastHurtByMob;
	private int lastHurtByMobTimestamp;
	@Nullable
	private LivingEntity lastHurtMob;
	protected ItemStack useItem = ItemStack.EMPTY;
	protected int useItemRemaining;
	@Nullable
	private InteractionHand usedHand;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
		supplier.values().forEach((a, v) -> attributes.put(a, new AttributeInstance(a, v)));
		health = getMaxHealth();
	}

	public static AttributeSupplier.Builder createLivingAttributes() {
		return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE)
				.add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	// ------------------------------------------------------------ attributes, health

	public double getAttributeValue(Holder<Attribute> attribute) {
		AttributeInstance instance = attributes.get(attribute);
		if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
		return instance.getValue();
	}

	public float getHealth() { return health; }
	public void setHealth(float health) { this.health = Mth.clamp(health, 0f, getMaxHealth()); }
	public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
	public boolean isDeadOrDying() { return health <= 0; }

	@Override
	public boolean isAlive() {
		return !isRemoved() && health > 0;
	}

	@Override
	public float getYHeadRot() { return yHeadRot; }
	@Override
	public void setYHeadRot(float yaw) { yHeadRot = yaw; }
	@Override
	public void setYBodyRot(float yaw) { yBodyRot = yaw; }
	public float getYBodyRot() { return yBodyRot; }

	public boolean isInvulnerableTo(DamageSource source) {
		return isRemoved() || isInvulnerable() && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY);
	}

	/** Takes damage unless invulnerable or hurt just before, then knockback, hurt sound, death at 0. */
	@Override
	public boolean hurt(DamageSource source, float amount) {
		if (isInvulnerableTo(source) || level().isClientSide || isDeadOrDying()) return false;
		// Minecraft lets a stronger hit through here for its excess over the last hit, and checks
		// the bypasses-cooldown tag; this stub refuses every hit in this window unless it bypasses
		// invulnerability.
		if (invulnerableTime > 10 && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return false;
		invulnerableTime = 20;
		hurtTime = 10;
		if (source.getEntity() instanceof LivingEntity attacker) {
			lastHurtByMob = attacker;
			lastHurtByMobTimestamp = tickCount;
			knockback(0.4, attacker.getX() - getX(), attacker.getZ() - getZ());
		}
		setHealth(health - amount);
		if (isDeadOrDying()) {
			SoundEvent death = getDeathSound();
			if (death != null) playSound(death, getSoundVolume(), 1f);
			die(source);
		} else {
			SoundEvent hurt = getHurtSound(source);
			if (hurt != null) playSound(hurt, getSoundVolume(), 1f);
		}
		return true;
	}

	public void die(DamageSource source) {
		if (dead) return;
		dead = true;
		// Non-players are removed at once here; Minecraft plays a death animation and removes the
		// entity after 20 ticks, and drops its loot.
		if (!(this instanceof net.minecraft.world.entity.player.Player)) remove(RemovalReason.KILLED);
	}

	/** Pushes away from (x, z), less for knockback resistance. */
	public void knockback(double strength, double x, double z) {
		strength *= 1 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
		if (strength <= 0) return;
		// Minecraft first swaps a near-zero (x, z) for a small random direction; this stub pushes
		// along whatever is given.
		Vec3 push = new Vec3(x, 0, z).normalize().scale(strength);
		Vec3 old = getDeltaMovement();
		setDeltaMovement(old.x / 2 - push.x, onGround() ? Math.min(0.4, old.y / 2 + strength) : old.y, old.z / 2 - push.z);
	}

	@Nullable public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
	public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }
	public void setLastHurtMob(Entity entity) { if (entity instanceof LivingEntity l) lastHurtMob = l; }

	@Nullable protected SoundEvent getHurtSound(DamageSource source) { return null; }
	@Nullable protected SoundEvent getDeathSound() { return null; }
	protected float getSoundVolume() { return 1f; }

	// ------------------------------------------------------------ effects

	public boolean addEffect(MobEffectInstance effect) {
		// Any earlier instance of the same effect is simply replaced; Minecraft merges the two,
		// keeping the higher amplifier or longer duration, and fires NeoForge events.
		activeEffects.put(effect.getEffect(), effect);
		return true;
	}

	public boolean hasEffect(Holder<MobEffect> effect) {
		return activeEffects.containsKey(effect);
	}

	@Nullable
	public MobEffectInstance getEffect(Holder<MobEffect> effect) {
		return activeEffects.get(effect);
	}

	private void tickEffects() {
		for (Iterator<MobEffectInstance> it = activeEffects.values().iterator(); it.hasNext(); ) {
			if (!it.next().tick()) it.remove();
		}
	}

	// ------------------------------------------------------------ equipment and item use

	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return switch (slot) {
			case MAINHAND -> handItems.get(0);
			case OFFHAND -> handItems.get(1);
			default -> armorItems.get(slot.getIndex());
		};
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		switch (slot) {
			case MAINHAND -> handItems.set(0, stack);
			case OFFHAND -> handItems.set(1, stack);
			default -> armorItems.set(slot.getIndex(), stack);
		}
	}

	public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
	public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

	public ItemStack getItemInHand(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem();
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	public void swing(InteractionHand hand) {
		swinging = true;
		attackAnim = 0;
	}

	public void startUsingItem(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		if (stack.isEmpty() || isUsingItem()) return;
		useItem = stack;
		usedHand = hand;
		useItemRemaining = stack.getUseDuration(this);
	}

	public boolean isUsingItem() { return !useItem.isEmpty(); }

	public void stopUsingItem() {
		useItem = ItemStack.EMPTY;
		useItemRemaining = 0;
		usedHand = null;
	}

	/** Finishes the item in use and tells listeners what it was. */
	protected void completeUsingItem() {
		if (!isUsingItem() || usedHand == null) return;
		InteractionHand hand = usedHand;
		ItemStack copy = useItem.copy();
		ItemStack result = useItem.finishUsingItem(level(), this);
		result = NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, copy, useItemRemaining, result)).getResultStack();
		if (result != useItem) setItemInHand(hand, result);
		stopUsingItem();
	}

	/** Eats: nutrition for players, and the food's effects by their chance. */
	public ItemStack eat(Level level, ItemStack stack, FoodProperties food) {
		for (FoodProperties.PossibleEffect effect : food.effects()) {
			if (random.nextFloat() < effect.probability()) addEffect(effect.effect());
		}
		stack.shrink(1);
		return stack;
	}

	// ------------------------------------------------------------ sight, movement, ticking

	/** A clear line between the eyes, through block collision shapes. */
	public boolean hasLineOfSight(Entity other) {
		if (other.level() != level()) return false;
		Vec3 from = getEyePosition(), to = other.getEyePosition();
		if (to.distanceTo(from) > 128) return false;
		return level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType()
				== HitResult.Type.MISS;
	}

	public void jumpFromGround() {
		Vec3 motion = getDeltaMovement();
		// The lift is fixed at 0.42 here; Minecraft uses getJumpPower, which follows the
		// jump-strength attribute and the block's jump factor, and adds a forward boost while
		// sprinting.
		setDeltaMovement(motion.x, 0.42, motion.z);
		NeoForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
	}

	protected boolean isImmobile() {
		return isDeadOrDying();
	}

	@Override
	public boolean isPushable() {
		return isAlive() && !isSpectator();
	}

	@Override
	public void tick() {
		super.tick();
		if (invulnerableTime > 0) invulnerableTime--;
		if (hurtTime > 0) hurtTime--;
		if (swinging && ++attackAnim > 6) swinging = false;
		tickEffects();
		if (isUsingItem() && --useItemRemaining <= 0 && !level().isClientSide) completeUsingItem();
		aiStep();
	}

	/** Thinks, unless immobile, then moves with gravity and friction and pushes what it overlaps. */
	public void aiStep() {
		if (!isImmobile() && !level().isClientSide) serverAiStep();
		travel();
		pushEntities();
	}

	/** Pushes the pushable entities it overlaps. */
	protected void pushEntities() {
		for (Entity e : level().getEntities(this, getBoundingBox())) if (e.isPushable()) e.push(this);
	}

	protected void serverAiStep() {
	}

	protected void travel() {
		if (isPassenger()) return;
		if (!noPhysics) setDeltaMovement(getDeltaMovement().add(0, -0.08, 0));
		move(MoverType.SELF, getDeltaMovement());
		// Ground friction is fixed at 0.546, the value for an ordinary block; Minecraft uses the
		// friction of the block below, so entities slide further on ice.
		double friction = onGround() ? 0.546 : 0.91;
		setDeltaMovement(getDeltaMovement().x * friction, getDeltaMovement().y * 0.98, getDeltaMovement().z * friction);
	}

	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		if (tag.contains("Health")) health = tag.getFloat("Health");
	}

	@Override
	public void addAdditionalSaveData(CompoundTag tag) {
		tag.putFloat("Health", health);
	}
}
