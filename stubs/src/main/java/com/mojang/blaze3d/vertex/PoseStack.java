// Stand-in for Mojang's blaze3d.
package com.mojang.blaze3d.vertex;

import java.util.*;

/** A stack of poses; each pose here is an axis-aligned translation and scale (no rotation). */
public class PoseStack {
	private final Deque<float[]> poses = new ArrayDeque<>();

	public PoseStack() { poses.push(new float[]{0, 0, 0, 1, 1, 1}); }

	public void pushPose() { poses.push(poses.peek().clone()); }
	public void popPose() { poses.pop(); }

	public void translate(float x, float y, float z) {
		float[] p = poses.peek();
		p[0] += p[3] * x;
		p[1] += p[4] * y;
		p[2] += p[5] * z;
	}

	public void scale(float x, float y, float z) {
		float[] p = poses.peek();
		p[3] *= x;
		p[4] *= y;
		p[5] *= z;
	}

	/** Host: the current pose's {x, y, z} translation. */
	public float[] currentTranslation() { float[] p = poses.peek(); return new float[]{p[0], p[1], p[2]}; }
	/** Host: the current pose's {x, y, z} scale. */
	public float[] currentScale() { float[] p = poses.peek(); return new float[]{p[3], p[4], p[5]}; }
}
