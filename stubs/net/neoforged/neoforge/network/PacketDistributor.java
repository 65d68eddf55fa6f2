// Stand-in do NeoForge (nenhum registro o serve aqui): cliente e servidor rodam no mesmo processo, então cada pacote
// é escrito em bytes com o codec registrado para o seu tipo e direção, lido de novo, e a cópia lida vai ao tratador.
package net.neoforged.neoforge.network;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    // Uma só thread aqui: o trabalho enfileirado roda na hora
    private record Context(Player player) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            task.run();
            return CompletableFuture.completedFuture(null);
        }
    }

    // Do cliente ao servidor, como o jogador local
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(PayloadRegistrar.TO_SERVER, Minecraft.getInstance().player, payload);
        for (CustomPacketPayload other : payloads) deliver(PayloadRegistrar.TO_SERVER, Minecraft.getInstance().player, other);
    }

    // Do servidor ao cliente desse jogador
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(PayloadRegistrar.TO_CLIENT, player, payload);
        for (CustomPacketPayload other : payloads) deliver(PayloadRegistrar.TO_CLIENT, player, other);
    }

    @SuppressWarnings("unchecked")
    private static void deliver(Map<CustomPacketPayload.Type<?>, PayloadRegistrar.Registration<?>> registry, Player player, CustomPacketPayload payload) {
        var registration = (PayloadRegistrar.Registration<CustomPacketPayload>) registry.get(payload.type());
        if (registration == null) {
            throw new UnsupportedOperationException("Payload " + payload.type().id() + " is not registered for this direction");
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        registration.codec().encode(buffer, payload);
        registration.handler().accept(registration.codec().decode(buffer), new Context(player));
    }
}
