// Stand-in do host que nenhum registro serve (o jogo, o carregador do NeoForge e o JEI): faz a parte deles e nada mais.
// Carrega o mod pelas suas entradas, abre um baú, mostra uma receita e clica como um jogador; tudo o que imprime
// vem do código do mod, pela ida e volta de rede do stand-in.
package host;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.imageio.ImageIO;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.ExampleModClient;
import com.example.examplemod.jei.JeiAddonPlugin;
import com.example.examplemod.jei.PullRecipeButtonOverlay;
import com.example.examplemod.jei.TopNotificationOverlay;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.transfer.IUniversalRecipeTransferHandler;
import mezz.jei.api.runtime.IJeiRuntime;
import mezz.jei.gui.recipes.RecipeGuiLayouts;
import mezz.jei.gui.recipes.RecipeLayoutWithButtons;
import mezz.jei.gui.recipes.RecipeTransferButton;
import mezz.jei.gui.recipes.RecipesGui;
import mezz.jei.library.gui.ingredients.RecipeSlot;
import mezz.jei.library.gui.recipes.RecipeLayout;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class GameHost {
    public static final Item OAK_PLANKS = new Item("minecraft:oak_planks", "Oak Planks");
    public static final Item STICK = new Item("minecraft:stick", "Stick");
    public static final Item WOODEN_PICKAXE = new Item("minecraft:wooden_pickaxe", "Wooden Pickaxe");

    public final IEventBus gameBus = BusBuilder.builder().build();
    public IUniversalRecipeTransferHandler<AbstractContainerMenu> transferHandler;
    private final List<RecipeLayoutWithButtons<?>> shownRecipes = new ArrayList<>();

    // 1. Carga e 2. JEI: o que o carregador e o JEI fazem ao iniciar o jogo
    @SuppressWarnings("unchecked")
    public GameHost() throws IOException {
        String modId = ExampleMod.class.getAnnotation(Mod.class).value();
        try (InputStream toml = GameHost.class.getResourceAsStream("/META-INF/neoforge.mods.toml")) {
            // NeoForge parses mods.toml as TOML; here the file only has to contain the text
            // modId="<id>" somewhere.
            if (toml == null || !new String(toml.readAllBytes(), StandardCharsets.UTF_8).contains("modId=\"" + modId + "\"")) {
                throw new IllegalStateException("No neoforge.mods.toml declares " + modId);
            }
        }
        IEventBus modBus = BusBuilder.builder().build();
        new ExampleMod(modBus);
        new ExampleModClient();
        modBus.post(new RegisterPayloadHandlersEvent());
        gameBus.register(PullRecipeButtonOverlay.class);
        gameBus.register(TopNotificationOverlay.class);

        JeiAddonPlugin plugin = new JeiAddonPlugin();
        // Only the last handler the plugin registers is kept, and it is cast to the universal kind
        // without a check.
        plugin.registerRecipeTransferHandlers(handler -> transferHandler = (IUniversalRecipeTransferHandler<AbstractContainerMenu>) handler);
        // The runtime handed over overrides no method, where JEI passes its live runtime.
        plugin.onRuntimeAvailable(new IJeiRuntime() {
        });
        Minecraft.getInstance().screen = null;
        Minecraft.getInstance().getWindow().shiftDown = false;
    }

    // 3. Mundo: um jogador com um baú aberto (os 27 espaços do baú, depois os 36 do jogador)
    public static ServerPlayer playerWithChestOpen(ItemStack... chestItems) {
        ServerPlayer player = new ServerPlayer();
        SimpleContainer chest = new SimpleContainer(27);
        for (int i = 0; i < chestItems.length; i++) chest.setItem(i, chestItems[i]);
        player.containerMenu = new ChestMenu(player.getInventory(), chest);
        Minecraft.getInstance().player = player;
        return player;
    }

    // Uma receita como o JEI a mostra: um item por espaço de entrada, e o resultado
    public static RecipeLayout<Object> recipe(Rect2i transferButtonArea, Item... inputs) {
        List<RecipeSlot> slots = new ArrayList<>();
        for (Item input : inputs) slots.add(new RecipeSlot(RecipeIngredientRole.INPUT, List.of(new ItemStack(input, 1))));
        slots.add(new RecipeSlot(RecipeIngredientRole.OUTPUT, List.of(new ItemStack(WOODEN_PICKAXE, 1))));
        return new RecipeLayout<>(new Rect2i(140, 60, 130, 70), transferButtonArea, slots);
    }

    // A tela de receitas do JEI mostrando essa receita
    public void showRecipe(RecipeLayout<?> recipe, boolean transferButtonVisible) {
        shownRecipes.clear();
        shownRecipes.add(new RecipeLayoutWithButtons<>(recipe, new RecipeTransferButton(transferButtonVisible)));
        Minecraft.getInstance().screen = new RecipesGui(new RecipeGuiLayouts(shownRecipes));
    }

    // Um quadro: o HUD, depois a tela aberta e o evento que o mod escuta depois dela
    public GuiGraphics renderFrame(int mouseX, int mouseY) {
        Minecraft mc = Minecraft.getInstance();
        int width = mc.getWindow().getGuiScaledWidth(), height = mc.getWindow().getGuiScaledHeight();
        // The GUI scale is fixed at 3 here, where the game takes it from the window and the
        // options.
        GuiGraphics graphics = new GuiGraphics(width, height, 3);
        gameBus.post(new RenderGuiEvent.Post(graphics));
        if (mc.screen != null) {
            graphics.fill(0, 0, width, height, 0xC0101010);
            // Recipes are drawn as grey boxes listing item names one per line, instead of JEI's
            // slot icons and background.
            for (RecipeLayoutWithButtons<?> shown : shownRecipes) {
                Rect2i rect = shown.recipeLayout().getRect();
                graphics.fill(rect.getX(), rect.getY(), rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight(), 0xFFC6C6C6);
                int line = rect.getY() + 4;
                for (RecipeIngredientRole role : RecipeIngredientRole.values()) {
                    for (var slot : shown.recipeLayout().getRecipeSlotsView().getSlotViews(role)) {
                        graphics.drawString(mc.font, (role == RecipeIngredientRole.OUTPUT ? "= " : "") + slot.getDisplayedItemStack().orElseThrow().getHoverName().getString(), rect.getX() + 4, line, 0x404040, false);
                        line += 10;
                    }
                }
                Rect2i button = shown.recipeLayout().getRecipeTransferButtonArea();
                if (shown.transferButton().isVisible() && button != null) {
                    int x = rect.getX() + button.getX(), y = rect.getY() + button.getY();
                    graphics.fill(x, y, x + button.getWidth(), y + button.getHeight(), 0xFF8B8B8B);
                    graphics.drawString(mc.font, "+", x + 4, y + 2, 0xFFFFFF, false);
                }
            }
            gameBus.post(new ScreenEvent.Render.Post(mc.screen, graphics, mouseX, mouseY));
        }
        return graphics;
    }

    // Um clique na tela aberta; true quando algum ouvinte o consumiu
    public boolean click(double mouseX, double mouseY, int button) {
        // Nothing else receives the click: when no listener cancels the event, no screen handles
        // it as it would in the game.
        return gameBus.post(new ScreenEvent.MouseButtonPressed.Pre(Minecraft.getInstance().screen, mouseX, mouseY, button)).isCanceled();
    }

    public void tick() {
        // Only the Post event is fired, and only when called; the game fires it every client tick,
        // twenty per second, so 60 calls match three seconds.
        gameBus.post(new ClientTickEvent.Post());
    }

    // O texto desenhado na faixa do topo da tela
    public static Optional<GuiGraphics.Text> topMessage(GuiGraphics frame) {
        return frame.texts.stream().filter(text -> text.y() < 20).findFirst();
    }

    // Onde o "P" foi desenhado
    public static Optional<GuiGraphics.Text> pullButton(GuiGraphics frame) {
        return frame.texts.stream().filter(text -> text.text().equals("P")).findFirst();
    }

    public static List<ItemStack> contents(Container container) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < container.getContainerSize(); i++) {
            if (!container.getItem(i).isEmpty()) stacks.add(container.getItem(i));
        }
        return stacks;
    }

    private void printState(ServerPlayer player) {
        System.out.println("   inventory: " + contents(player.getInventory()));
        System.out.println("   chest:     " + contents(player.containerMenu.slots.getFirst().container));
        System.out.println("   top of the screen: " + topMessage(renderFrame(0, 0)).map(GuiGraphics.Text::text).orElse("(nothing)"));
    }

    public static void main(String[] args) throws IOException {
        System.out.println("1. Load: the mod's bus and the game's bus, ExampleMod, ExampleModClient, the payloads, the overlays");
        GameHost host = new GameHost();

        System.out.println("2. JEI: " + JeiAddonPlugin.PLUGIN_UID + " registered " + host.transferHandler.getClass().getSimpleName()
                + " for " + host.transferHandler.getContainerClass().getSimpleName() + "; runtime kept: " + (JeiAddonPlugin.getJeiRuntime() != null));

        ServerPlayer player = playerWithChestOpen(new ItemStack(OAK_PLANKS, 10), new ItemStack(STICK, 4));
        RecipeLayout<Object> recipe = recipe(new Rect2i(100, 54, 13, 13), OAK_PLANKS, OAK_PLANKS, OAK_PLANKS, STICK, STICK);
        System.out.println("3. World: a chest open with 10 Oak Planks and 4 Sticks; the recipe needs 3 Oak Planks and 2 Sticks");

        System.out.println("4. JEI's transfer button on the recipe:");
        // Passing maxTransfer false and doTransfer true matches what JEI passes for a plain click
        // on its transfer button.
        host.transferHandler.transferRecipe(player.containerMenu, recipe, recipe.getRecipeSlotsView(), player, false, true);
        host.printState(player);

        System.out.println("5. The \"P\" button on JEI's recipes screen:");
        host.showRecipe(recipe, true);
        GuiGraphics.Text p = pullButton(host.renderFrame(0, 0)).orElseThrow();
        File png = new File("target", "p-button.png");
        png.getParentFile().mkdirs();
        ImageIO.write(host.renderFrame(p.x(), p.y()).image(), "png", png);
        System.out.println("   frame with the mouse over the P at (" + p.x() + ", " + p.y() + "): " + png.getPath());
        // Shift is set on the window field directly instead of coming from the keyboard.
        Minecraft.getInstance().getWindow().shiftDown = true;
        System.out.println("   Shift + left click on the P, consumed: " + host.click(p.x(), p.y(), 0));
        Minecraft.getInstance().getWindow().shiftDown = false;
        host.printState(player);

        System.out.println("6. 60 client ticks later:");
        for (int i = 0; i < 60; i++) host.tick();
        System.out.println("   top of the screen: " + topMessage(host.renderFrame(0, 0)).map(GuiGraphics.Text::text).orElse("(nothing)"));
    }
}
