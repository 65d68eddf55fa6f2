// Stand-in do Minecraft 1.21.1 (nenhum registro serve o jogo): a fonte da interface, medida com uma fonte do java.awt.
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;
    final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);
    private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(awtFont);

    public int width(String text) {
        return metrics.stringWidth(text);
    }

    public int width(Component text) {
        return width(text.getString());
    }
}
