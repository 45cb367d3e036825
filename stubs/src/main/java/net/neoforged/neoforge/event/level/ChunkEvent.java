// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.chunk.*;

/** A chunk was loaded or unloaded. */
public abstract class ChunkEvent extends LevelEvent {
	private final ChunkAccess chunk;

	protected ChunkEvent(LevelChunk chunk) {
		super(chunk.getLevel());
		this.chunk = chunk;
	}

	public ChunkAccess getChunk() {
		return chunk;
	}

	public static class Load extends ChunkEvent {
		/**
		 * No getter here, unlike NeoForge's isNewChunk.
		 */
		private final boolean newChunk;

		public Load(LevelChunk chunk, boolean newChunk) {
			super(chunk);
			this.newChunk = newChunk;
		}
	}

	public static class Unload extends ChunkEvent {
		public Unload(LevelChunk chunk) {
			super(chunk);
		}
	}
}
