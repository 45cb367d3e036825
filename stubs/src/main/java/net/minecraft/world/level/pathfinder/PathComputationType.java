// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.pathfinder;

/** How a mob would move through a block. */
public enum PathComputationType { LAND, WATER, AIR }
