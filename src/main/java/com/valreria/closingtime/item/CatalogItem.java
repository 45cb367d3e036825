/*
 * Gives a catalog item two uses, both handled on the server. Inside the store level it prints the
 * hours and the player's night count; anywhere else it teleports the player into the store level
 * at the same X and Z. The public hours method turns StoreNight's time of day into minutes until
 * closing or reopening. The night count is read from the persistent "closingtime_nights" integer,
 * which this class never writes.
 */
package com.valreria.closingtime.item;

import com.valreria.closingtime.night.StoreNight;
import com.valreria.closingtime.registry.ModWorldgen;
import com.valreria.closingtime.world.StoreLevels;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Used outside the store, takes the player into it; used inside, reports the
 * store's hours and the nights the player has survived.
 */
public class CatalogItem extends Item {

	public CatalogItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		if (!(player instanceof ServerPlayer serverPlayer)) {
			// The client only reports success, for the hand swing; all effects happen in the
			// server branch.
			return InteractionResultHolder.success(stack);
		}
		level.playSound(null, player.blockPosition(), SoundEvents.BOOK_PAGE_TURN, SoundSource.PLAYERS, 1, 1);

		if (StoreLevels.isStore(level)) {
			player.sendSystemMessage(hours(level).withStyle(ChatFormatting.GOLD));
			// getInt gives 0 when the key is absent, so a new player shows zero nights.
			int nights = player.getPersistentData().getInt("closingtime_nights");
			player.sendSystemMessage(Component.translatable("closingtime.catalog.nights", nights)
					.withStyle(ChatFormatting.GRAY));
			return InteractionResultHolder.success(stack);
		}

		ServerLevel store = serverPlayer.server.getLevel(ModWorldgen.STORE_LEVEL);
		// The level is null when the server has no store dimension loaded under that key.
		if (store == null) {
			player.sendSystemMessage(Component.translatable("closingtime.catalog.missing")
					.withStyle(ChatFormatting.RED));
			return InteractionResultHolder.fail(stack);
		}
		// The 100-tick cooldown, 5 seconds, applies only to the teleport path.
		player.getCooldowns().addCooldown(this, 100);
		StoreLevels.teleportToAisle(serverPlayer, store, player.getX(), player.getZ());
		store.playSound(null, serverPlayer.blockPosition(), SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 1,
				0.5f);
		player.sendSystemMessage(Component.translatable("closingtime.catalog.welcome")
				.withStyle(ChatFormatting.YELLOW, ChatFormatting.ITALIC));
		// consume is returned here, unlike success on the in-store path.
		return InteractionResultHolder.consume(stack);
	}

	/** Minutes until the store closes, or until it reopens while it is closed. */
	public static MutableComponent hours(Level level) {
		long t = StoreNight.timeOfDay(level.getDayTime());
		if (StoreNight.isClosedAt(level)) {
			long left = StoreNight.OPEN_TIME - t;
			return Component.translatable("closingtime.catalog.closed", minutes(left),
					StoreNight.nightNumber(level));
		}
		// floorMod wraps across the day boundary: a difference of -3000 becomes 21000 ticks.
		long left = Math.floorMod(StoreNight.CLOSE_TIME - t, 24000L);
		return Component.translatable("closingtime.catalog.open", minutes(left));
	}

	private static long minutes(long ticks) {
		// A minute is 1200 ticks at 20 per second. The result is rounded, with at least 1: 500
		// ticks becomes 1 rather than 0, and 1900 becomes 2.
		return Math.max(1, Math.round(ticks / 1200.0));
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.translatable("item.closingtime.store_catalog.desc").withStyle(ChatFormatting.GRAY));
	}
}
