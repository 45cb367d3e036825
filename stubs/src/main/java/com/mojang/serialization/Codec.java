// Stand-in for Mojang's DataFixerUpper.
package com.mojang.serialization;

import java.util.function.*;

/** Turns values of type {@code A} into a serialized form and back. */
public interface Codec<A> {
	Codec<Boolean> BOOL = new Codec<>() {
		public <T> DataResult<Boolean> parse(DynamicOps<T> ops, T in) { return ops.getBooleanValue(in); }

		public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Boolean v) {
			return DataResult.success(ops.createBoolean(v));
		}
	};
	Codec<Integer> INT = new Codec<>() {
		public <T> DataResult<Integer> parse(DynamicOps<T> ops, T in) {
			return ops.getNumberValue(in).map(Number::intValue);
		}

		public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer v) {
			return DataResult.success(ops.createNumeric(v));
		}
	};
	Codec<String> STRING = new Codec<>() {
		public <T> DataResult<String> parse(DynamicOps<T> ops, T in) { return ops.getStringValue(in); }

		public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String v) {
			return DataResult.success(ops.createString(v));
		}
	};

	<T> DataResult<A> parse(DynamicOps<T> ops, T input);

	<T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);

	/** A codec for {@code S} that converts through this one. */
	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		Codec<A> self = this;
		return new Codec<>() {
			public <T> DataResult<S> parse(DynamicOps<T> ops, T in) { return self.parse(ops, in).map(to); }

			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S v) {
				return self.encodeStart(ops, from.apply(v));
			}
		};
	}

	/** A map codec keeping this value under the field {@code name}. */
	default MapCodec<A> fieldOf(String name) {
		Codec<A> self = this;
		return new MapCodec<>() {
			public <T> DataResult<A> decode(DynamicOps<T> ops, T map) {
				return ops.get(map, name).flatMap(v -> self.parse(ops, v));
			}

			public <T> DataResult<T> encode(A v, DynamicOps<T> ops, T prefix) {
				return self.encodeStart(ops, v).flatMap(e -> ops.mergeToMap(prefix, ops.createString(name), e));
			}
		};
	}
}
