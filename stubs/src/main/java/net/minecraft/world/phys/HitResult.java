// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.phys;

/** Where a ray stopped. */
public abstract class HitResult {
	protected final Vec3 location;

	protected HitResult(Vec3 location) {
		this.location = location;
	}

	public abstract Type getType();

	public enum Type { MISS, BLOCK, ENTITY }
}
