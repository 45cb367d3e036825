// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.event.level;

import net.neoforged.bus.api.*;
import net.minecraft.world.level.*;

/** Something about a level. */
public abstract class LevelEvent extends Event {
	private final LevelAccessor level;

	protected LevelEvent(LevelAccessor level) {
		this.level = level;
	}

	public LevelAccessor getLevel() {
		return level;
	}

	/** A level was loaded. */
	public static class Load extends LevelEvent {
		public Load(LevelAccessor level) {
			super(level);
		}
	}

	/** A level is being unloaded. */
	public static class Unload extends LevelEvent {
		public Unload(LevelAccessor level) {
			super(level);
		}
	}
}
