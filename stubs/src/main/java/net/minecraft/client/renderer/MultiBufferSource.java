// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;

/** Where models are drawn. Here it is handed each posed model with its texture and the pose at that moment. */
@FunctionalInterface
public interface MultiBufferSource {
	void submit(EntityModel<?> model, ResourceLocation texture, PoseStack pose, int packedLight);
}
