// Stand-in do Minecraft 1.21.1 (nenhum registro serve o jogo): uma tela do jogo.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;

public abstract class Screen {
    /**
     * This reads the host's flag. Minecraft asks the keyboard whether either Shift key is down.
     */
    public static boolean hasShiftDown() {
        return Minecraft.getInstance().getWindow().shiftDown;
    }
}
