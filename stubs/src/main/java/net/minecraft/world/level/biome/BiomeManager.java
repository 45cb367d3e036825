// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.biome;

/** Looks up biomes by position; the stand-in's levels have one biome. */
public class BiomeManager {
}
