// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;

public abstract class AbstractSoundInstance implements SoundInstance {
	protected final SoundSource source;
	protected final ResourceLocation location;
	protected float volume = 1f;
	protected float pitch = 1f;
	protected boolean looping;
	protected int delay;
	protected SoundInstance.Attenuation attenuation = SoundInstance.Attenuation.LINEAR;
	protected boolean relative;
	protected RandomSource random;

	protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
		this.location = sound.getLocation();
		this.source = source;
		this.random = random;
	}

	@Override public ResourceLocation getLocation() { return location; }
	@Override public SoundSource getSource() { return source; }
	@Override public boolean isLooping() { return looping; }
	/**
	 * Volume and pitch are returned as set; the game scales each by a sample from the resolved
	 * sound.
	 */
	@Override public float getVolume() { return volume; }
	@Override public float getPitch() { return pitch; }
	@Override public String toString() { return "SoundInstance[" + location + "]"; }
}
