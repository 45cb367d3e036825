// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.sounds;

import java.util.*;
import net.minecraft.client.resources.sounds.*;

/** Records every sound started in {@link #played}; a one-shot ends at the next tick, a looping or tickable one when stopped. */
public class SoundManager {
	public final List<SoundInstance> played = new ArrayList<>();
	private final List<SoundInstance> active = new ArrayList<>();

	/** Skipped, as in the game, if it has no volume (and may not start silent) or is already stopped. */
	public void play(SoundInstance sound) {
		if (sound.getVolume() <= 0 && !sound.canStartSilent() || sound instanceof TickableSoundInstance t && t.isStopped()) return;
		played.add(sound);
		active.add(sound);
	}

	public boolean isActive(SoundInstance sound) { return active.contains(sound); }

	/** Ticks playing tickable sounds and drops finished ones; nothing changes while paused. */
	public void tick(boolean paused) {
		if (paused) return;
		for (SoundInstance s : List.copyOf(active)) {
			if (s instanceof TickableSoundInstance t) {
				if (!t.isStopped()) t.tick();
				if (t.isStopped()) active.remove(s);
			} else if (!s.isLooping()) active.remove(s);
		}
	}
}
