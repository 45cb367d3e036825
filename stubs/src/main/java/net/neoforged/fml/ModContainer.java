// Stand-in for NeoForge 21.1.
package net.neoforged.fml;

import net.neoforged.bus.api.*;

/** A loaded mod: its id and its own event bus. */
public class ModContainer {
	private final String modId;
	private final IEventBus eventBus;

	public ModContainer(String modId, IEventBus eventBus) {
		this.modId = modId;
		this.eventBus = eventBus;
	}

	public IEventBus getEventBus() {
		return eventBus;
	}
}
