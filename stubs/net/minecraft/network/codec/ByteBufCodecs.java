// Stand-in do Minecraft 1.21.1 (nenhum registro serve o jogo): codecs dos tipos simples sobre o ByteBuf do Netty.
package net.minecraft.network.codec;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

public final class ByteBufCodecs {
    public static final StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
    public static final StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    // Tamanho em bytes, depois o texto em UTF-8
    public static final StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buffer, text) -> {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        buffer.writeInt(bytes.length);
        buffer.writeBytes(bytes);
    }, buffer -> buffer.readCharSequence(buffer.readInt(), StandardCharsets.UTF_8).toString());
}
