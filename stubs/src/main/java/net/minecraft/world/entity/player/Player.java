// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.player;

import java.util.*;
import javax.annotation.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.food.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.tick.*;

/** A player: inventory, abilities, food, cooldowns, menus and sleep. */
public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	protected FoodData foodData = new FoodData();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	@Nullable
	public AbstractContainerMenu containerMenu;
	private int containerCounter;
	@Nullable
	private BlockPos sleepingPos;
	private final String name;

	protected Player(Level level, String name) {
		super(EntityType.PLAYER, level);
		this.name = name;
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Minecraft also adds attack speed, luck and the block and entity interaction ranges.
		return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1);
	}

	public abstract boolean isCreative();

	@Override
	public abstract boolean isSpectator();

	public Inventory getInventory() { return inventory; }
	public Abilities getAbilities() { return abilities; }
	public FoodData getFoodData() { return foodData; }
	public ItemCooldowns getCooldowns() { return cooldowns; }

	@Override
	public Component getName() {
		return Component.literal(name);
	}

	@Override
	public float getYHeadRot() {
		return getYRot();
	}

	@Override
	public boolean isInvulnerableTo(net.minecraft.world.damagesource.DamageSource source) {
		return super.isInvulnerableTo(source) || abilities.invulnerable
				&& !source.is(net.minecraft.tags.DamageTypeTags.BYPASSES_INVULNERABILITY);
	}

	public boolean isSecondaryUseActive() {
		return isShiftKeyDown();
	}

	public void displayClientMessage(Component message, boolean actionBar) {
	}

	public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return switch (slot) {
			case MAINHAND -> inventory.getSelected();
			case OFFHAND -> inventory.offhand.get(0);
			default -> inventory.armor.get(slot.getIndex());
		};
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		switch (slot) {
			case MAINHAND -> inventory.items.set(inventory.selected, stack);
			case OFFHAND -> inventory.offhand.set(0, stack);
			default -> inventory.armor.set(slot.getIndex(), stack);
		}
	}

	public boolean canEat(boolean canAlwaysEat) {
		return abilities.invulnerable || canAlwaysEat || foodData.needsFood();
	}

	@Override
	public ItemStack eat(Level level, ItemStack stack, FoodProperties food) {
		foodData.eat(food);
		return super.eat(level, stack, food);
	}

	/** Opens the provider's menu, closing any open one. */
	public OptionalInt openMenu(@Nullable MenuProvider provider) {
		// Minecraft's Player only returns empty here; its server-side player opens the menu, as
		// this stub does directly.
		if (provider == null) return OptionalInt.empty();
		if (containerMenu != null) closeContainer();
		containerCounter = containerCounter % 100 + 1;
		containerMenu = provider.createMenu(containerCounter, inventory, this);
		return containerMenu == null ? OptionalInt.empty() : OptionalInt.of(containerCounter);
	}

	public void closeContainer() {
		if (containerMenu != null) containerMenu.removed(this);
		// Minecraft resets to the player's own inventory menu, so containerMenu is never null
		// there.
		containerMenu = null;
	}

	/** Throws a stack from the eyes, forward. */
	@Nullable
	public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
		if (stack.isEmpty()) return null;
		ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
		Vec3 look = getLookAngle();
		item.setDeltaMovement(look.x * 0.3, 0.1, look.z * 0.3);
		if (!level().isClientSide) level().addFreshEntity(item);
		return item;
	}

	/** A hit with the hand, after AttackEntityEvent lets it through. */
	public void attack(Entity target) {
		if (NeoForge.EVENT_BUS.post(new AttackEntityEvent(this, target)).isCanceled()) return;
		swing(InteractionHand.MAIN_HAND);
		// A flat hit: no attack-cooldown scaling, critical hits, knockback or sweep as in
		// Minecraft.
		target.hurt(level().damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
	}

	public void startSleeping(BlockPos pos) {
		sleepingPos = pos;
	}

	@Override
	public void tick() {
		super.tick();
		inventory.tick();
		cooldowns.tick();
		// Food is never ticked here, so hunger doesn't drain; NeoForge also posts
		// PlayerTickEvent.Pre before the tick, which this stub omits.
		if (containerMenu != null && !containerMenu.stillValid(this)) closeContainer();
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
	}

	/** Sneaking gets a rider off its vehicle. */
	@Override
	public void rideTick() {
		if (!level().isClientSide && wantsToStopRiding() && isPassenger()) {
			stopRiding();
			setShiftKeyDown(false);
		} else {
			super.rideTick();
		}
	}

	protected boolean wantsToStopRiding() {
		return isShiftKeyDown();
	}

	@Override
	protected void travel() {
		if (!abilities.flying) super.travel();
	}

	/** Why a player may not sleep. */
	public enum BedSleepingProblem {
		NOT_POSSIBLE_HERE(null), NOT_POSSIBLE_NOW(Component.translatable("block.minecraft.bed.no_sleep")),
		TOO_FAR_AWAY(Component.translatable("block.minecraft.bed.too_far_away")),
		OBSTRUCTED(Component.translatable("block.minecraft.bed.obstructed")), OTHER_PROBLEM(null),
		NOT_SAFE(Component.translatable("block.minecraft.bed.not_safe"));

		@Nullable
		private final Component message;

		BedSleepingProblem(@Nullable Component message) {
			this.message = message;
		}

		@Nullable
		public Component getMessage() {
			return message;
		}
	}
}
