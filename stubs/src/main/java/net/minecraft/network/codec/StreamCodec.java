// Stand-in for Minecraft 1.21.1.
package net.minecraft.network.codec;

import java.util.*;
import java.util.function.*;

/** Encodes and decodes values of type V over buffers of type B. */
public interface StreamCodec<B, V> extends StreamDecoder<B, V>, StreamEncoder<B, V> {
	static <B, V> StreamCodec<B, V> of(StreamEncoder<B, V> encoder, StreamDecoder<B, V> decoder) {
		return new StreamCodec<>() {
			@Override
			public V decode(B buffer) {
				return decoder.decode(buffer);
			}

			@Override
			public void encode(B buffer, V value) {
				encoder.encode(buffer, value);
			}
		};
	}

	/** Writes nothing and always decodes to value; encoding any other value throws. */
	static <B, V> StreamCodec<B, V> unit(V value) {
		return of((buffer, v) -> {
			if (!Objects.equals(v, value)) {
				throw new IllegalStateException("Can't encode '" + v + "', expected '" + value + "'");
			}
		}, buffer -> value);
	}

	/** A record-like value with one field. */
	static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
			Function<T1, C> factory) {
		return of((buffer, value) -> codec1.encode(buffer, getter1.apply(value)),
				buffer -> factory.apply(codec1.decode(buffer)));
	}

	/** This codec seen through a two-way conversion V to O. */
	default <O> StreamCodec<B, O> map(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
		StreamCodec<B, V> self = this;
		return of((buffer, value) -> self.encode(buffer, from.apply(value)), buffer -> to.apply(self.decode(buffer)));
	}
}
