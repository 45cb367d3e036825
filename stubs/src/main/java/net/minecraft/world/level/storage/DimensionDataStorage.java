// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.storage;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.*;

/** A level's saved data by name, kept by the server so a reloaded level reads it back. */
public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	private final Map<String, CompoundTag> files;
	private final HolderLookup.Provider registries;

	public DimensionDataStorage(Map<String, CompoundTag> files, HolderLookup.Provider registries) {
		this.files = files;
		this.registries = registries;
	}

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
		return (T) cache.computeIfAbsent(name, n -> {
			CompoundTag saved = files.get(n);
			return saved != null ? factory.deserializer().apply(saved.getCompound("data"), registries) : factory.constructor().get();
		});
	}

	/** Writes every dirty entry to its file. */
	public void save() {
		cache.forEach((name, data) -> {
			if (!data.isDirty()) return;
			CompoundTag file = new CompoundTag();
			file.put("data", data.save(new CompoundTag(), registries));
			files.put(name, file);
			data.setDirty(false);
		});
	}
}
