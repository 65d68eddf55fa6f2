package com.example.examplemod.jei;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.network.PullFromContainerPayload;
import com.example.examplemod.transfer.ContainerItemPuller;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mezz.jei.api.gui.IRecipeLayoutDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.gui.recipes.RecipeGuiLayouts;
import mezz.jei.gui.recipes.RecipeLayoutWithButtons;
import mezz.jei.gui.recipes.RecipesGui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Renderizador e ouvinte de eventos para o botão customizado de puxar itens
 * no painel de receitas do JEI. Usa reflexão em runtime para localizar
 * os layouts de receita exibidos na tela.
 */
@EventBusSubscriber(modid = "pullsenoughitems", value = Dist.CLIENT)
public class PullRecipeButtonOverlay {

    /**
     * Filled by the first successful lookup and reused; findRecipeLayoutsList uses the cached path
     * only when both fields are non-null.
     */
    private static Field layoutsField;
    private static Field recipeLayoutsListField;
    private static boolean reflectionAttempted = false;

    private static void initReflection() {
        // The lookup repeats on every call until both fields resolve; once both are found it never
        // runs again.
        if (reflectionAttempted && layoutsField != null && recipeLayoutsListField != null) return;
        reflectionAttempted = true;
        
        try {
            // 1. Achar o campo de layouts no RecipesGui
            for (Field f : getAllFields(RecipesGui.class)) {
                // Takes the first field whose type name contains "Layout", scanning the class's
                // own fields before its superclasses'.
                if (f.getType().getName().contains("RecipeGuiLayouts") || f.getType().getName().contains("Layout")) {
                    f.setAccessible(true);
                    layoutsField = f;
                    break;
                }
            }
            
            // 2. Dentro de RecipeGuiLayouts (ou seus herdeiros), achar o campo lista de receitas (que herda de List)
            for (Field f : getAllFields(RecipeGuiLayouts.class)) {
                // The first List-typed field in declaration order is treated as the list of recipe
                // layouts.
                if (List.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    recipeLayoutsListField = f;
                    break;
                }
            }
            
        } catch (Throwable t) {
            // A failure only leaves the fields null; findRecipeLayoutsList then falls back to
            // scanning the screen's fields.
            ExampleMod.LOGGER.error("Failed to initialize dynamic reflection for JEI overlay", t);
        }
    }

    @SubscribeEvent
    public static void onScreenRenderPost(ScreenEvent.Render.Post event) {
        Screen screen = event.getScreen();
        if (screen == null) return;
        
        if (isJeiRecipesScreen(screen)) {
            handleRecipesGuiOverlay(screen, event.getGuiGraphics(), event.getMouseX(), event.getMouseY(), false);
        }
    }

    @SubscribeEvent
    public static void onScreenMouseClicked(ScreenEvent.MouseButtonPressed.Pre event) {
        // Only the left button (0) is handled; other buttons reach the screen untouched.
        if (event.getButton() != 0) return;
        
        Screen screen = event.getScreen();
        if (screen == null) return;
        
        if (isJeiRecipesScreen(screen)) {
            // Mouse coordinates are truncated to ints for the half-open hover test.
            if (handleRecipesGuiOverlay(screen, null, (int) event.getMouseX(), (int) event.getMouseY(), true)) {
                // Clique tratado: cancela o evento para que a tela não o processe
                event.setCanceled(true);
            }
        }
    }

    private static boolean isJeiRecipesScreen(Screen screen) {
        if (screen == null) return false;
        // Matched by class-name substring, so any screen whose class name contains one of these
        // strings gets the overlay.
        String name = screen.getClass().getName();
        return name.contains("RecipesGui") || name.contains("RecipeGui") || name.contains("JEIScreen");
    }

    /**
     * Extrai dinamicamente o vetor de layouts da tela aberta, calcula as coordenadas dos
     * botões customizados de puxar itens e desenha o overlay ou trata o clique.
     */
    private static boolean handleRecipesGuiOverlay(Screen recipesGui, GuiGraphics guiGraphics, int mouseX, int mouseY, boolean isClick) {
        // Used both to draw (isClick false) and to handle clicks (isClick true, guiGraphics null);
        // returns true only when a click hits a pull button.
        initReflection();

        try {
            List<?> layoutsList = findRecipeLayoutsList(recipesGui);
            // An unresolved or empty list means nothing is drawn and the click is not consumed.
            if (layoutsList == null || layoutsList.isEmpty()) return false;
            
            // Itera por cópia para evitar ConcurrentModificationException
            Object[] layoutArray = layoutsList.toArray();
            for (Object item : layoutArray) {
                if (item == null) continue;
                
                IRecipeLayoutDrawable<?> recipeLayout = extractRecipeLayout(item);
                if (recipeLayout == null) continue;
                
                Rect2i layoutArea = recipeLayout.getRect();
                if (layoutArea == null) continue;

                // Pega o botão nativo do JEI para calcular a posição do nosso botão
                Rect2i relBtnArea = recipeLayout.getRecipeTransferButtonArea();
                
                // The transfer-button area is relative to the layout, so the layout origin is
                // added to get screen coordinates.
                int tx = relBtnArea != null ? relBtnArea.getX() + layoutArea.getX() : layoutArea.getX();
                int ty = relBtnArea != null ? relBtnArea.getY() + layoutArea.getY() : layoutArea.getY();
                int tw = relBtnArea != null ? relBtnArea.getWidth() : 0;
                int th = relBtnArea != null ? relBtnArea.getHeight() : 0;

                // Fallback example: a layout at (0,0) sized 150x60 gives a 13x13 button at
                // (135,45), 2 px in from the bottom-right corner.
                if (tw <= 0 || th <= 0) {
                    // Posição padrão no canto inferior direito quando a área do botão não é válida
                    tw = 13;
                    th = 13;
                    tx = layoutArea.getX() + layoutArea.getWidth() - tw - 2;
                    ty = layoutArea.getY() + layoutArea.getHeight() - th - 2;
                }

                // Verifica se o botão de transferência nativo está visível no layout atual
                boolean transferVisible = isTransferButtonVisible(item);
                
                // Posiciona o nosso botão ao lado do botão nativo ou no lugar dele
                int pullX = transferVisible ? tx + tw + 2 : tx;

                // Half-open bounds: with tx=100, tw=13 and the native button visible, pullX=115
                // and the button covers x 115..127, 2 px after the native one.
                boolean hovered = mouseX >= pullX && mouseX < pullX + tw 
                               && mouseY >= ty && mouseY < ty + th;

                if (!isClick && guiGraphics != null) {
                    guiGraphics.pose().pushPose();
                    guiGraphics.pose().translate(0, 0, 400.0f); // Se posiciona na frente dos painéis internos do JEI
                    
                    // Cores: Fundo azul se estiver em hover, ou cinza escuro caso contrário
                    int bgColor = hovered ? 0xFF4A80D4 : 0xFF2D2D2D;
                    guiGraphics.fill(pullX, ty, pullX + tw, ty + th, bgColor);
                    guiGraphics.renderOutline(pullX, ty, tw, th, 0xFFFFFFFF);
                    
                    // Letra "P" identificando o botão
                    Font font = Minecraft.getInstance().font;
                    // Fixed offset from the button corner; it does not follow tw or th.
                    guiGraphics.drawString(font, "P", pullX + 4, ty + 3, 0xFFFFFF, false);
                    
                    if (hovered) {
                        guiGraphics.renderTooltip(font, Component.literal("Puxar itens do baú aberto (Shift = Puxar Tudo)"), mouseX, mouseY);
                    }
                    // popPose balances pushPose so the z offset does not carry into later
                    // rendering.
                    guiGraphics.pose().popPose();
                }

                // Only the first layout under the cursor triggers a pull; the remaining layouts
                // are skipped.
                if (isClick && hovered) {
                    triggerPull(recipeLayout.getRecipeSlotsView());
                    return true;
                }
            }
        } catch (Throwable e) {
            // Any failure while reading JEI objects skips the remaining layouts and leaves the
            // click unconsumed.
            return false;
        }
        
        return false;
    }

    /**
     * Localiza por reflexão a lista de layouts de receita da tela aberta.
     */
    private static List<?> findRecipeLayoutsList(Screen screen) {
        if (screen == null) return null;
        
        // The cached path returns only a non-empty list; otherwise the scan below runs.
        if (layoutsField != null && recipeLayoutsListField != null) {
            try {
                Object guiLayouts = layoutsField.get(screen);
                if (guiLayouts != null) {
                    List<?> list = (List<?>) recipeLayoutsListField.get(guiLayouts);
                    if (list != null && !list.isEmpty()) return list;
                }
            } catch (Throwable ignored) {}
        }

        // Fallback: varre os campos da tela caso os campos em cache não resolvam a lista
        for (Field f : getAllFields(screen.getClass())) {
            try {
                f.setAccessible(true);
                Object val = f.get(screen);
                if (val == null) continue;
                String typeName = val.getClass().getName();
                // Chosen by the runtime class of the value, not the declared field type as in
                // initReflection.
                if (typeName.contains("RecipeGuiLayouts") || typeName.contains("Layout")) {
                    List<?> list = findListInObject(val);
                    if (list != null && !list.isEmpty()) return list;
                }
            } catch (Throwable ignored) {}
        }
        return null;
    }

    private static List<?> findListInObject(Object obj) {
        if (obj == null) return null;
        for (Field f : getAllFields(obj.getClass())) {
            try {
                f.setAccessible(true);
                Object val = f.get(obj);
                // The first non-empty List wins; empty lists are skipped rather than returned.
                if (val instanceof List<?> list && !list.isEmpty()) {
                    return list;
                }
            } catch (Throwable ignored) {}
        }
        return null;
    }

    private static List<Field> getAllFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        Class<?> current = clazz;
        // Subclass fields come first; Object's fields are excluded, static fields included.
        while (current != null && current != Object.class) {
            Collections.addAll(fields, current.getDeclaredFields());
            current = current.getSuperclass();
        }
        return fields;
    }

    /**
     * Obtém o layout de receita de um item da lista, que pode ser um
     * RecipeLayoutWithButtons ou outro objeto que contenha o layout.
     */
    private static IRecipeLayoutDrawable<?> extractRecipeLayout(Object item) {
        if (item == null) return null;
        // Direct path for JEI's own wrapper; the scans below run only for other item types.
        if (item instanceof RecipeLayoutWithButtons<?> rwb) {
            return rwb.recipeLayout();
        }
        
        // Fallback adaptativo por inspeção de campos de instância
        for (Field f : getAllFields(item.getClass())) {
            try {
                f.setAccessible(true);
                Object val = f.get(item);
                if (val instanceof IRecipeLayoutDrawable<?> layout) {
                    return layout;
                }
            } catch (Throwable ignored) {}
        }
        
        // Fallback secundário por inspeção de métodos getters
        for (Method m : item.getClass().getDeclaredMethods()) {
            try {
                if (IRecipeLayoutDrawable.class.isAssignableFrom(m.getReturnType()) && m.getParameterCount() == 0) {
                    m.setAccessible(true);
                    return (IRecipeLayoutDrawable<?>) m.invoke(item);
                }
            } catch (Throwable ignored) {}
        }
        return null;
    }

    /**
     * Consulta de forma adaptativa se o botão nativo de transferência do JEI está visível.
     */
    private static boolean isTransferButtonVisible(Object item) {
        if (item == null) return false;
        if (item instanceof RecipeLayoutWithButtons<?> rwb) {
            // A missing button counts as not visible, which places the pull button where the
            // native one would be.
            return rwb.transferButton() != null && rwb.transferButton().isVisible();
        }
        
        try {
            for (Field f : getAllFields(item.getClass())) {
                if (f.getType().getName().contains("RecipeTransferButton") || f.getType().getName().contains("Transfer")) {
                    f.setAccessible(true);
                    Object btn = f.get(item);
                    if (btn != null) {
                        // getMethod finds only public isVisible methods; any lookup or invocation
                        // failure counts as not visible.
                        Method visMethod = btn.getClass().getMethod("isVisible");
                        visMethod.setAccessible(true);
                        return (boolean) visMethod.invoke(btn);
                    }
                }
            }
        } catch (Throwable ignored) {}
        return false;
    }

    /**
     * Extrai os itens exigidos pela receita e envia um pacote de rede
     * ao servidor pedindo para puxá-los.
     */
    private static void triggerPull(IRecipeSlotsView slotsView) {
        if (slotsView == null) return;
        
        List<ItemStack> requiredItems = ContainerItemPuller.extractRequiredItems(slotsView);
        // No required items means no packet is sent.
        if (requiredItems.isEmpty()) return;

        // Shift is read at click time and sent with the packet; the tooltip ties Shift to pulling
        // everything.
        boolean isShiftDown = Screen.hasShiftDown();
        try {
            PacketDistributor.sendToServer(new PullFromContainerPayload(requiredItems, isShiftDown));
        } catch (Throwable t) {
            // A send failure is only logged; the click is still consumed.
            ExampleMod.LOGGER.error("Failed to send PullFromContainerPayload to server", t);
        }
    }
}
