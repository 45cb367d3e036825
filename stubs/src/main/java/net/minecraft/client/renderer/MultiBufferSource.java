// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.*;
import net.minecraft.resources.*;

/** Where models are drawn. Here it is handed each posed model with its texture and the pose at that moment. */
@FunctionalInterface
public interface MultiBufferSource {
	void submit(EntityModel<?> model, ResourceLocation texture, PoseStack pose, int packedLight);
}
