// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.model.geom;

import java.util.*;

/** A model bone: boxes, named children and a pose (pivot in pixels, rotations in radians). */
public final class ModelPart {
	public float x, y, z, xRot, yRot, zRot;
	public final List<Cube> cubes;
	private final Map<String, ModelPart> children;

	public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
		this.cubes = cubes;
		this.children = children;
	}

	public ModelPart getChild(String name) {
		ModelPart part = children.get(name);
		if (part == null) throw new NoSuchElementException("Can't find part " + name);
		return part;
	}

	public void loadPose(PartPose p) {
		x = p.x; y = p.y; z = p.z;
		xRot = p.xRot; yRot = p.yRot; zRot = p.zRot;
	}

	public void copyFrom(ModelPart p) {
		x = p.x; y = p.y; z = p.z;
		xRot = p.xRot; yRot = p.yRot; zRot = p.zRot;
	}

	/** A box relative to the pivot, grown by its deformation. */
	public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
	}
}
