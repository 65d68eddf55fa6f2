/*
 * Shows one timed text banner centered near the top of the screen. showMessage stores the text,
 * color and a 60-tick countdown, the client tick handler counts down and clears the text at zero,
 * and both render hooks call the same drawing method. The GUI hook skips drawing while a screen is
 * open, leaving that case to the screen hook. A new message replaces the current one and restarts
 * the countdown.
 */
package com.example.examplemod.jei;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

@EventBusSubscriber(modid = "pullsenoughitems", value = Dist.CLIENT)
public class TopNotificationOverlay {

    /**
     * Shared by all handlers: nothing is drawn while this is null or displayTicks is zero.
     */
    private static Component currentMessage = null;
    private static int displayTicks = 0;
    /**
     * Only the low 24 bits are used; the alpha byte is rebuilt each frame from the remaining
     * ticks.
     */
    private static int colorHex = 0xFFFFFF;

    // Exibe a mensagem no topo da tela por 60 ticks
    public static void showMessage(String text, int color) {
        currentMessage = Component.literal(text);
        displayTicks = 60;
        colorHex = color;
    }

    @SubscribeEvent
    public static void onRenderScreenPost(ScreenEvent.Render.Post event) {
        drawTopNotification(event.getGuiGraphics());
    }

    @SubscribeEvent
    public static void onRenderGuiPost(RenderGuiEvent.Post event) {
        // Renderiza aqui apenas quando nenhuma tela está aberta; com tela aberta o ScreenEvent já desenha
        if (Minecraft.getInstance().screen == null) {
            drawTopNotification(event.getGuiGraphics());
        }
    }

    private static void drawTopNotification(GuiGraphics guiGraphics) {
        if (currentMessage == null || displayTicks <= 0) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        if (mc.options.hideGui) return;

        Font font = mc.font;
        int screenWidth = mc.getWindow().getGuiScaledWidth();
        int textWidth = font.width(currentMessage);
        
        int padX = 10;
        int padY = 5;
        int boxWidth = textWidth + padX * 2;
        int boxHeight = font.lineHeight + padY * 2;
        
        // Centering example: a 320-wide screen with 100-pixel text gives a 120-wide box at x =
        // 100.
        int boxX = (screenWidth - boxWidth) / 2;
        int boxY = 10; // Posicionamento fixo no topo
        
        // Fade-out que desvanece o texto nos 10 ticks finais
        float alpha = 1.0f;
        // With 5 ticks left, alpha is 0.5, so alphaBits becomes 127 << 24. Zero ticks never
        // reaches this point because of the early return.
        if (displayTicks < 10) {
            alpha = displayTicks / 10.0f;
        }
        
        int alphaBits = ((int) (alpha * 255.0f)) << 24;
        int bgBoxColor = 0xEE111111; // leve semi-transparencia
        int borderBoxColor = 0xAAFFFFFF;
        // The mask drops any alpha the caller passed, so the fade alone sets opacity.
        int textColor = (colorHex & 0x00FFFFFF) | alphaBits;

        guiGraphics.pose().pushPose();
        // Ordem de profundidade superior ao overlay do botão no JEI (z > 400)
        guiGraphics.pose().translate(0, 0, 500.0f);

        guiGraphics.fill(boxX, boxY, boxX + boxWidth, boxY + boxHeight, bgBoxColor);
        guiGraphics.renderOutline(boxX, boxY, boxWidth, boxHeight, borderBoxColor);
        
        // Desenha o texto com sombra
        guiGraphics.drawString(font, currentMessage, boxX + padX, boxY + padY, textColor, true);

        guiGraphics.pose().popPose();
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        if (displayTicks > 0) {
            displayTicks--;
            // Clearing the message here keeps later render calls returning early until showMessage
            // is called again.
            if (displayTicks == 0) {
                currentMessage = null;
            }
        }
    }
}
