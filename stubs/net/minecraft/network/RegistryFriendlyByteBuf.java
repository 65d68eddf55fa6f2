// Stand-in do Minecraft 1.21.1 (nenhum registro serve o jogo): o buffer de rede dos pacotes de jogo.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
