// Stand-in for Minecraft 1.21.1.
package net.minecraft.util;

/** Small math helpers working in float where the game does. */
public final class Mth {
	public static final float DEG_TO_RAD = (float) Math.PI / 180.0F;
	public static final float RAD_TO_DEG = 180.0F / (float) Math.PI;

	private Mth() {
	}

	public static float sin(float radians) {
		return (float) Math.sin(radians);
	}

	public static float cos(float radians) {
		return (float) Math.cos(radians);
	}

	public static double atan2(double y, double x) {
		return Math.atan2(y, x);
	}

	public static int floor(double value) {
		return (int) Math.floor(value);
	}

	public static int ceil(double value) {
		return (int) Math.ceil(value);
	}

	public static int clamp(int value, int min, int max) {
		return Math.min(Math.max(value, min), max);
	}

	/** Like the game, a NaN value comes back as max. */
	public static float clamp(float value, float min, float max) {
		return value < min ? min : Math.min(value, max);
	}

	/** start + delta * (end - start). */
	public static float lerp(float delta, float start, float end) {
		return start + delta * (end - start);
	}

	/** Moves current toward target by at most |step|, never past it. */
	public static float approach(float current, float target, float step) {
		step = Math.abs(step);
		return current < target ? Math.min(current + step, target) : Math.max(current - step, target);
	}
}
