// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.*;

/** Where a payload is handled: for the player it concerns. */
public interface IPayloadContext {
	Player player();
}
