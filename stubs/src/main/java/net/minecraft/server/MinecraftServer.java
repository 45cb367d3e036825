// Stand-in for Minecraft 1.21.1.
package net.minecraft.server;

import java.util.*;
import java.util.function.*;
import javax.annotation.*;
import com.google.gson.*;
import com.mojang.serialization.*;
import it.unimi.dsi.fastutil.longs.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.tags.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.decoration.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.dimension.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.level.*;
import net.neoforged.neoforge.event.server.*;
import net.neoforged.neoforge.event.tick.*;

/** The server: registries, the data's dimensions, players, commands and the shared clock. */
public class MinecraftServer {
	/** The day and game time all levels share. */
	public static final class Clock {
		public long dayTime;
		public long gameTime;
	}

	private final long seed;
	private final Clock clock = new Clock();
	private final RegistryAccess registryAccess;
	private final ReloadableServerRegistries.Holder reloadableRegistries;
	private final Map<ResourceKey<Level>, JsonObject> dimensions = new LinkedHashMap<>();
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final Map<ResourceKey<Level>, Map<String, CompoundTag>> savedData = new HashMap<>();
	private final Map<ResourceKey<Level>, LongOpenHashSet> savedChunks = new HashMap<>();
	private final PlayerList playerList = new PlayerList(this);
	private final Commands commands;
	public final List<Component> consoleMessages = new ArrayList<>();
	private boolean mobGriefing = true;
	private int tickCount;

	public MinecraftServer(long seed) {
		this.seed = seed;
		Bootstrap.bootStrap();
		MappedRegistry<DimensionType> dimensionTypes = new MappedRegistry<>(Registries.DIMENSION_TYPE);
		dimensionTypes.register(ResourceKey.create(Registries.DIMENSION_TYPE, ResourceLocation.withDefaultNamespace("overworld")),
				new DimensionType(true, false, true, -64, 384, ResourceLocation.withDefaultNamespace("overworld"), 0f));
		WorldLoader.load("dimension_type").forEach((id, json) ->
				dimensionTypes.register(ResourceKey.create(Registries.DIMENSION_TYPE, id), DimensionType.fromJson(json)));
		MappedRegistry<DamageType> damageTypes = new MappedRegistry<>(Registries.DAMAGE_TYPE);
		for (ResourceKey<DamageType> key : List.of(DamageTypes.GENERIC, DamageTypes.GENERIC_KILL, DamageTypes.FELL_OUT_OF_WORLD,
				DamageTypes.PLAYER_ATTACK, DamageTypes.MOB_ATTACK)) {
			// All five get exhaustion 0.1 and their path as message id; in the game generic has 0
			// exhaustion and player_attack's id is player.
			damageTypes.register(key, new DamageType(key.location().getPath(), 0.1f));
		}
		damageTypes.tag(DamageTypeTags.BYPASSES_INVULNERABILITY,
				damageTypes.get(DamageTypes.GENERIC_KILL), damageTypes.get(DamageTypes.FELL_OUT_OF_WORLD));
		WorldLoader.load("damage_type").forEach((id, json) ->
				damageTypes.register(ResourceKey.create(Registries.DAMAGE_TYPE, id), DamageType.fromJson(json)));
		MappedRegistry<PaintingVariant> paintings = new MappedRegistry<>(Registries.PAINTING_VARIANT);
		// Only these eighteen paintings exist here (rows of 1x1, 2x1 and 2x2 blocks); the game's
		// registry has more.
		String[][] sizes = {{"alban", "aztec", "aztec2", "bomb", "kebab", "plant", "wasteland"},
				{"pool", "courbet", "sea", "sunset", "creebet"}, {"bust", "stage", "void", "skull_and_roses", "match", "wither"}};
		for (int s = 0; s < sizes.length; s++) {
			for (String name : sizes[s]) {
				ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
				paintings.register(ResourceKey.create(Registries.PAINTING_VARIANT, id), new PaintingVariant(s == 0 ? 1 : 2, s == 2 ? 2 : 1, id));
			}
		}
		List<Registry<?>> all = new ArrayList<>(BuiltInRegistries.REGISTRIES);
		all.addAll(List.of(dimensionTypes, damageTypes, paintings));
		registryAccess = new RegistryAccess.Frozen(all);
		Map<ResourceKey<LootTable>, LootTable> loot = new HashMap<>();
		WorldLoader.load("loot_table").forEach((id, json) -> loot.put(ResourceKey.create(Registries.LOOT_TABLE, id), LootTable.fromJson(json)));
		reloadableRegistries = new ReloadableServerRegistries.Holder(loot);
		commands = new Commands();

		dimensions.put(Level.OVERWORLD, null);
		WorldLoader.load("dimension").forEach((id, json) -> dimensions.put(ResourceKey.create(Registries.DIMENSION, id), json));
		for (ResourceKey<Level> key : dimensions.keySet()) loadLevel(key);
		NeoForge.EVENT_BUS.post(new ServerStartedEvent(this));
	}

	/** Builds a level from its dimension data, decoding the generator through its registered codec. */
	private void loadLevel(ResourceKey<Level> key) {
		JsonObject json = dimensions.get(key);
		Registry<DimensionType> types = registryAccess.registryOrThrow(Registries.DIMENSION_TYPE);
		Holder<DimensionType> type;
		ChunkGenerator generator;
		// With no dimension file the overworld is flat plains here, where the game generates noise
		// terrain.
		if (json == null) {
			type = types.getHolderOrThrow(ResourceKey.create(Registries.DIMENSION_TYPE, ResourceLocation.withDefaultNamespace("overworld")));
			generator = new FlatLevelSource(new BiomeSource(ResourceLocation.withDefaultNamespace("plains")));
		} else {
			type = types.getHolderOrThrow(ResourceKey.create(Registries.DIMENSION_TYPE, ResourceLocation.parse(json.get("type").getAsString())));
			JsonObject gen = json.getAsJsonObject("generator");
			var codec = BuiltInRegistries.CHUNK_GENERATOR.get(ResourceLocation.parse(gen.get("type").getAsString()));
			if (codec == null) throw new IllegalStateException("Unknown chunk generator type in " + key.location() + ": " + gen.get("type"));
			generator = codec.codec().parse(JsonOps.INSTANCE, gen).getOrThrow();
		}
		ServerLevel level = new ServerLevel(this, key, type, generator, seed,
				savedData.computeIfAbsent(key, k -> new HashMap<>()), savedChunks.computeIfAbsent(key, k -> new LongOpenHashSet()));
		levels.put(key, level);
		NeoForge.EVENT_BUS.post(new LevelEvent.Load(level));
	}

	/** Saves a level's data, unloads it and loads it again from its save; its players come along. */
	public ServerLevel reloadLevel(ResourceKey<Level> key) {
		ServerLevel old = levels.get(key);
		old.getDataStorage().save();
		NeoForge.EVENT_BUS.post(new LevelEvent.Unload(old));
		var players = List.copyOf(old.players());
		loadLevel(key);
		ServerLevel level = levels.get(key);
		for (var p : players) {
			old.onEntityRemoved(p);
			p.setLevel(level);
			level.addFreshEntity(p);
		}
		return level;
	}

	/** One game tick: the clock, then each level and its LevelTickEvent.Post. */
	public void tickServer(BooleanSupplier hasTimeLeft) {
		// Day time always advances here; the game holds it still when doDaylightCycle is off, and
		// NeoForge also posts ServerTickEvent and LevelTickEvent.Pre.
		clock.gameTime++;
		clock.dayTime++;
		for (ServerLevel level : List.copyOf(levels.values())) {
			level.tick(hasTimeLeft);
			NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(hasTimeLeft, level));
		}
		tickCount++;
	}

	public Clock getClock() { return clock; }
	public RegistryAccess registryAccess() { return registryAccess; }
	public ReloadableServerRegistries.Holder reloadableRegistries() { return reloadableRegistries; }
	public PlayerList getPlayerList() { return playerList; }
	public Commands getCommands() { return commands; }
	public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
	@Nullable public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
	public boolean isMobGriefing() { return mobGriefing; }

	/**
	 * Kept in consoleMessages; the game writes it to the server log instead.
	 */
	public void sendSystemMessage(Component message) {
		consoleMessages.add(message);
	}

	/** The console: permission level 4, at the overworld's spawn, with no entity. */
	public CommandSourceStack createCommandSourceStack() {
		ServerLevel overworld = overworld();
		// The game places the console at the spawn block's lower corner, not its bottom centre.
		return new CommandSourceStack(this, Vec3.atBottomCenterOf(overworld.getSharedSpawnPos()), overworld, 4, "Server", null, this);
	}
}
