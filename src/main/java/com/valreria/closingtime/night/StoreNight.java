package com.valreria.closingtime.night;

import com.valreria.closingtime.block.StoreLight;
import com.valreria.closingtime.entity.ManagerEntity;
import com.valreria.closingtime.entity.StaffEntity;
import com.valreria.closingtime.registry.ModEntities;
import com.valreria.closingtime.registry.ModSounds;
import com.valreria.closingtime.world.StoreLayout;
import com.valreria.closingtime.world.StoreLevels;

import it.unimi.dsi.fastutil.longs.LongArrayFIFOQueue;
import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/**
 * The night cycle, partitioned per dimension. Closing time at 13000, the warning at 12300, the
 * pre-close flicker from 12750, and lights back at 23000 (on the day clock, rolling over at
 * 24000). A newly loaded chunk is queued to sync with the current state.
 *
 * <p>Dark→light transitions walk the loaded chunks outward from the players (lights nearest
 * you click on first); light→dark transitions walk back inward from the farthest chunks. The
 * work is drained a bounded number of chunks per tick, so the switch is a wave rather than a
 * one-frame lag spike.</p>
 */
public final class StoreNight {

    /**
     * Times are on the 0..23999 day clock. The warning comes 700 ticks (35 s) before close, the
     * flicker 250 ticks before, and the store stays closed for 10000 ticks.
     */
    public static final int CLOSE_TIME = 13000;
    public static final int OPEN_TIME = 23000;
    public static final int WARNING_TIME = 12300;
    public static final int FLICKER_TIME = 12750;

    /** Whether store lights should currently be lit; kept in step with the night state. */
    public static volatile boolean generationLightsOn = true;

    /**
     * Keyed by dimension and held only in memory. Each state is rebuilt lazily and dropped when
     * its level unloads.
     */
    private static final Map<ResourceKey<Level>, State> STATES = new HashMap<>();

    private static final class State {
        /** Chunks we've actually seen load — exactly the ones a queue entry can resolve to. */
        final LongOpenHashSet loaded = new LongOpenHashSet();
        final LongArrayFIFOQueue queue = new LongArrayFIFOQueue();
        /**
         * Mirrors the queue's contents, so each chunk sits in the queue at most once.
         */
        final LongOpenHashSet queued = new LongOpenHashSet();
        /** Lights switched off for a flicker, with the game time at which they come back on. */
        final Map<BlockPos, Long> flickering = new HashMap<>();
        /**
         * Null until the first tick of this level. That tick records the state without a sweep or
         * an announcement, so a level loaded mid-night replays nothing.
         */
        Boolean closed;
        boolean warned;
        /**
         * Chunks handled per tick. It is 16 until the first switch resets it.
         */
        int rate = 16;
    }

    private StoreNight() {
    }

    public static void register(final IEventBus bus) {
        bus.addListener(StoreNight::onLevelTick);
        bus.addListener(StoreNight::onChunkLoad);
        bus.addListener(StoreNight::onChunkUnload);
        bus.addListener(LevelEvent.Unload.class, e -> {
            if (e.getLevel() instanceof ServerLevel level) STATES.remove(level.dimension());
        });
        bus.addListener(ServerStartedEvent.class, e -> {
            StoreLayout.debugSeed = e.getServer().overworld().getSeed();
            long dayTime = e.getServer().overworld().getDayTime();
            // Seeded from overworld time before any store level has ticked.
            generationLightsOn = !isClosedTime(dayTime);
        });
    }

    // ----------------------------------------------------------- public API

    public static long timeOfDay(final long dayTime) {
        // floorMod keeps negative times in range, so -1 becomes 23999.
        return Math.floorMod(dayTime, 24000L);
    }

    public static boolean isClosedTime(final long dayTime) {
        long t = timeOfDay(dayTime);
        // The closed window is half-open, [13000, 23000).
        return t >= CLOSE_TIME && t < OPEN_TIME;
    }

    public static boolean isClosedAt(final Level level) {
        return isClosedTime(level.getDayTime());
    }

    /** "Night 1" until the first rollover at 24000. */
    public static int nightNumber(final Level level) {
        // Integer division: 0..23999 is night 1 and 24000..47999 is night 2.
        return (int) (level.getDayTime() / 24000L) + 1;
    }

    private static State state(final ServerLevel level) {
        return STATES.computeIfAbsent(level.dimension(), d -> new State());
    }

    private static void onChunkLoad(final ChunkEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel level) || !StoreLevels.isStore(level)) return;
        // Proto-chunks are ignored, so loaded holds only full chunks.
        if (!(event.getChunk() instanceof LevelChunk)) return; // only full chunks are tracked
        State state = state(level);
        long key = event.getChunk().getPos().toLong();
        state.loaded.add(key);
        // A chunk that loads between switches still gets brought in line with the current state at
        // the current rate.
        enqueue(state, key);
    }

    private static void onChunkUnload(final ChunkEvent.Unload event) {
        if (!(event.getLevel() instanceof ServerLevel level) || !StoreLevels.isStore(level)) return;
        State state = STATES.get(level.dimension());
        // Any queue entry for this chunk is left in place. processQueue drops it when getChunkNow
        // returns null.
        if (state != null) state.loaded.remove(event.getChunk().getPos().toLong());
    }

    private static void enqueue(final State state, final long key) {
        if (state.queued.add(key)) state.queue.enqueue(key);
    }

    // --------------------------------------------------------------- ticking

    private static void onLevelTick(final LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel level) || !StoreLevels.isStore(level)) return;
        State state = state(level);
        long t = timeOfDay(level.getDayTime());
        boolean closed = isClosedTime(level.getDayTime());
        if (state.closed == null) {
            state.closed = closed;
            generationLightsOn = !closed;
        } else if (state.closed != closed) {
            state.closed = closed;
            generationLightsOn = !closed;
            // Runs only on an actual change, never on the first observation.
            switchAll(level, state, closed);
        }

        // The pre-closing announcement: intercom, chat message, then flickering lights.
        if (!closed && t >= WARNING_TIME && t < CLOSE_TIME) {
            if (!state.warned) {
                state.warned = true;
                announce(level, ModSounds.INTERCOM_CLOSING.get(), "closingtime.intercom.warning",
                        ChatFormatting.GRAY);
            }
            // Runs every tick from 12750 until close, with a separate roll for each player.
            if (t >= FLICKER_TIME) flicker(level, state);
        } else if (t < WARNING_TIME || t >= OPEN_TIME) {
            state.warned = false;
        }

        // Flicker restores run before the sweep. After close, restoreFlickers leaves the lights
        // dark.
        restoreFlickers(level, state);
        processQueue(level, state);
        if (closed && level.getGameTime() % 30 == 0) {
            StaffSpawner.tick(level, t);
        }
    }

    /** Queue every loaded chunk for the switch, ordered by player distance, and announce it. */
    private static void switchAll(final ServerLevel level, final State state, final boolean closed) {
        // Pending restores are dropped because the sweep sets every light now.
        state.flickering.clear(); // the sweep decides every light's fate now
        // Ordering: squared chunk distance to the nearest player.
        List<ServerPlayer> players = level.players();
        List<long[]> order = new ArrayList<>();
        for (LongIterator it = state.loaded.iterator(); it.hasNext(); ) {
            long key = it.nextLong();
            ChunkPos cp = new ChunkPos(key);
            // With no players present, every chunk keeps Long.MAX_VALUE and the sort leaves them
            // in set iteration order.
            long best = Long.MAX_VALUE;
            for (ServerPlayer p : players) {
                // Measured in chunk coordinates. The squares are computed in long, so they cannot
                // overflow.
                long dx = cp.x - SectionPos.blockToSectionCoord(p.getBlockX());
                long dz = cp.z - SectionPos.blockToSectionCoord(p.getBlockZ());
                best = Math.min(best, dx * dx + dz * dz);
            }
            order.add(new long[]{key, best});
        }
        // Lights-on walks out from under you; lights-off walks back in from the edges.
        order.sort(closed ? (a, b) -> Long.compare(b[1], a[1])
                : (a, b) -> Long.compare(a[1], b[1]));
        // Any wave still in flight is abandoned and replaced by the new order.
        state.queue.clear();
        state.queued.clear();
        for (long[] entry : order) enqueue(state, entry[0]);
        // For example, 1200 chunks gives 20 per tick, which finishes in 60 ticks. Below 360 chunks
        // the floor of 6 applies, so the wave finishes sooner.
        state.rate = Math.max(6, state.queue.size() / 60); // ~3 seconds at 20 tps

        if (closed) {
            announce(level, ModSounds.LIGHTS_OFF.get(), "closingtime.intercom.closed",
                    ChatFormatting.DARK_RED);
            for (ServerPlayer p : level.players())
                p.displayClientMessage(Component.translatable("closingtime.lights_out")
                        .withStyle(ChatFormatting.DARK_RED), true);
        } else {
            announce(level, ModSounds.LIGHTS_ON.get(), "closingtime.intercom.open",
                    ChatFormatting.GRAY);
            for (ServerPlayer p : level.players()) {
                if (p.isSpectator()) continue;
                var data = p.getPersistentData();
                // An absent key reads as 0. This counts every non-spectator in this level at
                // opening, whether or not they were present all night.
                int survived = data.getInt("closingtime_nights") + 1;
                data.putInt("closingtime_nights", survived);
                p.displayClientMessage(Component.translatable("closingtime.survived", survived)
                        .withStyle(ChatFormatting.GOLD), true);
            }
        }
    }

    private static void announce(final ServerLevel level, final SoundEvent sound,
                                 final String key, final ChatFormatting color) {
        for (ServerPlayer p : level.players()) {
            p.playNotifySound(sound, SoundSource.AMBIENT, 1f, 1f);
            p.sendSystemMessage(Component.translatable(key).withStyle(color, ChatFormatting.ITALIC));
        }
    }

    private static void processQueue(final ServerLevel level, final State state) {
        // Never null here, because onLevelTick sets it earlier in the same tick.
        boolean lightsOn = !state.closed;
        int budget = state.rate;
        // Unloaded chunks are dequeued and dropped, not requeued.
        while (budget-- > 0 && !state.queue.isEmpty()) {
            long key = state.queue.dequeueLong();
            state.queued.remove(key);
            ChunkPos cp = new ChunkPos(key);
            LevelChunk chunk = level.getChunkSource().getChunkNow(cp.x, cp.z);
            if (chunk != null) setLights(level, chunk, lightsOn);
        }
    }

    // ---------------------------------------------------- block-level helpers

    /** @return how many light blocks actually changed state. */
    public static int setLights(final ServerLevel level, final LevelChunk chunk, final boolean lit) {
        int changed = 0;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        LevelChunkSection[] sections = chunk.getSections();
        for (int i = 0; i < sections.length; i++) {
            LevelChunkSection section = sections[i];
            if (section.hasOnlyAir()) continue;
            // Skip sections that hold no light in the wrong state.
            if (!section.maybeHas(s -> StoreLight.is(s) && s.getValue(StoreLight.LIT) != lit)) continue;
            int baseY = SectionPos.sectionToBlockCoord(chunk.getSectionYFromSectionIndex(i));
            for (int yy = 0; yy < 16; yy++)
                for (int zz = 0; zz < 16; zz++)
                    for (int xx = 0; xx < 16; xx++) {
                        BlockState state = section.getBlockState(xx, yy, zz);
                        if (StoreLight.is(state) && state.getValue(StoreLight.LIT) != lit) {
                            pos.set(chunk.getPos().getMinBlockX() + xx, baseY + yy,
                                    chunk.getPos().getMinBlockZ() + zz);
                            // Sends the change to clients without neighbour updates.
                            level.setBlock(pos, state.setValue(StoreLight.LIT, lit), Block.UPDATE_CLIENTS);
                            changed++;
                        }
                    }
        }
        if (changed > 0) {
            // One click per changed chunk — the sound is the wave you hear.
            BlockPos middle = chunk.getPos().getMiddleBlockPosition(8);
            level.playSound(null, middle, lit ? SoundEvents.COPPER_BULB_TURN_ON : SoundEvents.COPPER_BULB_TURN_OFF,
                    SoundSource.BLOCKS, 1.5f, lit ? 1f : 0.6f);
        }
        return changed;
    }

    /** The pre-close flicker: each player has a 1-in-5 chance of a nearby light at y=8 going out briefly. */
    private static void flicker(final ServerLevel level, final State state) {
        for (ServerPlayer p : level.players()) {
            if (level.random.nextInt(5) != 0) continue;
            int x = p.getBlockX() + level.random.nextInt(25) - 12;
            int z = p.getBlockZ() + level.random.nextInt(25) - 12;
            // & ~3 rounds down to a multiple of 4, including for negatives (-5 becomes -8). x then
            // gets offset 0..2 and z always 2, so 13 becomes 12..14.
            x = (x & ~3) + level.random.nextInt(3); // snap onto the fixture grid
            z = (z & ~3) + 2;
            BlockPos pos = new BlockPos(x, StoreLayout.CEILING_Y, z);
            BlockState light = level.getBlockState(pos);
            if (StoreLight.is(light) && light.getValue(StoreLight.LIT)) {
                level.setBlock(pos, light.setValue(StoreLight.LIT, false), Block.UPDATE_CLIENTS);
                // Comes back on 2..9 ticks later, unless the store has closed by then.
                state.flickering.put(pos, level.getGameTime() + 2 + level.random.nextInt(8));
                level.playSound(null, pos, SoundEvents.COPPER_BULB_TURN_OFF, SoundSource.BLOCKS,
                        0.4f, 1.6f);
            }
        }
    }

    private static void restoreFlickers(final ServerLevel level, final State state) {
        if (state.flickering.isEmpty()) return;
        for (var it = state.flickering.entrySet().iterator(); it.hasNext(); ) {
            var e = it.next();
            if (level.getGameTime() >= e.getValue()) {
                BlockState s = level.getBlockState(e.getKey());
                if (StoreLight.is(s) && !state.closed)
                    level.setBlock(e.getKey(), s.setValue(StoreLight.LIT, true), Block.UPDATE_CLIENTS);
                it.remove();
            }
        }
    }

    // --------------------------------------- entity-facing accessors

    /** A noise at {@code pos} while the store is closed; staff within {@code radius} hear it. */
    public static void noise(final LevelAccessor level, final BlockPos pos, final int radius) {
        // Client levels and an open store ignore noise.
        if (!(level instanceof ServerLevel server) || !isClosedAt(server)) return;
        for (StaffEntity staff : server.getEntitiesOfClass(StaffEntity.class,
                new AABB(pos).inflate(radius))) {
            staff.hear(pos);
        }
    }

    // ----------------------------------------------- the staff spawner

    /** Keeps a population of staff around each player after close and may send out the Manager. */
    static final class StaffSpawner {
        static void tick(final ServerLevel level, final long t) {
            int night = nightNumber(level);
            // Night 1 allows 3 staff per player, and night 7 or later allows 9.
            int cap = Math.min(2 + night, 9); // per player, ramping over the nights
            // Ramp from 35% to the full cap over the first 2500 ticks after close.
            float ramp = Mth.clamp((t - CLOSE_TIME) / 2500f, 0f, 1f);
            // At close on night 1 the budget is round(3 × 0.35) = 1. On night 7 it is round(9 ×
            // 0.35) = 3, rising to 9 by 2500 ticks after close.
            int budget = Math.max(1, Math.round(cap * (0.35f + 0.65f * ramp)));
            for (ServerPlayer player : level.players()) {
                if (player.isSpectator()) continue;
                int near = level.getEntitiesOfClass(StaffEntity.class,
                        player.getBoundingBox().inflate(64, 16, 64)).size();
                if (near < budget) trySpawn(level, player);
                // After 14200, a 1-in-8 chance per check to send out the Manager.
                if (t > 14200 && level.random.nextInt(8) == 0) {
                    ManagerEntity.spawnFor(level, player);
                }
            }
        }

        private static void trySpawn(final ServerLevel level, final ServerPlayer player) {
            for (int attempt = 0; attempt < 8; attempt++) {
                double ang = level.random.nextDouble() * Math.PI * 2;
                // Spawn distance is 20..42 blocks from the player.
                double dist = 20 + level.random.nextDouble() * 22; // never on top of you
                int x = Mth.floor(player.getX() + Math.cos(ang) * dist);
                int z = Mth.floor(player.getZ() + Math.sin(ang) * dist);
                BlockPos pos = new BlockPos(x, StoreLayout.BASE_Y, z);
                // A spawn needs an entity-ticking chunk and a solid block at y=1 under the fixed
                // spawn height of y=2.
                if (!level.isPositionEntityTicking(pos) || !level.getBlockState(pos.below()).isSolid()) continue;
                AABB box = ModEntities.STAFF.get().getSpawnAABB(x + 0.5, pos.getY(), z + 0.5);
                if (!level.noCollision(box)) continue;
                if (canSee(level, player, new Vec3(x + 0.5, pos.getY() + 1.8, z + 0.5))) continue; // no popping into view
                StaffEntity staff = ModEntities.STAFF.get().create(level);
                // If create returns null, the remaining attempts are abandoned as well.
                if (staff == null) return;
                staff.moveTo(x + 0.5, pos.getY(), z + 0.5, level.random.nextFloat() * 360f, 0f);
                staff.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), MobSpawnType.EVENT, null);
                staff.searchNear(player.blockPosition(), 20);
                level.addFreshEntity(staff);
                return;
            }
        }

        private static boolean canSee(final ServerLevel level, final ServerPlayer player, final Vec3 point) {
            Vec3 eye = player.getEyePosition();
            Vec3 to = point.subtract(eye).normalize();
            // A dot below 0.2 means more than about 78° off the view direction, which counts as
            // unseen without a raycast.
            if (player.getViewVector(1f).dot(to) < 0.2) return false; // not even close to the FOV
            // A MISS means nothing blocks the line to head height, so the spot counts as visible
            // and the caller skips it.
            return level.clip(new ClipContext(eye, point,
                    ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE, player)).getType()
                    == HitResult.Type.MISS;
        }
    }
}
