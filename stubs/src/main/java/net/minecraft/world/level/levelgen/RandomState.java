// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.levelgen;

/** The noise settings of a level; the stand-in's generators need none. */
public class RandomState {
}
