// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;

/** The players on the server: joining, respawning and operator status. */
public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();
	private final Set<UUID> ops = new HashSet<>();

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	/** A player joins at the given place; PlayerLoggedInEvent follows. */
	public ServerPlayer placeNewPlayer(String name, ServerLevel level, double x, double y, double z) {
		ServerPlayer player = new ServerPlayer(server, level, name);
		player.moveTo(x, y, z, 0f, 0f);
		level.addFreshEntity(player);
		players.add(player);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	/** Replaces a player with a new one at the overworld spawn: Clone, then PlayerRespawnEvent. */
	public ServerPlayer respawn(ServerPlayer old, boolean keepAllPlayerData) {
		old.discard();
		players.remove(old);
		ServerLevel overworld = server.overworld();
		ServerPlayer player = new ServerPlayer(server, overworld, old.getName().getString());
		player.setUUID(old.getUUID());
		NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, !keepAllPlayerData));
		BlockPos spawn = overworld.getSharedSpawnPos();
		player.moveTo(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5, 0f, 0f);
		overworld.addFreshEntity(player);
		players.add(player);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
		return player;
	}

	/** A player leaves the game. */
	public void remove(ServerPlayer player) {
		players.remove(player);
		player.discard();
	}

	public List<ServerPlayer> getPlayers() {
		return players;
	}

	public void op(ServerPlayer player) {
		ops.add(player.getUUID());
	}

	/** Operators have level 4, everyone else 0. */
	public int getPermissionLevel(ServerPlayer player) {
		return ops.contains(player.getUUID()) ? 4 : 0;
	}
}
