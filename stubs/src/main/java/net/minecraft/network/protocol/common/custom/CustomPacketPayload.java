// Stand-in for Minecraft 1.21.1.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.*;

/** A mod network payload, identified by its {@link Type}. */
public interface CustomPacketPayload {
	Type<? extends CustomPacketPayload> type();

	/** The id a payload is registered and sent under. */
	record Type<T extends CustomPacketPayload>(ResourceLocation id) {
	}
}
