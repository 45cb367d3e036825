// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.*;

/** A named value a loot roll may be given. */
public record LootContextParam<T>(ResourceLocation name) {
}
