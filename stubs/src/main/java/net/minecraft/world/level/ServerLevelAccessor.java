// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level;

import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;

/** A server-side level, or a part of one being generated. */
public interface ServerLevelAccessor extends LevelAccessor {
	ServerLevel getLevel();

	default void addFreshEntityWithPassengers(Entity entity) {
		addFreshEntity(entity);
		for (Entity passenger : entity.getPassengers()) addFreshEntityWithPassengers(passenger);
	}
}
