// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.event;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

/** NeoForge's hooks into game rules. */
public final class EventHooks {
	private EventHooks() {
	}

	/** Whether a mob may change blocks: the mobGriefing rule, on by default. */
	public static boolean canEntityGrief(Level level, Entity entity) {
		return level.getServer() == null || level.getServer().isMobGriefing();
	}
}
