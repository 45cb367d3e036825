/*
 * Defines two server-to-client payloads and registers their client-side handlers. The sanity
 * payload carries one float, while the jumpscare payload carries no data at all. Registration
 * binds each payload type to its codec and to a ClientSanity call, so arriving packets are decoded
 * and handed straight to the client.
 */
package com.valreria.closingtime.network;

import com.valreria.closingtime.ClosingTime;
import com.valreria.closingtime.client.ClientSanity;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Server → client payloads: the sanity value for the HUD and the jumpscare trigger.
 */
public final class ModNetwork {

    /** Server → client sanity value, 0–100. Sent only when the value actually moves. */
    public record SanityPayload(float sanity) implements CustomPacketPayload {
        public static final Type<SanityPayload> TYPE =
                new Type<>(ClosingTime.id("sanity"));
        /**
         * Writes the float through the sanity accessor and rebuilds the record with the
         * constructor; the codec does no range check, so the sender must keep the value within
         * 0–100.
         */
        public static final StreamCodec<ByteBuf, SanityPayload> CODEC =
                StreamCodec.composite(ByteBufCodecs.FLOAT, SanityPayload::sanity, SanityPayload::new);

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /** Server → client: trigger the full-screen jump-scare overlay. */
    public record JumpscarePayload() implements CustomPacketPayload {
        public static final Type<JumpscarePayload> TYPE =
                new Type<>(ClosingTime.id("jumpscare"));
        /**
         * A unit codec writes no bytes, and decoding always yields this one shared instance.
         */
        public static final StreamCodec<ByteBuf, JumpscarePayload> CODEC =
                StreamCodec.unit(new JumpscarePayload());

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    private ModNetwork() {
    }

    public static void register(final RegisterPayloadHandlersEvent event) {
        // Both payloads below are registered under this single version string.
        final PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(SanityPayload.TYPE, SanityPayload.CODEC,
                (payload, ctx) -> ClientSanity.set(payload.sanity()));
        registrar.playToClient(JumpscarePayload.TYPE, JumpscarePayload.CODEC,
                (payload, ctx) -> ClientSanity.jumpscare());
    }
}
