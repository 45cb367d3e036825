// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
	protected M model;

	protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		super(context);
		this.model = model;
		this.shadowRadius = shadowRadius;
	}

	/** Poses the model (flipped, scaled, animated) and hands it to the buffer source with its texture. */
	@Override
	public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		poseStack.pushPose();
		model.attackTime = entity.attackAnim;
		model.riding = entity.isPassenger();
		float netHeadYaw = ((entity.getYHeadRot() - entity.getYBodyRot()) % 360 + 540) % 360 - 180;
		float ageInTicks = entity.tickCount + partialTick;
		poseStack.scale(-1f, -1f, 1f);
		scale(entity, poseStack, partialTick);
		poseStack.translate(0f, -1.501f, 0f);
		Vec3 v = entity.getDeltaMovement();
		// The game reads walk animation state; here the swing amount is four times horizontal
		// speed, capped at 1, and its position is age times it.
		float speed = model.riding || !entity.isAlive() ? 0 : Math.min(1f, (float) Math.sqrt(v.x * v.x + v.z * v.z) * 4f);
		model.setupAnim(entity, ageInTicks * speed, speed, ageInTicks, netHeadYaw, entity.getXRot());
		buffer.submit(model, getTextureLocation(entity), poseStack, packedLight);
		poseStack.popPose();
		super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
	}

	protected void scale(T livingEntity, PoseStack poseStack, float partialTickTime) {
	}
}
