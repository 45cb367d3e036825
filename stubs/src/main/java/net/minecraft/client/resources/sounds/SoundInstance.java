// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.*;
import net.minecraft.sounds.*;

public interface SoundInstance {
	ResourceLocation getLocation();
	SoundSource getSource();
	boolean isLooping();
	float getVolume();
	float getPitch();
	default boolean canStartSilent() { return false; }

	enum Attenuation { NONE, LINEAR }
}
