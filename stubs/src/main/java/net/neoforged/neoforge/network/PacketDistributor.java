// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.network;

import io.netty.buffer.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.network.handling.*;
import net.neoforged.neoforge.network.registration.*;

/** Sends payloads through their codec to the client handler in the same process. */
public final class PacketDistributor {
	private PacketDistributor() {
	}

	/**
	 * NeoForge sends these payloads to the client, but here the client handler runs at once on
	 * this thread and is given the server player.
	 */
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		deliver(player, payload);
		for (CustomPacketPayload p : payloads) deliver(player, p);
	}

	@SuppressWarnings("unchecked")
	private static <T extends CustomPacketPayload> void deliver(ServerPlayer player, T payload) {
		PayloadRegistrar.Registration<T> reg = PayloadRegistrar.clientbound((CustomPacketPayload.Type<T>) payload.type());
		ByteBuf buf = Unpooled.buffer();
		try {
			reg.codec().encode(buf, payload);
			T received = reg.codec().decode(buf);
			IPayloadContext context = () -> (Player) player;
			reg.handler().handle(received, context);
		} finally {
			buf.release();
		}
	}
}
