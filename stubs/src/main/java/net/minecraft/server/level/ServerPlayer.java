// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import java.util.*;
import javax.annotation.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;

/** A player on the server; what it is sent (chat, action bar, sounds) is kept to be read. */
public class ServerPlayer extends net.minecraft.world.entity.player.Player {
	/** A sound this player heard. */
	public record HeardSound(SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	public final MinecraftServer server;
	public final ServerPlayerGameMode gameMode;
	public final List<Component> chatMessages = new ArrayList<>();
	public final List<Component> actionBarMessages = new ArrayList<>();
	public final List<HeardSound> heardSounds = new ArrayList<>();

	public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
		super(level, name);
		this.server = server;
		this.gameMode = new ServerPlayerGameMode(this);
	}

	public ServerLevel serverLevel() {
		return (ServerLevel) level();
	}

	@Override
	public boolean isCreative() {
		return gameMode.getGameModeForPlayer() == GameType.CREATIVE;
	}

	@Override
	public boolean isSpectator() {
		return gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
	}

	public boolean setGameMode(GameType mode) {
		return gameMode.changeGameModeForPlayer(mode);
	}

	public int getPermissionLevel() {
		return server.getPlayerList().getPermissionLevel(this);
	}

	@Override
	public void sendSystemMessage(Component message) {
		// Messages are only stored in these lists here, where the game sends them to the player's
		// client.
		chatMessages.add(message);
	}

	@Override
	public void displayClientMessage(Component message, boolean actionBar) {
		(actionBar ? actionBarMessages : chatMessages).add(message);
	}

	@Override
	public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
		hear(sound, source, volume, pitch);
	}

	void hear(SoundEvent sound, SoundSource source, float volume, float pitch) {
		heardSounds.add(new HeardSound(sound, source, volume, pitch));
	}

	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(this, position(), serverLevel(), getPermissionLevel(), getName().getString(), this, server);
	}

	/** Moves the player, into another level if need be, firing PlayerChangedDimensionEvent then. */
	public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
		stopRiding();
		ServerLevel from = serverLevel();
		if (level != from) {
			from.onEntityRemoved(this);
			setLevel(level);
			moveTo(x, y, z, yRot, xRot);
			level.addFreshEntity(this);
			NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.dimension(), level.dimension()));
		} else {
			moveTo(x, y, z, yRot, xRot);
		}
		setDeltaMovement(Vec3.ZERO);
	}

	/** Sleeps in the bed whose head is at pos; returns the problem, or null on sleeping. */
	@Nullable
	public BedSleepingProblem startSleepInBed(BlockPos pos) {
		long time = Math.floorMod(level().getDayTime(), 24000L);
		// Only the dimension and the time of day are checked here. The game also refuses when the
		// bed is too far away, obstructed, or has monsters nearby.
		BedSleepingProblem problem = !level().dimensionType().bedWorks() ? BedSleepingProblem.NOT_POSSIBLE_HERE
				: time < 12542 || time > 23459 ? BedSleepingProblem.NOT_POSSIBLE_NOW : null;
		problem = NeoForge.EVENT_BUS.post(new CanPlayerSleepEvent(this, pos, problem)).getProblem();
		if (problem == null) startSleeping(pos);
		return problem;
	}

	@Override
	public void die(DamageSource source) {
		super.die(source);
		// The death message goes only into this player's own chat list here, where the game
		// broadcasts it to the players on the server.
		chatMessages.add(Component.translatable("death.attack." + source.getMsgId(), getDisplayName()));
	}
}
