// Stand-in for Minecraft 1.21.1.
package net.minecraft.network.syncher;

import java.util.*;
import net.minecraft.world.entity.*;

/** An entity's synced values; in one process both sides read the same data. */
public class SynchedEntityData {
	private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();
	private final Object[] values;

	private SynchedEntityData(Object[] values) {
		this.values = values;
	}

	/** A new id for a value of {@code owner}, after its superclasses' ids. */
	public static synchronized <T> EntityDataAccessor<T> defineId(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
		int id = 0;
		for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass()) {
			if (NEXT_ID.containsKey(c)) {
				id = NEXT_ID.get(c);
				break;
			}
		}
		id = Math.max(id, NEXT_ID.getOrDefault(owner, id));
		NEXT_ID.put(owner, id + 1);
		return new EntityDataAccessor<>(id, serializer);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(EntityDataAccessor<T> accessor) {
		return (T) values[accessor.id()];
	}

	public <T> void set(EntityDataAccessor<T> accessor, T value) {
		values[accessor.id()] = value;
	}

	/** Collects the defaults an entity defines. */
	public static class Builder {
		private final Object[] values = new Object[256];

		public Builder(Entity entity) {
		}

		public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
			if (values[accessor.id()] != null) throw new IllegalArgumentException("Duplicate id value for " + accessor.id() + "!");
			values[accessor.id()] = value;
			return this;
		}

		public SynchedEntityData build() {
			return new SynchedEntityData(values);
		}
	}
}
