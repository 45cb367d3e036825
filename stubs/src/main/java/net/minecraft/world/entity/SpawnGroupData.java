// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

/** Data shared by a group spawned together. */
public interface SpawnGroupData {
}
