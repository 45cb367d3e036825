// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.multiplayer;

import java.util.*;
import javax.annotation.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.*;

/** The client's level: a client-side view sharing the server level's chunks, entities and clock. */
public class ClientLevel extends Level {
	private final ServerLevel server;

	public ClientLevel(ServerLevel server) {
		super(server.dimension(), server.dimensionTypeRegistration(), server.registryAccess(), true);
		this.server = server;
	}

	/** Host: the server level this view shows. */
	public ServerLevel serverLevel() { return server; }
	@Override public ChunkSource getChunkSource() { return server.getChunkSource(); }
	@Override public Iterable<Entity> getAllEntities() { return server.getAllEntities(); }
	@Override public List<? extends Player> players() { return server.players(); }
	@Override public long getDayTime() { return server.getDayTime(); }
	@Override public long getGameTime() { return server.getGameTime(); }
	@Override @Nullable public MinecraftServer getServer() { return null; }

	/** World sounds reach the player through the server. */
	@Override
	public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
	}
}
