// Stand-in for Minecraft 1.21.1.
package net.minecraft.core.component;

import javax.annotation.*;
import com.mojang.serialization.*;
import io.netty.buffer.*;
import net.minecraft.network.codec.*;

/** A kind of data carried on item stacks, with how it is saved and synced. */
public final class DataComponentType<T> {
	@Nullable
	private final Codec<T> codec;
	@Nullable
	private final StreamCodec<? super ByteBuf, T> streamCodec;

	private DataComponentType(@Nullable Codec<T> codec, @Nullable StreamCodec<? super ByteBuf, T> streamCodec) {
		this.codec = codec;
		this.streamCodec = streamCodec;
	}

	public static <T> Builder<T> builder() {
		return new Builder<>();
	}

	/** Sets the codecs of a new type. */
	public static class Builder<T> {
		private Codec<T> codec;
		private StreamCodec<? super ByteBuf, T> streamCodec;

		public Builder<T> persistent(Codec<T> codec) {
			this.codec = codec;
			return this;
		}

		public Builder<T> networkSynchronized(StreamCodec<? super ByteBuf, T> streamCodec) {
			this.streamCodec = streamCodec;
			return this;
		}

		public DataComponentType<T> build() {
			return new DataComponentType<>(codec, streamCodec);
		}
	}
}
