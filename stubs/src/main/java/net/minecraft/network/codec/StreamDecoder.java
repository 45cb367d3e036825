// Stand-in for Minecraft 1.21.1.
package net.minecraft.network.codec;

/** Reads a value from a buffer. */
@FunctionalInterface
public interface StreamDecoder<I, T> {
	T decode(I buffer);
}
