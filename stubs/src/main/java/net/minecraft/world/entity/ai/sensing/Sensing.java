// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.ai.sensing;

import java.util.*;
import net.minecraft.world.entity.*;

/** What a mob can see this tick, asked once per entity per tick. */
public class Sensing {
	private final Mob mob;
	private final Map<Entity, Boolean> seen = new HashMap<>();

	public Sensing(Mob mob) {
		this.mob = mob;
	}

	public void tick() {
		seen.clear();
	}

	public boolean hasLineOfSight(Entity entity) {
		return seen.computeIfAbsent(entity, mob::hasLineOfSight);
	}
}
