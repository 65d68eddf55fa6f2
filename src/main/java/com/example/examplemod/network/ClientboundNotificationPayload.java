/*
 * Carries a text message and an int color from server to client. The composite codec writes the
 * two record components in order and rebuilds the record through its canonical constructor, while
 * the payload identifies itself by a fixed namespaced id.
 */
package com.example.examplemod.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ClientboundNotificationPayload(String message, int color) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ClientboundNotificationPayload> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("pullsenoughitems", "top_notification"));

    /**
     * The codec order fixes the wire layout, a UTF-8 string then an int, so both sides must read
     * it identically.
     */
    public static final StreamCodec<FriendlyByteBuf, ClientboundNotificationPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, ClientboundNotificationPayload::message,
            ByteBufCodecs.INT, ClientboundNotificationPayload::color,
            ClientboundNotificationPayload::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
