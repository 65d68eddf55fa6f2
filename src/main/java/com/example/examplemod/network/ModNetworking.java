/*
 * Registers the mod's two custom payloads under protocol version "1": item-pull requests travel
 * from client to server, and notifications travel from server to client. Each handler defers its
 * work through enqueueWork, so the pull and the overlay update run on the game thread rather than
 * the network thread. register has to be wired to the payload registration event before either
 * packet can be sent or received.
 */
package com.example.examplemod.network;

import com.example.examplemod.jei.TopNotificationOverlay;
import com.example.examplemod.transfer.ContainerItemPuller;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ModNetworking {
    public static void register(RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar("1");

        registrar.playToServer(
                PullFromContainerPayload.TYPE,
                PullFromContainerPayload.STREAM_CODEC,
                ModNetworking::handlePullFromContainer
        );

        registrar.playToClient(
                ClientboundNotificationPayload.TYPE,
                ClientboundNotificationPayload.STREAM_CODEC,
                ModNetworking::handleNotification
        );
    }

    private static void handlePullFromContainer(PullFromContainerPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            // The pattern check skips the request unless the context player is a server-side
            // player, so the puller only ever receives a ServerPlayer.
            if (player instanceof ServerPlayer serverPlayer) {
                ContainerItemPuller.pullItemsOnServer(serverPlayer, payload.requiredItems(), payload.maxTransfer());
            }
        });
    }

    private static void handleNotification(ClientboundNotificationPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            TopNotificationOverlay.showMessage(payload.message(), payload.color());
        });
    }
}
