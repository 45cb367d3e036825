// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level;

/** Structures in a level; the stand-in has none. */
public class StructureManager {
}
