// Stand-in for NeoForge 21.1.
package net.neoforged.fml.event;

/** An event fired on a mod's own bus. */
public interface IModBusEvent {
}
