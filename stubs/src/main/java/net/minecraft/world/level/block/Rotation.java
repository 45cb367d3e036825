// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

import net.minecraft.core.*;

/** A quarter-turn rotation about the vertical axis. */
public enum Rotation {
	NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

	public Direction rotate(Direction dir) {
		if (dir.getAxis() == Direction.Axis.Y) return dir;
		return switch (this) {
			case CLOCKWISE_90 -> dir.getClockWise();
			case CLOCKWISE_180 -> dir.getOpposite();
			case COUNTERCLOCKWISE_90 -> dir.getCounterClockWise();
			default -> dir;
		};
	}

	/** Turns a value on a scale of {@code positions} steps per full turn. */
	public int rotate(int rotation, int positions) {
		return Math.floorMod(rotation + ordinal() * positions / 4, positions);
	}
}
