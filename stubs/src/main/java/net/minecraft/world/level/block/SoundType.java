// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

import net.minecraft.sounds.*;

/** The sounds of a block material. */
public class SoundType {
	public static final SoundType STONE = new SoundType(1, 1, SoundEvents.STONE_BREAK, SoundEvents.STONE_HIT, SoundEvents.STONE_PLACE);
	public static final SoundType WOOD = new SoundType(1, 1, SoundEvents.WOOD_BREAK, SoundEvents.WOOD_HIT, SoundEvents.WOOD_PLACE);
	public static final SoundType WOOL = new SoundType(1, 1, SoundEvents.WOOL_BREAK, SoundEvents.WOOL_HIT, SoundEvents.WOOL_PLACE);
	public static final SoundType GLASS = new SoundType(1, 1, SoundEvents.GLASS_BREAK, SoundEvents.GLASS_HIT, SoundEvents.GLASS_PLACE);
	public static final SoundType METAL = new SoundType(1, 1.5f, SoundEvents.METAL_BREAK, SoundEvents.METAL_HIT, SoundEvents.METAL_PLACE);
	public static final SoundType LANTERN = new SoundType(1, 1, SoundEvents.LANTERN_BREAK, SoundEvents.LANTERN_HIT, SoundEvents.LANTERN_PLACE);

	public final float volume;
	public final float pitch;
	private final SoundEvent breakSound, hitSound, placeSound;

	/**
	 * Minecraft's SoundType also holds step and fall sounds. This one keeps only the break, hit
	 * and place sounds.
	 */
	public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent hitSound, SoundEvent placeSound) {
		this.volume = volume;
		this.pitch = pitch;
		this.breakSound = breakSound;
		this.hitSound = hitSound;
		this.placeSound = placeSound;
	}

	public SoundEvent getBreakSound() { return breakSound; }
	public SoundEvent getHitSound() { return hitSound; }
	public SoundEvent getPlaceSound() { return placeSound; }
}
