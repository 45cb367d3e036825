// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.*;

/** The parameters a kind of loot roll needs. */
public record LootContextParamSet(Set<LootContextParam<?>> required) {
}
