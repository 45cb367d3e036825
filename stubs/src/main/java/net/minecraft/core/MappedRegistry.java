// Stand-in for Minecraft 1.21.1.
package net.minecraft.core;

import java.util.*;
import java.util.stream.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;

/** A registry kept in insertion order, with tags. */
public class MappedRegistry<T> implements Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
	private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

	public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	public Holder.Reference<T> register(ResourceKey<T> id, T value) {
		// Only a repeated id is refused; a repeated value silently replaces its byValue entry,
		// where the game also throws on a duplicate value.
		if (byId.containsKey(id.location())) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
		Holder.Reference<T> holder = new Holder.Reference<>(this, id, value);
		byId.put(id.location(), holder);
		byValue.put(value, holder);
		return holder;
	}

	/** Adds values to a tag. */
	@SafeVarargs
	public final void tag(TagKey<T> tag, T... values) {
		tags.computeIfAbsent(tag, t -> new HashSet<>()).addAll(Set.of(values));
	}

	@Override
	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	@Override
	public T get(ResourceLocation id) {
		Holder.Reference<T> h = byId.get(id);
		return h == null ? null : h.value();
	}

	@Override
	public T get(ResourceKey<T> key) {
		return get(key.location());
	}

	@Override
	public ResourceLocation getKey(T value) {
		Holder.Reference<T> h = byValue.get(value);
		return h == null ? null : h.key().location();
	}

	@Override
	public Optional<ResourceKey<T>> getResourceKey(T value) {
		return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key);
	}

	@Override
	public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) {
		return Optional.ofNullable(byId.get(key.location()));
	}

	@Override
	public Holder.Reference<T> wrapAsHolder(T value) {
		Holder.Reference<T> h = byValue.get(value);
		// Throws for an unregistered value, where the game returns a direct holder.
		if (h == null) throw new IllegalStateException("Unregistered value in " + key + ": " + value);
		return h;
	}

	@Override
	public boolean containsKey(ResourceLocation id) {
		return byId.containsKey(id);
	}

	@Override
	public Set<ResourceLocation> keySet() {
		return new LinkedHashSet<>(byId.keySet());
	}

	@Override
	public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
		return byId.values().stream().map(h -> Map.entry(h.key(), h.value()))
				.collect(Collectors.toCollection(LinkedHashSet::new));
	}

	@Override
	public Stream<T> stream() {
		return byId.values().stream().map(Holder.Reference::value);
	}

	@Override
	public Iterator<T> iterator() {
		return stream().iterator();
	}

	@Override
	public boolean isInTag(TagKey<T> tag, T value) {
		Set<T> members = tags.get(tag);
		return members != null && members.contains(value);
	}
}
