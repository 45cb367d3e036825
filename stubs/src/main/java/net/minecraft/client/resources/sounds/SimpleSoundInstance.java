// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.*;
import net.minecraft.util.*;

public class SimpleSoundInstance extends AbstractSoundInstance {
	public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, RandomSource random) {
		super(sound, source, random);
		this.volume = volume;
		this.pitch = pitch;
	}

	/** As in the game, pitch comes before volume. */
	public static SimpleSoundInstance forUI(SoundEvent sound, float pitch, float volume) {
		SimpleSoundInstance s = new SimpleSoundInstance(sound, SoundSource.MASTER, volume, pitch, RandomSource.create());
		s.attenuation = SoundInstance.Attenuation.NONE;
		s.relative = true;
		return s;
	}
}
