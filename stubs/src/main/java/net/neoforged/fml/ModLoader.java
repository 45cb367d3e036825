// Stand-in for NeoForge 21.1.
package net.neoforged.fml;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.registries.*;

/** Loads mods once per process: vanilla content, each @Mod class, then the registration events. */
public final class ModLoader {
	private static final List<ModContainer> MODS = new ArrayList<>();
	private static Dist dist;

	private ModLoader() {
	}

	public static synchronized void load(Dist side, Class<?>... modClasses) {
		if (dist != null) return;
		dist = side;
		net.minecraft.server.Bootstrap.bootStrap();
		for (Class<?> modClass : modClasses) {
			Mod mod = modClass.getAnnotation(Mod.class);
			if (mod == null || !List.of(mod.dist()).contains(side)) continue;
			IEventBus bus = BusBuilder.builder().build();
			ModContainer container = new ModContainer(mod.value(), bus);
			try {
				// Only a public constructor taking an IEventBus and a ModContainer is found here;
				// NeoForge also accepts mod constructors that ask for other values, such as the
				// Dist.
				modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(bus, container);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Failed to construct mod " + modClass.getName(), e);
			}
			MODS.add(container);
		}
		for (Registry<?> registry : BuiltInRegistries.REGISTRIES) postModEvent(new RegisterEvent(registry.key(), registry));
		postModEvent(new EntityAttributeCreationEvent());
		postModEvent(new RegisterPayloadHandlersEvent());
	}

	/** Fires an event on every mod's bus. */
	public static void postModEvent(Event event) {
		for (ModContainer mod : MODS) mod.getEventBus().post(event);
	}
}
