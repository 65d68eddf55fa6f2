// Stand-in do NeoForge (nenhum registro o serve aqui): guarda o codec e o tratador de cada pacote, por direção.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Keeps one codec and handler per payload type in a static map for each direction, which
 * PacketDistributor reads to deliver packets.
 */
public class PayloadRegistrar {
    public record Registration<T>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
    }

    public static final Map<CustomPacketPayload.Type<?>, Registration<?>> TO_SERVER = new HashMap<>();
    public static final Map<CustomPacketPayload.Type<?>, Registration<?>> TO_CLIENT = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        TO_SERVER.put(type, new Registration<>(codec, handler));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        TO_CLIENT.put(type, new Registration<>(codec, handler));
        return this;
    }
}
