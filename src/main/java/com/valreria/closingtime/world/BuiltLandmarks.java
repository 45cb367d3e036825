package com.valreria.closingtime.world;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import it.unimi.dsi.fastutil.longs.LongSets;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Per-world memory of {@link Landmarks.Placement}s that were really built.
 */
public class BuiltLandmarks extends SavedData {

    private static final String NAME = "closingtime_landmarks";

    /** Dimensions whose world data has been loaded. */
    private static final Map<ResourceKey<Level>, BuiltLandmarks> LOADED = new ConcurrentHashMap<>();

    /**
     * The wrapper makes single add and contains calls atomic. Bulk reads still have to lock on the
     * set itself.
     */
    private final LongSet built = LongSets.synchronize(new LongOpenHashSet());

    public static void load(ServerLevel level) {
        // Reads the saved file or starts with empty data, replacing any earlier entry for this
        // dimension.
        LOADED.put(level.dimension(),
                level.getDataStorage().computeIfAbsent(new SavedData.Factory<>(
                        BuiltLandmarks::new, BuiltLandmarks::read), NAME));
    }

    public static void unload(ServerLevel level) {
        // After this, record ignores the dimension and isReal falls back to checking chunks.
        LOADED.remove(level.dimension());
    }

    /** Remember that this placement was really generated. */
    static void record(Level level, Landmarks.Placement placement) {
        BuiltLandmarks built = LOADED.get(level.dimension());
        // Marked dirty only when the key is new. If the dimension's data is not loaded, the record
        // is dropped.
        if (built != null && built.built.add(placement.key())) built.setDirty();
    }

    /**
     * Was a landmark really built for this placement? True if it was recorded; otherwise false if
     * the origin chunk is loaded, and else decided by the saved chunk: true when it is missing or
     * still at an early generation status.
     */
    public static boolean isReal(ServerLevel level, Landmarks.Placement placement) {
        BuiltLandmarks built = LOADED.get(level.dimension());
        if (built != null && built.built.contains(placement.key())) return true;
        ChunkPos at = new ChunkPos(placement.originX(), placement.originZ());
        // The chunk is in memory but nothing was recorded for it, so no landmark is counted.
        if (level.getChunkSource().getChunkNow(at.x, at.z) != null) return false;
        // Blocks on reading the chunk from disk.
        Optional<CompoundTag> saved = level.getChunkSource().chunkMap.read(at).join();
        // With no saved chunk, or a status from before features, the chunk will still be
        // generated, so it counts as real. Any later status, or an unknown one, counts as not
        // built.
        return saved.isEmpty()
                || switch (saved.get().getString("Status")) {
                    case "minecraft:empty", "minecraft:structure_starts", "minecraft:structure_references",
                            "minecraft:biomes", "minecraft:noise", "minecraft:surface",
                            "minecraft:carvers" -> true;
                    default -> false;
                };
    }

    private static BuiltLandmarks read(CompoundTag tag, HolderLookup.Provider registries) {
        BuiltLandmarks data = new BuiltLandmarks();
        // A missing "built" tag reads as an empty array, so the data starts out empty.
        for (long key : tag.getLongArray("built")) data.built.add(key);
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        // toLongArray iterates the set, and the synchronized wrapper does not lock iteration by
        // itself.
        synchronized (built) {
            tag.putLongArray("built", built.toLongArray());
        }
        return tag;
    }
}
