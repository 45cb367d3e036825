/*
 * Connects the store's server-side rules to NeoForge events and builds the /closingtime admin
 * command tree. Nothing here runs until register is called with an event bus. Break, place, jump,
 * attack and movement handlers report noise amounts to StoreNight. Login, dimension change and
 * respawn go through arrive. arrive and the Clone handler share the persistent
 * "closingtime_welcomed" flag so the welcome text is sent once per player. The locate command
 * scans chunk rings around the caller using Landmarks.at with the world seed, and keeps only
 * placements that BuiltLandmarks.isReal accepts.
 */
package com.valreria.closingtime.event;

import com.valreria.closingtime.ClosingTime;
import com.valreria.closingtime.night.Sanity;
import com.valreria.closingtime.night.StoreNight;
import com.valreria.closingtime.world.BuiltLandmarks;
import com.valreria.closingtime.world.Landmarks;
import com.valreria.closingtime.world.StoreLayout;
import com.valreria.closingtime.world.StoreLevels;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.CanPlayerSleepEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Server-side store behaviour: closing-hours rules, noise tracking, the welcome
 * on arrival, damage outside the store's bounds and the admin commands.
 */
public final class StoreEvents {

	/**
	 * Noise amounts set across this class are jump 9, attack 12, place 12, break 14, walking 6 and
	 * sprinting 18.
	 */
	public static void register(IEventBus bus) {
		bus.addListener(StoreEvents::onSleep);
		bus.addListener(StoreEvents::onBreak);
		bus.addListener(StoreEvents::onPlace);

		// Noise from the player's own actions.
		bus.addListener(PlayerTickEvent.Post.class, StoreEvents::onPlayerTick);
		bus.addListener(LivingEvent.LivingJumpEvent.class, e -> {
			// Unlike the tick handler, this makes no store-level check; it only skips the client
			// side.
			if (e.getEntity() instanceof Player p && !p.level().isClientSide) {
				StoreNight.noise(p.level(), p.blockPosition(), 9);
			}
		});
		bus.addListener(AttackEntityEvent.class, e -> {
			if (!e.getEntity().level().isClientSide) {
				// Noise is reported at the attacker's position, not the target's.
				StoreNight.noise(e.getEntity().level(), e.getEntity().blockPosition(), 12);
			}
		});

		bus.addListener(RegisterCommandsEvent.class, e -> registerCommands(e.getDispatcher()));

		// Built landmark bookkeeping follows the store level's lifetime.
		bus.addListener(LevelEvent.Load.class, e -> {
			// Landmark records are loaded only for the store level.
			if (e.getLevel() instanceof ServerLevel sl && StoreLevels.isStore(sl)) {
				BuiltLandmarks.load(sl);
			}
		});
		bus.addListener(LevelEvent.Unload.class, e -> {
			// Unload is passed every server level, without the store check used on load.
			if (e.getLevel() instanceof ServerLevel sl) {
				BuiltLandmarks.unload(sl);
			}
		});

		// All three events go through arrive, which ignores players who are not in the store
		// level.
		bus.addListener(PlayerEvent.PlayerLoggedInEvent.class, e -> arrive(e.getEntity()));
		bus.addListener(PlayerEvent.PlayerChangedDimensionEvent.class, e -> arrive(e.getEntity()));
		bus.addListener(PlayerEvent.PlayerRespawnEvent.class, e -> arrive(e.getEntity()));

		// The welcome flag is carried over to the cloned player, so it is shown only once.
		bus.addListener(PlayerEvent.Clone.class, e -> {
			// This copy lets arrive, which also runs on respawn, find the flag on the new player
			// entity.
			if (e.getOriginal().getPersistentData().getBoolean("closingtime_welcomed")) {
				e.getEntity().getPersistentData().putBoolean("closingtime_welcomed", true);
			}
		});
	}

	private static void onSleep(CanPlayerSleepEvent event) {
		// Sleep is refused only when the player is in the store level and StoreNight reports it
		// closed; passing true shows the message on the action bar.
		if (StoreLevels.isStore(event.getLevel()) && StoreNight.isClosedAt(event.getLevel())) {
			event.setProblem(Player.BedSleepingProblem.OTHER_PROBLEM);
			event.getEntity().displayClientMessage(
					Component.translatable("closingtime.no_sleep").withStyle(ChatFormatting.DARK_RED), true);
		}
	}

	private static void onBreak(BlockEvent.BreakEvent event) {
		StoreNight.noise(event.getLevel(), event.getPos(), 14);
	}

	private static void onPlace(BlockEvent.EntityPlaceEvent event) {
		// Only player placements make noise; blocks placed by other entities are silent.
		if (event.getEntity() instanceof Player) {
			StoreNight.noise(event.getLevel(), event.getPos(), 12);
		}
	}

	/**
	 * The holder is looked up by this key on each hit, so getHolderOrThrow throws if the damage
	 * type is not in the registry.
	 */
	public static final ResourceKey<DamageType> OUTSIDE = ResourceKey.create(Registries.DAMAGE_TYPE,
			ClosingTime.id("outside"));

	private static void onPlayerTick(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		// tickCount % 10 limits the work to every 10th tick, so 20 ticks give two checks.
		if (player.level().isClientSide || player.tickCount % 10 != 0 || !StoreLevels.isStore(player.level())) {
			return;
		}
		// Movement noise, checked every half second: sprinting is loud, walking is quiet.
		if (player.isSprinting()) {
			StoreNight.noise(player.level(), player.blockPosition(), 18);
		} else if (!player.isCrouching() && player.onGround()
				&& player.getDeltaMovement().horizontalDistanceSqr() > 0.002) {
			StoreNight.noise(player.level(), player.blockPosition(), 6);
		}
		// Above the ceiling or below the floor counts as outside the store.
		if (player.getY() >= StoreLayout.CEILING_Y || player.getY() < StoreLayout.FLOOR_Y) {
			var src = new DamageSource(player.level().registryAccess()
					.registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(OUTSIDE));
			// The message is shown only when hurt accepts the damage.
			if (player.hurt(src, 4)) {
				player.displayClientMessage(Component.translatable(
						"closingtime.outside").withStyle(ChatFormatting.DARK_RED), true);
			}
		}
	}

	private static void arrive(Player player) {
		if (!(player instanceof ServerPlayer sp) || !StoreLevels.isStore(sp.level())) {
			return;
		}
		// Players above the ceiling or stuck in blocks are moved down to an aisle.
		if (sp.getY() >= StoreLayout.CEILING_Y || !sp.level().noCollision(sp)) {
			StoreLevels.teleportToAisle(sp, sp.serverLevel(), sp.getX(), sp.getZ());
		}
		if (sp.getPersistentData().getBoolean("closingtime_welcomed")) {
			return;
		}
		// The flag is set before the messages are sent, so they are not sent again on a later
		// arrival.
		sp.getPersistentData().putBoolean("closingtime_welcomed", true);
		sp.sendSystemMessage(Component.translatable("closingtime.welcome.1").withStyle(ChatFormatting.YELLOW));
		sp.sendSystemMessage(Component.translatable("closingtime.welcome.2")
				.withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
		sp.sendSystemMessage(Component.translatable("closingtime.welcome.3").withStyle(ChatFormatting.DARK_GRAY));
	}

	/**
	 * Builds one literal under locate for each Landmarks.Kind, lowercased with Locale.ROOT. It
	 * also adds sanity with a float argument from 0 to Sanity.MAX.
	 */
	private static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
		var locate = Commands.literal("locate");
		for (Landmarks.Kind kind : Landmarks.Kind.values()) {
			locate.then(Commands.literal(kind.name().toLowerCase(Locale.ROOT))
					.executes(ctx -> locate(ctx.getSource(), kind)));
		}

		var sanity = Commands.literal("sanity").then(Commands.argument("value",
				FloatArgumentType.floatArg(0, Sanity.MAX)).executes(ctx -> {
					// getPlayerOrException makes the command fail when the source is not a player,
					// such as the console.
					Sanity.setNow(ctx.getSource().getPlayerOrException(), FloatArgumentType.getFloat(ctx, "value"));
					return 1;
				}));

		// Permission level 2 is required on the root, so both subcommands need it.
		dispatcher.register(Commands.literal("closingtime").requires(s -> s.hasPermission(2))
				.then(locate).then(sanity));
	}

	private static int locate(CommandSourceStack source, Landmarks.Kind kind) {
		ServerLevel level = source.getLevel();
		if (!StoreLevels.isStore(level)) {
			source.sendFailure(Component.translatable("closingtime.catalog.missing"));
			return 0;
		}
		// The search starts from the chunk that holds the source's position.
		ChunkPos from = new ChunkPos(BlockPos.containing(source.getPosition()));
		long seed = level.getSeed();
		// 400 chunks is 6400 blocks, the figure sent in the failure message.
		int radius = 400; // in chunks

		// Walk outward ring by ring so the nearest match is found first.
		for (int r = 0; r <= radius; r++) {
			for (int dx = -r; dx <= r; dx++) {
				for (int dz = -r; dz <= r; dz++) {
					// Each ring walks the whole (2r+1) square but tests only its border. For r=1
					// that is 9 cells walked and 8 tested; r=0 tests the start chunk. "Nearest"
					// means nearest ring, not exact distance.
					if (Math.max(Math.abs(dx), Math.abs(dz)) != r) {
						continue;
					}
					// A null result means no landmark is placed at that chunk.
					Landmarks.Placement p = Landmarks.at(seed, from.x + dx, from.z + dz);
					// Only landmarks that were actually built count.
					if (p != null && p.kind() == kind && BuiltLandmarks.isReal(level, p)) {
						// Adds 8 * size blocks to the origin chunk's block coordinate. For
						// example, originX 10 with size 3 gives 160 + 24 = 184.
						int x = p.originX() * 16 + 8 * kind.size;
						int z = p.originZ() * 16 + 8 * kind.size;
						// Straight-line distance from the source to that point at BASE_Y,
						// truncated to whole blocks.
						int dist = (int) Math.sqrt(source.getPosition().distanceToSqr(x, StoreLayout.BASE_Y, z));
						Component msg = Component.translatable("closingtime.locate.found",
								kind.title, x, z, dist).withStyle(s -> s.withColor(ChatFormatting.GREEN)
										.withClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND,
												"/tp @s " + x + " " + StoreLayout.BASE_Y + " " + z)));
						// Clicking the green message fills in a /tp command. false keeps it from
						// being broadcast to other operators.
						source.sendSuccess(() -> msg, false);
						return 1;
					}
				}
			}
		}
		source.sendFailure(Component.translatable("closingtime.locate.none", kind.title, radius * 16));
		return 0;
	}

	private StoreEvents() {
	}
}
