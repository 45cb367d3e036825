/*
 * Runs a switchable flashlight on the server. The FLASHLIGHT_ON data component holds the on/off
 * state, and item damage holds the used battery. While on and held, inventoryTick adds one damage
 * point every 20 game ticks and calls light every 2 ticks. light places beam blocks into air at
 * the looked-at spot and at the eyes, and records the game time of each cell in the shared BEAMS
 * map. isBeamAlive lets other code ask whether a cell was lit within the last 4 ticks, and it
 * deletes stale entries.
 */
package com.valreria.closingtime.item;

import com.valreria.closingtime.registry.ModBlocks;
import com.valreria.closingtime.registry.ModComponents;
import com.valreria.closingtime.registry.ModSounds;

import it.unimi.dsi.fastutil.longs.Long2LongOpenHashMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * While switched on and held, places short-lived beam blocks where the player
 * is looking and at the player's eyes. The battery is stored as item damage,
 * one point per second of use.
 */
public class FlashlightItem extends Item {

	/** Battery life in seconds. */
	public static final int BATTERY_SECONDS = 360;

	/**
	 * Length in blocks of the ray cast from the eyes.
	 */
	private static final double RANGE = 22;

	/** Beam cells the flashlight keeps alive, per level; entries expire in a few ticks. */
	private static final Map<ResourceKey<Level>, Long2LongOpenHashMap> BEAMS = new HashMap<>();

	public FlashlightItem(Properties properties) {
		super(properties);
	}

	public static boolean isOn(ItemStack stack) {
		return stack.getOrDefault(ModComponents.FLASHLIGHT_ON.get(), false);
	}

	private static boolean isDead(ItemStack stack) {
		// The stack counts as empty one point before maximum damage: with a maximum of 100, it is
		// empty at 99.
		return stack.getDamageValue() >= stack.getMaxDamage() - 1;
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		if (!level.isClientSide) {
			// A light that is on can always be switched off; switching on is refused once the
			// battery is empty.
			if (isOn(stack) || !isDead(stack)) {
				stack.set(ModComponents.FLASHLIGHT_ON.get(), !isOn(stack));
			} else {
				player.displayClientMessage(Component.translatable(
						"item.closingtime.flashlight.dead").withStyle(ChatFormatting.RED), true);
			}
			// isOn is read after the toggle, so the pitch shows the new state: 1.2 for on, 0.9 for
			// off.
			level.playSound(null, player.blockPosition(), ModSounds.FLASHLIGHT_CLICK.get(),
					SoundSource.PLAYERS, 0.8f, isOn(stack) ? 1.2f : 0.9f);
		}
		return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
	}

	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		if (level.isClientSide || !isOn(stack) || !(entity instanceof Player player)) {
			return;
		}
		// Only drains and lights while held in a hand.
		boolean held = selected || player.getOffhandItem() == stack;
		if (held) {
			// Drain uses the level's game time, so every held flashlight drains on the same tick.
			// Creative players never drain.
			if (level.getGameTime() % 20 == 0 && !player.isCreative()) {
				stack.setDamageValue(stack.getDamageValue() + 1);
				if (isDead(stack)) {
					stack.set(ModComponents.FLASHLIGHT_ON.get(), false);
					player.displayClientMessage(Component.translatable(
							"item.closingtime.flashlight.dead").withStyle(ChatFormatting.RED), true);
					// Returning here keeps the tick that empties the battery from also lighting.
					return;
				}
			}
			// Lighting every 2 ticks falls inside the 4-tick window in isBeamAlive, so a steady
			// beam stays alive.
			if (level.getGameTime() % 2 != 0) {
				return;
			}
			Vec3 eye = player.getEyePosition();
			Vec3 end = eye.add(player.getViewVector(1).scale(RANGE));
			BlockHitResult hit = level.clip(new ClipContext(eye, end, ClipContext.Block.VISUAL,
					ClipContext.Fluid.NONE, player));
			// On a block hit, the cell in front of the face that was hit is lit; on a miss, the
			// cell at the ray's far end.
			BlockPos spot = hit.getType() == HitResult.Type.BLOCK
					? hit.getBlockPos().relative(hit.getDirection())
					: BlockPos.containing(end);
			light(level, spot);
			// Also light the player's own position.
			light(level, BlockPos.containing(eye));
		}
	}

	/**
	 * An existing beam only gets a fresh time stamp. UPDATE_CLIENTS sends the new block to clients
	 * without neighbour updates.
	 */
	private static void light(Level level, BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		boolean beam = state.is(ModBlocks.FLASHLIGHT_BEAM.get());
		if (!beam && !state.isAir()) {
			return; // never replaces anything but air
		}
		BEAMS.computeIfAbsent(level.dimension(), k -> new Long2LongOpenHashMap())
				.put(pos.asLong(), level.getGameTime());
		if (!beam) {
			level.setBlock(pos, ModBlocks.FLASHLIGHT_BEAM.get().defaultBlockState(), Block.UPDATE_CLIENTS);
		}
	}

	/** True while the light at this cell was swung over it within the last few ticks. */
	public static boolean isBeamAlive(ServerLevel level, BlockPos pos) {
		Long2LongOpenHashMap beams = BEAMS.get(level.dimension());
		if (beams == null) {
			return false;
		}
		// Long.MIN_VALUE stands for no recorded time.
		long last = beams.getOrDefault(pos.asLong(), Long.MIN_VALUE);
		// A cell with no entry (a beam left from before a restart) is not alive.
		if (last != Long.MIN_VALUE && level.getGameTime() - last <= 4) {
			return true;
		}
		// Stale or missing entries are dropped here, which keeps BEAMS from growing.
		beams.remove(pos.asLong());
		return false;
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip,
			TooltipFlag flag) {
		// Seconds left are maximum minus 1 minus damage, clamped at 0. With a maximum of 361 and
		// damage 101 that is 259 seconds, shown as 4:19.
		int seconds = Math.max(0, stack.getMaxDamage() - 1 - stack.getDamageValue());
		tooltip.add(Component.translatable(isOn(stack) ? "item.closingtime.flashlight.on"
				: "item.closingtime.flashlight.off").withStyle(isOn(stack) ? ChatFormatting.YELLOW
				: ChatFormatting.DARK_GRAY));
		tooltip.add(Component.translatable("item.closingtime.flashlight.battery", seconds / 60,
				String.format("%02d", seconds % 60)).withStyle(ChatFormatting.GRAY));
	}

	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// The hand animation plays only on a slot change or a different item, not when drain or
		// toggling changes this stack.
		return slotChanged || !ItemStack.isSameItem(oldStack, newStack);
	}
}
