// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.event.tick;

import java.util.function.*;
import net.minecraft.world.level.*;
import net.neoforged.bus.api.*;

/** A level ticked. */
public abstract class LevelTickEvent extends Event {
	/**
	 * Not readable here; NeoForge exposes it through hasTime.
	 */
	private final BooleanSupplier haveTime;
	private final Level level;

	protected LevelTickEvent(BooleanSupplier haveTime, Level level) {
		this.haveTime = haveTime;
		this.level = level;
	}

	public Level getLevel() { return level; }

	/** After the level ticked. */
	public static class Post extends LevelTickEvent {
		public Post(BooleanSupplier haveTime, Level level) {
			super(haveTime, level);
		}
	}
}
