// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.renderer.entity;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.world.entity.*;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
	EntityRenderer<T> create(Context context);

	class Context {
		private final EntityRenderDispatcher entityRenderDispatcher;
		private final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers;

		public Context(EntityRenderDispatcher entityRenderDispatcher, Map<ModelLayerLocation, Supplier<LayerDefinition>> layers) {
			this.entityRenderDispatcher = entityRenderDispatcher;
			this.layers = layers;
		}

		public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

		public ModelPart bakeLayer(ModelLayerLocation layer) {
			Supplier<LayerDefinition> def = layers.get(layer);
			if (def == null) throw new IllegalArgumentException("No model for layer " + layer);
			// The supplier runs again on every bake here; the game calls it once per resource
			// reload.
			return def.get().bakeRoot();
		}
	}
}
