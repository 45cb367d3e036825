// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.phys.shapes;

import java.util.*;
import net.minecraft.world.phys.*;

/** Builds and joins shapes. */
public final class Shapes {
	private static final VoxelShape EMPTY = new VoxelShape(List.of());
	private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

	private Shapes() {
	}

	public static VoxelShape empty() {
		return EMPTY;
	}

	public static VoxelShape block() {
		return BLOCK;
	}

	public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
		// Minecraft throws when a min exceeds its max; this stub returns the empty shape instead.
		return create(x1, y1, z1, x2, y2, z2);
	}

	public static VoxelShape create(double x1, double y1, double z1, double x2, double y2, double z2) {
		return x1 >= x2 || y1 >= y2 || z1 >= z2 ? EMPTY : new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
	}

	/** The union of two shapes. */
	public static VoxelShape or(VoxelShape a, VoxelShape b) {
		List<AABB> all = new ArrayList<>(a.toAabbs());
		all.addAll(b.toAabbs());
		return new VoxelShape(all);
	}
}
