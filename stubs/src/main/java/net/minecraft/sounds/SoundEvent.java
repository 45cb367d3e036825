// Stand-in for Minecraft 1.21.1.
package net.minecraft.sounds;

import net.minecraft.resources.*;

/** A named sound, heard out to a fixed range or to one that grows with the volume. */
public class SoundEvent {
	private final ResourceLocation location;
	private final float range;
	private final boolean newSystem;

	private SoundEvent(ResourceLocation location, float range, boolean newSystem) {
		this.location = location;
		this.range = range;
		this.newSystem = newSystem;
	}

	public static SoundEvent createVariableRangeEvent(ResourceLocation location) {
		return new SoundEvent(location, 16f, false);
	}

	public ResourceLocation getLocation() {
		return location;
	}

	/** How far it carries at a volume: 16 blocks per unit of volume above 1, or the fixed range. */
	public float getRange(float volume) {
		return newSystem ? range : volume > 1f ? 16f * volume : 16f;
	}

	@Override
	public String toString() {
		return location.toString();
	}
}
