// Stand-in for Minecraft 1.21.1.
package net.minecraft.world;

/** How hard the game is at a place and time. */
public class DifficultyInstance {
	private final Difficulty base;
	private final float effectiveDifficulty;

	public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
		this.base = base;
		this.effectiveDifficulty = base == Difficulty.PEACEFUL ? 0 : base.ordinal() * 0.75f + Math.min(levelTime / 1_440_000f, 0.25f);
	}
}
