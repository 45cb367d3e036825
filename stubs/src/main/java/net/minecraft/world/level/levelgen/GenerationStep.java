// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.levelgen;

/** The steps of world generation. */
public class GenerationStep {
	public enum Carving { AIR, LIQUID }
}
