package com.valreria.closingtime.client;

import com.valreria.closingtime.ClosingTime;
import com.valreria.closingtime.entity.StaffEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Renders staff with the staff texture ({@code textures/entity/staff.png}). Swap that
 * texture and/or the {@link #scale(StaffEntity, PoseStack, float)} to change the look.
 */
public class StaffRenderer extends HumanoidMobRenderer<StaffEntity, StaffModel> {

    private static final ResourceLocation TEXTURE = ClosingTime.id("textures/entity/staff.png");

    public StaffRenderer(EntityRendererProvider.Context context) {
        // StaffModel bakes from STAFF_LAYER, which holds the stock humanoid mesh. Shadow radius is
        // 0.5.
        super(context, new StaffModel(context.bakeLayer(ClosingTimeClient.STAFF_LAYER)), 0.5f);
    }

    /** Slightly taller than a standard humanoid. */
    @Override
    protected void scale(StaffEntity staff, PoseStack pose, float partialTick) {
        // 7% taller when drawn, about 1.93 for a 1.8-tall humanoid. Only the rendering is scaled.
        pose.scale(1.0F, 1.07F, 1.0F);
    }

    @Override
    public ResourceLocation getTextureLocation(StaffEntity staff) {
        return TEXTURE;
    }
}
