// Stand-in do renderizador do Minecraft 1.21.1 (nenhum registro serve o jogo): desenha num java.awt.image sem janela,
// para que um quadro possa ser salvo e visto, e guarda os textos que desenhou, na ordem do desenho.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record Text(String text, int x, int y, int color) {
    }

    private final BufferedImage image;
    private final Graphics2D graphics;
    private final int guiWidth;
    private final PoseStack pose = new PoseStack();
    public final List<Text> texts = new ArrayList<>();

    public GuiGraphics(int guiWidth, int guiHeight, int scale) {
        this.guiWidth = guiWidth;
        image = new BufferedImage(guiWidth * scale, guiHeight * scale, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.scale(scale, scale);
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public BufferedImage image() {
        return image;
    }

    public PoseStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        float[] offset = pose.last();
        graphics.setColor(new Color(color, true));
        // Only the pose's translation is applied, truncated to whole pixels; the game applies the
        // whole pose matrix, so scaling or rotation has no effect here.
        graphics.fillRect(Math.min(x1, x2) + (int) offset[0], Math.min(y1, y2) + (int) offset[1], Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        fill(x, y, x + width, y + 1, color);
        fill(x, y + height - 1, x + width, y + height, color);
        fill(x, y + 1, x + 1, y + height - 1, color);
        fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        // Sem bits de alfa, o texto sai opaco, como no jogo
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        if (dropShadow) draw(font, text, x + 1, y + 1, (color & 0xFCFCFC) >> 2 | color & 0xFF000000);
        draw(font, text, x, y, color);
        texts.add(new Text(text, x, y, color));
        return x + font.width(text) + (dropShadow ? 1 : 0);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    // Caixa ao lado do mouse, virada para a esquerda quando não cabe na tela
    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        int width = font.width(text);
        int x = mouseX + 12 + width > guiWidth ? Math.max(mouseX - 16 - width, 4) : mouseX + 12;
        int y = mouseY - 12;
        // A flat background and a one-colour outline, where the game draws a gradient border.
        fill(x - 3, y - 3, x + width + 3, y + font.lineHeight + 3, 0xF0100010);
        renderOutline(x - 3, y - 3, width + 6, font.lineHeight + 6, 0x505000FF);
        drawString(font, text, x, y, 0xFFFFFF, true);
    }

    private void draw(Font font, String text, int x, int y, int color) {
        float[] offset = pose.last();
        graphics.setFont(font.awtFont);
        graphics.setColor(new Color(color, true));
        graphics.drawString(text, x + offset[0], y + offset[1] + font.lineHeight - 2);
    }
}
