// Stand-in do Minecraft 1.21.1 (nenhum registro serve o jogo): um texto mostrado ao jogador.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static Component literal(String text) {
        return () -> text;
    }
}
