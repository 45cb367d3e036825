// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.effect;

/** A status effect such as speed. */
public class MobEffect {
	private final int color;

	public MobEffect(int color) {
		this.color = color;
	}
}
