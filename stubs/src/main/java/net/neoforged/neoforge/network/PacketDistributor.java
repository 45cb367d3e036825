// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Sends payloads through their codec to the client handler in the same process. */
public final class PacketDistributor {
	private PacketDistributor() {
	}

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
