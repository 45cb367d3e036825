// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;
import net.neoforged.neoforge.client.gui.GuiLayerManager.*;

/** Adds HUD layers relative to the ones already there. */
public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
	private final List<NamedLayer> layers;

	public RegisterGuiLayersEvent(List<NamedLayer> layers) {
		this.layers = layers;
	}

	public void registerBelow(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) {
		register(indexOf(other), id, layer);
	}

	public void registerAboveAll(ResourceLocation id, LayeredDraw.Layer layer) {
		register(layers.size(), id, layer);
	}

	private int indexOf(ResourceLocation id) {
		for (int i = 0; i < layers.size(); i++) if (layers.get(i).name().equals(id)) return i;
		throw new IllegalArgumentException("Attempted to order against an unregistered layer: " + id);
	}

	private void register(int index, ResourceLocation id, LayeredDraw.Layer layer) {
		for (NamedLayer l : layers) if (l.name().equals(id)) throw new IllegalArgumentException("Layer already registered: " + id);
		layers.add(index, new NamedLayer(id, layer));
	}
}
