// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.*;
import javax.annotation.*;
import it.unimi.dsi.fastutil.longs.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.dimension.*;
import net.minecraft.world.level.storage.*;

/** A level on the server: chunks, entities, players, block ticks, saved data and sounds. */
public class ServerLevel extends Level implements WorldGenLevel {
	/** A sound as played in a level: what, where and how loud. */
	public record PlayedSound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
	}

	/** A crack stage sent for a block being broken; -1 clears it. */
	public record BlockDestruction(int breakerId, BlockPos pos, int progress) {
	}

	private record ScheduledTick(BlockPos pos, Block block, long time, long order) {
	}

	private final MinecraftServer server;
	private final long seed;
	private final ServerChunkCache chunkSource;
	private final Set<Entity> entities = new LinkedHashSet<>();
	private final List<ServerPlayer> players = new ArrayList<>();
	private final PriorityQueue<ScheduledTick> scheduled = new PriorityQueue<>((a, b) ->
			a.time != b.time ? Long.compare(a.time, b.time) : Long.compare(a.order, b.order));
	private long tickOrder;
	private final DimensionDataStorage dataStorage;
	public final List<PlayedSound> playedSounds = new ArrayList<>();
	public final List<BlockDestruction> blockDestructions = new ArrayList<>();
	/** Chunks kept loaded around each player, in chunks each way. */
	public int viewDistance = 4;

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Holder<DimensionType> type,
					   ChunkGenerator generator, long seed, Map<String, CompoundTag> savedData, LongSet savedChunks) {
		super(dimension, type, server.registryAccess(), false);
		this.server = server;
		this.seed = seed;
		this.chunkSource = new ServerChunkCache(this, generator, savedChunks);
		this.dataStorage = new DimensionDataStorage(savedData, server.registryAccess());
	}

	@Override public ServerChunkCache getChunkSource() { return chunkSource; }
	@Override public MinecraftServer getServer() { return server; }
	@Override public long getSeed() { return seed; }
	@Override public ServerLevel getLevel() { return this; }
	@Override public long getDayTime() { return server.getClock().dayTime; }
	@Override public long getGameTime() { return server.getClock().gameTime; }
	@Override public List<ServerPlayer> players() { return players; }
	@Override public Iterable<Entity> getAllEntities() { return entities; }
	public DimensionDataStorage getDataStorage() { return dataStorage; }

	/** Where players come back to life; the overworld's is at (0, 64, 0). */
	public BlockPos getSharedSpawnPos() {
		// This spawn point is fixed here. The game reads it from the level's saved data, and it
		// can be moved, for example by the setworldspawn command.
		return new BlockPos(0, 64, 0);
	}

	public void setDayTime(long time) {
		server.getClock().dayTime = time;
	}

	public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
		// This always gives normal difficulty, zero inhabited time and a moon factor of 1. The
		// game uses the level's difficulty, the chunk's inhabited time and the moon phase.
		return new DifficultyInstance(Difficulty.NORMAL, getDayTime(), 0, 1f);
	}

	/** Entities tick in loaded chunks at least two chunks inside the loaded area. */
	public boolean isPositionEntityTicking(BlockPos pos) {
		// The game decides this from chunk ticket levels, while this only checks that the 3 by 3
		// chunks around pos are loaded.
		int cx = pos.getX() >> 4, cz = pos.getZ() >> 4;
		for (int dx = -1; dx <= 1; dx++) {
			for (int dz = -1; dz <= 1; dz++) if (chunkSource.getChunkNow(cx + dx, cz + dz) == null) return false;
		}
		return true;
	}

	@Override
	public boolean addFreshEntity(Entity entity) {
		if (entity.level() != this) entity.setLevel(this);
		entity.unsetRemoved();
		if (entity instanceof ServerPlayer p && !players.contains(p)) players.add(p);
		return entities.add(entity);
	}

	@Override
	public void onEntityRemoved(Entity entity) {
		entities.remove(entity);
		if (entity instanceof ServerPlayer p) players.remove(p);
	}

	@Override
	public void destroyBlockProgress(int breakerId, BlockPos pos, int progress) {
		blockDestructions.add(new BlockDestruction(breakerId, pos.immutable(), progress));
	}

	@Override
	public void scheduleTick(BlockPos pos, Block block, int delay) {
		scheduled.add(new ScheduledTick(pos.immutable(), block, getGameTime() + delay, tickOrder++));
	}

	@Override
	public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
						  float volume, float pitch) {
		playedSounds.add(new PlayedSound(sound, source, x, y, z, volume, pitch));
		double range = sound.getRange(volume);
		for (ServerPlayer p : players) {
			if (p != except && p.distanceToSqr(x, y, z) < range * range) p.hear(sound, source, volume, pitch);
		}
	}

	/** The chunks within view distance of a player. */
	private Set<Long> wantedChunks() {
		Set<Long> wanted = new HashSet<>();
		for (ServerPlayer p : players) {
			int cx = p.getBlockX() >> 4, cz = p.getBlockZ() >> 4;
			for (int dx = -viewDistance; dx <= viewDistance; dx++) {
				for (int dz = -viewDistance; dz <= viewDistance; dz++) wanted.add(ChunkPos.asLong(cx + dx, cz + dz));
			}
		}
		return wanted;
	}

	/** Loads the chunks around players, unloads the rest, then ticks blocks and entities. */
	public void tick(BooleanSupplier hasTimeLeft) {
		// Loading here follows a square of viewDistance chunks around each player, worked out
		// afresh each tick and loaded at once. The game tracks chunk tickets and loads chunks
		// asynchronously.
		Set<Long> wanted = wantedChunks();
		for (long key : new LongOpenHashSet(chunkSource.getLoadedChunks())) {
			if (!wanted.contains(key)) chunkSource.unload(ChunkPos.getX(key), ChunkPos.getZ(key));
		}
		for (long key : wanted) chunkSource.getChunk(ChunkPos.getX(key), ChunkPos.getZ(key), true);

		List<ScheduledTick> unloaded = new ArrayList<>();
		while (!scheduled.isEmpty() && scheduled.peek().time <= getGameTime()) {
			ScheduledTick t = scheduled.poll();
			if (!isLoaded(t.pos)) unloaded.add(t);   // kept with its chunk, run once that is loaded again
			else if (getBlockState(t.pos).is(t.block)) getBlockState(t.pos).tick(this, t.pos, random);
		}
		scheduled.addAll(unloaded);
		for (long key : new ArrayList<>(chunkSource.getLoadedChunks())) {
			LevelChunk chunk = chunkSource.getChunkNow(ChunkPos.getX(key), ChunkPos.getZ(key));
			if (chunk != null) tickChunk(chunk);
		}
		for (Entity e : new ArrayList<>(entities)) {
			if (e.isRemoved() || e.isPassenger() || !isLoaded(e.blockPosition())) continue;
			e.tick();
			tickPassengers(e);
		}
	}

	private void tickPassengers(Entity vehicle) {
		for (Entity passenger : vehicle.getPassengers()) {
			if (passenger.isRemoved() || passenger.getVehicle() != vehicle) continue;
			passenger.rideTick();
			tickPassengers(passenger);
		}
	}

	/** Three random blocks per section get a random tick; then the block entities tick. */
	private void tickChunk(LevelChunk chunk) {
		LevelChunkSection[] sections = chunk.getSections();
		for (int i = 0; i < sections.length; i++) {
			if (sections[i].hasOnlyAir()) continue;
			int baseY = chunk.getSectionYFromSectionIndex(i) << 4;
			// Three random ticks per section are fixed here, while the game takes the count from
			// the randomTickSpeed game rule, whose default is 3.
			for (int n = 0; n < 3; n++) {
				BlockPos pos = chunk.getPos().getBlockAt(random.nextInt(16), baseY + random.nextInt(16), random.nextInt(16));
				BlockState state = chunk.getBlockState(pos);
				if (state.isRandomlyTicking()) state.randomTick(this, pos, random);
			}
		}
		for (var e : new ArrayList<>(chunk.getTickers().entrySet())) {
			BlockEntity be = chunk.getBlockEntity(e.getKey());
			if (be != null && !be.isRemoved()) e.getValue().tick(this, e.getKey(), be.getBlockState(), be);
		}
	}
}
