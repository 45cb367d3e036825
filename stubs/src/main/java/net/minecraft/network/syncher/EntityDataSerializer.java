// Stand-in for Minecraft 1.21.1.
package net.minecraft.network.syncher;

import io.netty.buffer.*;
import net.minecraft.network.codec.*;

/** How a synced entity value goes over the wire. */
public interface EntityDataSerializer<T> {
	StreamCodec<? super ByteBuf, T> codec();
}
