// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.*;

/** A client tick, on the game bus. */
public abstract class ClientTickEvent extends Event {
	public static class Post extends ClientTickEvent {
	}
}
