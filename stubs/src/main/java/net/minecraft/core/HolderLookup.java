// Stand-in for Minecraft 1.21.1.
package net.minecraft.core;

/** Read access to registries. */
public interface HolderLookup {
	/** A set of registries. */
	interface Provider {
	}
}
