// Stand-in for Mojang's DataFixerUpper.
package com.mojang.serialization;

import java.util.function.*;

/** Reads and writes a value as some fields of a map; other fields are left alone. */
public abstract class MapCodec<A> {
	/** Decodes from the fields of {@code map}. */
	public abstract <T> DataResult<A> decode(DynamicOps<T> ops, T map);

	/** Returns {@code prefix} with this value's fields added. */
	public abstract <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

	public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		MapCodec<A> self = this;
		return new MapCodec<>() {
			public <T> DataResult<S> decode(DynamicOps<T> ops, T map) { return self.decode(ops, map).map(to); }

			public <T> DataResult<T> encode(S v, DynamicOps<T> ops, T prefix) {
				return self.encode(from.apply(v), ops, prefix);
			}
		};
	}

	/** A codec for a whole map holding these fields. */
	public Codec<A> codec() {
		MapCodec<A> self = this;
		return new Codec<>() {
			public <T> DataResult<A> parse(DynamicOps<T> ops, T in) { return self.decode(ops, in); }

			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A v) { return self.encode(v, ops, ops.emptyMap()); }
		};
	}

	/** Reads and writes no fields; always decodes to {@code getter.get()}. */
	public static <A> MapCodec<A> unit(Supplier<A> getter) {
		return new MapCodec<>() {
			public <T> DataResult<A> decode(DynamicOps<T> ops, T map) { return DataResult.success(getter.get()); }

			public <T> DataResult<T> encode(A v, DynamicOps<T> ops, T prefix) { return DataResult.success(prefix); }
		};
	}
}
