// Stand-in do Minecraft 1.21.1 (nenhum registro serve o jogo): o buffer de rede do jogo, sobre um ByteBuf do Netty.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.WrappedByteBuf;

public class FriendlyByteBuf extends WrappedByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
