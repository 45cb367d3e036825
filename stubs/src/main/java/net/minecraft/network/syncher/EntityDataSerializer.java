// Stand-in for Minecraft 1.21.1.
package net.minecraft.network.syncher;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;

/** How a synced entity value goes over the wire. */
public interface EntityDataSerializer<T> {
	StreamCodec<? super ByteBuf, T> codec();
}
