// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.decoration;

import net.minecraft.resources.*;

/** A painting's size in blocks and its picture. */
public record PaintingVariant(int width, int height, ResourceLocation assetId) {
}
