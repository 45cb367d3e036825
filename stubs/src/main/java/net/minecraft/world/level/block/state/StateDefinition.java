// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.*;

/** Every state of an owner: one per combination of its properties' values. */
public class StateDefinition<O, S> {
	private final O owner;
	private final List<Property<?>> properties;
	private final List<S> states = new ArrayList<>();
	private final Map<List<Comparable<?>>, S> byValues = new HashMap<>();

	@SuppressWarnings("unchecked")
	private StateDefinition(O owner, List<Property<?>> properties) {
		this.owner = owner;
		this.properties = List.copyOf(properties);
		List<List<Comparable<?>>> combos = new ArrayList<>();
		combos.add(List.of());
		for (Property<?> p : properties) {
			List<List<Comparable<?>>> next = new ArrayList<>();
			for (List<Comparable<?>> c : combos) {
				for (Comparable<?> v : p.getPossibleValues()) {
					List<Comparable<?>> n = new ArrayList<>(c);
					n.add(v);
					next.add(n);
				}
			}
			combos = next;
		}
		for (List<Comparable<?>> c : combos) {
			Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
			for (int i = 0; i < c.size(); i++) values.put(properties.get(i), c.get(i));
			S state = (S) new BlockState((net.minecraft.world.level.block.Block) owner, values,
					(StateDefinition<net.minecraft.world.level.block.Block, BlockState>) this);
			states.add(state);
			byValues.put(c, state);
		}
	}

	public S any() {
		return states.get(0);
	}

	S find(Map<Property<?>, Comparable<?>> values) {
		List<Comparable<?>> key = new ArrayList<>();
		for (Property<?> p : properties) key.add(values.get(p));
		return byValues.get(key);
	}

	/** Collects the properties of a block. */
	public static class Builder<O, S> {
		private final O owner;
		private final List<Property<?>> properties = new ArrayList<>();

		public Builder(O owner) {
			this.owner = owner;
		}

		public Builder<O, S> add(Property<?>... added) {
			for (Property<?> p : added) {
				// Minecraft also rejects badly formed property or value names and properties with
				// fewer than two values; this stub checks only for a duplicate name.
				if (properties.stream().anyMatch(q -> q.getName().equals(p.getName())))
					throw new IllegalArgumentException(owner + " has duplicate property: " + p);
				properties.add(p);
			}
			return this;
		}

		public StateDefinition<O, S> create() {
			return new StateDefinition<>(owner, properties);
		}
	}
}
