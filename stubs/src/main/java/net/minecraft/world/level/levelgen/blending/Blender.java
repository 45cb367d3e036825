// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.levelgen.blending;

/** Blends old chunks into new terrain; the stand-in never blends. */
public class Blender {
}
