// Stand-in for NeoForge 21.1.
package net.neoforged.neoforge.network.registration;

import java.util.*;
import io.netty.buffer.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.neoforged.neoforge.network.handling.*;

/** Registers payload types with their codec and handler. */
public class PayloadRegistrar {
	/** A payload type's codec and its client handler. */
	public record Registration<T extends CustomPacketPayload>(StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
	}

	private static final Map<CustomPacketPayload.Type<?>, Registration<?>> CLIENTBOUND = new HashMap<>();
	private final String version;

	/**
	 * The version is kept but never compared, whereas NeoForge checks it against the other side's
	 * when a connection is made.
	 */
	public PayloadRegistrar(String version) {
		this.version = version;
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
			StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
		if (CLIENTBOUND.putIfAbsent(type, new Registration<>(codec, handler)) != null) {
			throw new IllegalStateException("Payload " + type.id() + " is already registered");
		}
		return this;
	}

	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> Registration<T> clientbound(CustomPacketPayload.Type<T> type) {
		Registration<T> reg = (Registration<T>) CLIENTBOUND.get(type);
		if (reg == null) throw new IllegalStateException("Unregistered payload " + type.id());
		return reg;
	}
}
