// Stand-in do Minecraft 1.21.1 (nenhum registro serve o jogo): um pacote de mod, identificado pelo seu tipo.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.ResourceLocation;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    record Type<T extends CustomPacketPayload>(ResourceLocation id) {
    }
}
