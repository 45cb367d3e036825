// Stand-in for Minecraft 1.21.1.
package net.minecraft.client;

import java.util.*;
import java.util.function.*;
import javax.annotation.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.sounds.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;

/** The client, run in-process beside a server; its player and level are the server's, seen from the client. */
public class Minecraft {
	private static Minecraft instance;

	@Nullable public Player player;
	@Nullable public ClientLevel level;
	public final Options options = new Options();
	public final Font font = new Font();
	public final Gui gui;
	private final SoundManager soundManager = new SoundManager();
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
	private final MinecraftServer server;
	private boolean pause;

	private Minecraft(MinecraftServer server) {
		this.server = server;
		instance = this;
		gui = new Gui(this);
	}

	public static Minecraft getInstance() { return instance; }

	/** Host: creates the client and fires the client registration events on the mod buses. */
	public static Minecraft start(MinecraftServer server) {
		Minecraft mc = new Minecraft(server);
		Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new HashMap<>();
		ModLoader.postModEvent(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
		Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
		ModLoader.postModEvent(new EntityRenderersEvent.RegisterRenderers(providers));
		mc.entityRenderDispatcher.bake(providers, new EntityRendererProvider.Context(mc.entityRenderDispatcher, layers));
		mc.gui.initModdedOverlays();
		ModLoader.postModEvent(new RegisterDimensionSpecialEffectsEvent(DimensionSpecialEffects.EFFECTS));
		return mc;
	}

	/** Host: picks the local player (null for none). */
	public void setPlayer(@Nullable ServerPlayer player) {
		this.player = player;
		this.level = player == null ? null : new ClientLevel(player.serverLevel());
	}

	/** Host: pauses the game as the pause screen does in singleplayer. */
	public void setPaused(boolean pause) { this.pause = pause; }

	/** Host: one tick; the server ticks unless paused, then the client tick events and sounds. */
	public void runTick(boolean renderLevel) {
		if (!pause) server.tickServer(() -> true);
		if (player == null) level = null;
		else if (player.level() instanceof ServerLevel sl && (level == null || level.serverLevel() != sl)) level = new ClientLevel(sl);
		soundManager.tick(pause);
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}

	public SoundManager getSoundManager() { return soundManager; }
	public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }
	public boolean isPaused() { return pause; }
}
