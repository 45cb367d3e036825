/*
 * Draws the manager entity: the renderer bakes the humanoid mesh registered under MANAGER_LAYER,
 * stretches it during rendering and returns one fixed texture for every manager.
 */
package com.valreria.closingtime.client;

import com.valreria.closingtime.ClosingTime;
import com.valreria.closingtime.entity.ManagerEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

/** Renders the manager with her own skin over the standard humanoid model. */
public class ManagerRenderer extends HumanoidMobRenderer<ManagerEntity, HumanoidModel<ManagerEntity>> {

    private static final ResourceLocation TEXTURE = ClosingTime.id("textures/entity/manager.png");

    public ManagerRenderer(EntityRendererProvider.Context context) {
        // The 0.40F is the shadow radius; baking needs the layer definition registered first.
        super(context, new HumanoidModel<>(context.bakeLayer(ClosingTimeClient.MANAGER_LAYER)), 0.40F);
    }

    /**
     * A 32-pixel humanoid drawn at 1.32 height comes out about 2.64 blocks tall.
     */
    @Override
    protected void scale(ManagerEntity manager, PoseStack pose, float partialTick) {
        // Narrower and much taller than a standard humanoid.
        pose.scale(0.85F, 1.32F, 0.85F);
    }

    @Override
    public ResourceLocation getTextureLocation(ManagerEntity manager) {
        return TEXTURE;
    }
}
