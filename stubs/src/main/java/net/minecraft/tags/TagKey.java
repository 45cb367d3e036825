// Stand-in for Minecraft 1.21.1.
package net.minecraft.tags;

import net.minecraft.core.*;
import net.minecraft.resources.*;

/** Names a tag of a registry. */
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
	public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
		return new TagKey<>(registry, location);
	}
}
