// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.material;

/** What a piston does to a block. */
public enum PushReaction { NORMAL, DESTROY, BLOCK, IGNORE, PUSH_ONLY }
