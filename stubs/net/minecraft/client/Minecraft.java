// Stand-in do Minecraft 1.21.1 (nenhum registro serve o jogo): o cliente, com a tela aberta, a janela e o jogador local.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public final Options options = new Options();
    private final Window window = new Window();
    public Screen screen;
    // O jogador local; cliente e servidor rodam juntos aqui, então é o mesmo objeto do servidor
    public ServerPlayer player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }

    public static class Options {
        public boolean hideGui;
    }

    // Uma janela de 1280x720 em escala 3 da interface; o host marca o Shift pressionado
    public static class Window {
        public boolean shiftDown;

        /**
         * Fixed here. In Minecraft these follow the window size and the GUI scale.
         */
        public int getGuiScaledWidth() {
            return 427;
        }

        public int getGuiScaledHeight() {
            return 240;
        }
    }
}
