// Stand-in for Minecraft 1.21.1.
package net.minecraft.tags;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

/** Block tags the mod reads. */
public final class BlockTags {
	public static final TagKey<Block> WOOL_CARPETS = TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("wool_carpets"));

	private BlockTags() {
	}
}
