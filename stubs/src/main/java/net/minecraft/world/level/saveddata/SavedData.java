// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.saveddata;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;

/** Data a level keeps in its save, written when dirty. */
public abstract class SavedData {
	private boolean dirty;

	public abstract CompoundTag save(CompoundTag tag, HolderLookup.Provider registries);

	public void setDirty() {
		setDirty(true);
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public boolean isDirty() {
		return dirty;
	}

	/** How to make new data and how to read saved data. */
	public record Factory<T extends SavedData>(Supplier<T> constructor,
											   BiFunction<CompoundTag, HolderLookup.Provider, T> deserializer) {
	}
}
