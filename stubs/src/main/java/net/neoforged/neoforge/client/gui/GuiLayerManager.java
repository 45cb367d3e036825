// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.client.gui;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.resources.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.client.event.*;

/** The HUD layers, named and in drawing order. */
public class GuiLayerManager {
	public record NamedLayer(ResourceLocation name, LayeredDraw.Layer layer) {
	}

	private final List<NamedLayer> layers = new ArrayList<>();

	public GuiLayerManager add(ResourceLocation name, LayeredDraw.Layer layer) {
		layers.add(new NamedLayer(name, layer));
		return this;
	}

	public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
		// This only draws each layer in turn, while NeoForge also posts RenderGuiEvent and
		// RenderGuiLayerEvent, whose Pre events can stop drawing.
		for (NamedLayer l : layers) l.layer().render(guiGraphics, deltaTracker);
	}

	/** Host: the names in drawing order. */
	public List<ResourceLocation> names() { return layers.stream().map(NamedLayer::name).toList(); }

	public void initModdedLayers() { ModLoader.postModEvent(new RegisterGuiLayersEvent(layers)); }
}
