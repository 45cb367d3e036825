// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

public class HumanoidMobRenderer<T extends Mob, M extends HumanoidModel<T>> extends MobRenderer<T, M> {
	private static final ResourceLocation DEFAULT_LOCATION = ResourceLocation.withDefaultNamespace("textures/entity/steve.png");

	public HumanoidMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		// Unlike the game, adds no head, elytra or held-item layers.
		super(context, model, shadowRadius);
	}

	@Override
	public ResourceLocation getTextureLocation(T entity) { return DEFAULT_LOCATION; }
}
