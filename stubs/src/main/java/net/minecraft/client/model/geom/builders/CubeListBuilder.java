// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.model.geom.builders;

import java.util.*;
import net.minecraft.client.model.geom.*;

public class CubeListBuilder {
	final List<ModelPart.Cube> cubes = new ArrayList<>();

	public static CubeListBuilder create() { return new CubeListBuilder(); }

	public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation d) {
		// These bounds include the growth; the game's baked cube bounds leave it out.
		cubes.add(new ModelPart.Cube(x - d.growX, y - d.growY, z - d.growZ, x + width + d.growX, y + height + d.growY, z + depth + d.growZ));
		return this;
	}
}
