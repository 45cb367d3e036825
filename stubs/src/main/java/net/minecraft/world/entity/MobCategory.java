// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

/**
 * Vanilla constants also carry spawn caps; these carry nothing.
 */
public enum MobCategory { MONSTER, CREATURE, AMBIENT, AXOLOTLS, UNDERGROUND_WATER_CREATURE, WATER_CREATURE, WATER_AMBIENT, MISC }
