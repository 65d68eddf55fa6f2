/*
 * Exercises the mod end to end through a GameHost built fresh for each test. A player with an open
 * chest comes from the static helpers. Recipe inputs are pulled either by calling the JEI transfer
 * handler directly or by clicking the rendered pull button. The test then checks item counts in
 * the inventory and the chest, and the notification text found in a rendered frame. The Minecraft
 * instance and the registrar maps are static, so the Shift and hideGui flags a test sets are put
 * back within that test, and load clears the maps.
 */
package com.example.examplemod;

import static host.GameHost.OAK_PLANKS;
import static host.GameHost.STICK;
import static host.GameHost.WOODEN_PICKAXE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.jei.ContainerRecipeTransferHandler;
import com.example.examplemod.jei.JeiAddonPlugin;
import com.example.examplemod.network.ClientboundNotificationPayload;
import com.example.examplemod.network.PullFromContainerPayload;

import host.GameHost;

import mezz.jei.library.gui.recipes.RecipeLayout;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Cada teste carrega o mod como o host do início o carrega e joga como um jogador.
class PullsEnoughItemsTest {
    /**
     * Transfer button area relative to the recipe corner: x 100, y 54, 13 by 13. The placement
     * asserts add these numbers to the layout origin.
     */
    private static final Rect2i BUTTON_AREA = new Rect2i(100, 54, 13, 13);
    /**
     * Needs 3 planks and 2 sticks per craft. Against the usual chest of 10 planks and 4 sticks,
     * sticks limit it to 2 crafts, since 4 / 2 = 2 and 10 / 3 = 3.
     */
    private static final RecipeLayout<Object> PICKAXE = GameHost.recipe(BUTTON_AREA, OAK_PLANKS, OAK_PLANKS, OAK_PLANKS, STICK, STICK);

    private GameHost host;

    @BeforeEach
    void load() throws Exception {
        // Clearing first means loadingRegistersBothPayloads proves registration by this load, not
        // by an earlier test's host.
        PayloadRegistrar.TO_SERVER.clear();
        PayloadRegistrar.TO_CLIENT.clear();
        host = new GameHost();
        // Sixty ticks is also the span after which the notification test sees a message gone.
        for (int i = 0; i < 60; i++) host.tick();
    }

    /**
     * Always passes doTransfer true, then returns whatever notification the next frame shows, or
     * null when none is drawn.
     */
    private String transfer(ServerPlayer player, RecipeLayout<Object> recipe, boolean maxTransfer) {
        host.transferHandler.transferRecipe(player.containerMenu, recipe, recipe.getRecipeSlotsView(), player, maxTransfer, true);
        return message();
    }

    private String message() {
        // Rendering with the mouse at 0,0 keeps it off the pull button; the hover test shows these
        // arguments drive hovering.
        return GameHost.topMessage(host.renderFrame(0, 0)).map(GuiGraphics.Text::text).orElse(null);
    }

    private static int count(Container container, Item item) {
        // Sums every stack of the item across all slots, so split stacks count together; items are
        // matched by identity.
        return GameHost.contents(container).stream().filter(stack -> stack.getItem() == item).mapToInt(ItemStack::getCount).sum();
    }

    private static Container chest(ServerPlayer player) {
        // The chest's slots come first in a chest menu. This holds only while no slot is inserted
        // ahead of them, as the crafting-result test does.
        return player.containerMenu.slots.getFirst().container;
    }

    private static ServerPlayer chestWith10PlanksAnd4Sticks() {
        return GameHost.playerWithChestOpen(new ItemStack(OAK_PLANKS, 10), new ItemStack(STICK, 4));
    }

    // Job 1
    @Test
    void loadingRegistersBothPayloads() {
        // Both directions are keyed by the payload's TYPE, so each map proves its own side was
        // registered.
        assertTrue(PayloadRegistrar.TO_SERVER.containsKey(PullFromContainerPayload.TYPE));
        assertTrue(PayloadRegistrar.TO_CLIENT.containsKey(ClientboundNotificationPayload.TYPE));
    }

    // Job 2
    @Test
    void pluginHandsJeiTheUniversalHandlerAndKeepsTheRuntime() {
        assertInstanceOf(ContainerRecipeTransferHandler.class, host.transferHandler);
        assertNotNull(JeiAddonPlugin.getJeiRuntime());
    }

    // Job 3
    @Test
    void jeiTransferPullsOneRecipeAndMaxTransferPullsAll() {
        ServerPlayer player = chestWith10PlanksAnd4Sticks();
        // One craft moves 3 planks and 2 sticks, leaving 7 planks and 2 sticks in the chest.
        assertEquals("Todos os itens foram puxados com sucesso!", transfer(player, PICKAXE, false));
        assertEquals(3, count(player.getInventory(), OAK_PLANKS));
        assertEquals(2, count(player.getInventory(), STICK));
        assertEquals(7, count(chest(player), OAK_PLANKS));
        // Max transfer then takes the chest's last 2 sticks, bringing the inventory to 4.
        transfer(player, PICKAXE, true);
        assertEquals(4, count(player.getInventory(), STICK));
    }

    @Test
    void jeiCheckWithoutDoTransferMovesNothing() {
        ServerPlayer player = chestWith10PlanksAnd4Sticks();
        // doTransfer false is JEI only asking, so neither items nor a notification may appear.
        host.transferHandler.transferRecipe(player.containerMenu, PICKAXE, PICKAXE.getRecipeSlotsView(), player, false, false);
        assertEquals(0, count(player.getInventory(), OAK_PLANKS));
        assertNull(message());
    }

    @Test
    void recipeWithNoInputItemsSendsNothing() {
        ServerPlayer player = chestWith10PlanksAnd4Sticks();
        // A recipe with no input slots yields no message and leaves the chest untouched.
        assertNull(transfer(player, GameHost.recipe(BUTTON_AREA), false));
        assertEquals(10, count(chest(player), OAK_PLANKS));
    }

    // Job 4
    @Test
    void pullButtonStandsBesideInPlaceOfOrAtTheCornerOfTheTransferButton() {
        GameHost.playerWithChestOpen();
        int layoutX = PICKAXE.getRect().getX(), layoutY = PICKAXE.getRect().getY();
        // The second argument is whether JEI's transfer button is visible. Visible puts the pull
        // button beside it, 13 + 2 px to the right; hidden puts it in the button's place.
        host.showRecipe(PICKAXE, true);
        GuiGraphics.Text beside = GameHost.pullButton(host.renderFrame(0, 0)).orElseThrow();
        assertEquals(layoutX + 100 + 13 + 2 + 4, beside.x());
        assertEquals(layoutY + 54 + 3, beside.y());
        host.showRecipe(PICKAXE, false);
        assertEquals(layoutX + 100 + 4, GameHost.pullButton(host.renderFrame(0, 0)).orElseThrow().x());
        // A null button area falls back to the recipe's bottom-right corner. The asserts imply a
        // 130 by 70 recipe rect, with the same 13 + 2 inset.
        host.showRecipe(GameHost.recipe(null, STICK), false);
        GuiGraphics.Text corner = GameHost.pullButton(host.renderFrame(0, 0)).orElseThrow();
        assertEquals(layoutX + 130 - 13 - 2 + 4, corner.x());
        assertEquals(layoutY + 70 - 13 - 2 + 3, corner.y());
    }

    @Test
    void hoveredPullButtonTurnsBlueWithTooltipAndLeftClickPulls() {
        ServerPlayer player = chestWith10PlanksAnd4Sticks();
        host.showRecipe(PICKAXE, true);
        GuiGraphics.Text p = GameHost.pullButton(host.renderFrame(0, 0)).orElseThrow();
        GuiGraphics hovered = host.renderFrame(p.x(), p.y());
        // The frame image is at GUI scale 3, so GUI point (x - 3, y - 2) maps to pixel ((x - 3) *
        // 3, (y - 2) * 3). That pixel must be opaque blue while hovered.
        assertEquals(0xFF4A80D4, hovered.image().getRGB((p.x() - 3) * 3, (p.y() - 2) * 3));
        assertTrue(hovered.texts.stream().anyMatch(text -> text.text().startsWith("Puxar itens do baú aberto")));
        // A consumed click returns true; the pull happens on that click.
        assertTrue(host.click(p.x(), p.y(), 0));
        assertEquals(3, count(player.getInventory(), OAK_PLANKS));
        assertEquals("Todos os itens foram puxados com sucesso!", message());
    }

    @Test
    void rightClickOrClickBesideThePullButtonPassesThrough() {
        ServerPlayer player = chestWith10PlanksAnd4Sticks();
        host.showRecipe(PICKAXE, true);
        GuiGraphics.Text p = GameHost.pullButton(host.renderFrame(0, 0)).orElseThrow();
        // Right button (1), or a left click 20 px to the side, is not consumed and pulls nothing.
        assertFalse(host.click(p.x(), p.y(), 1));
        assertFalse(host.click(p.x() + 20, p.y(), 0));
        assertEquals(0, count(player.getInventory(), OAK_PLANKS));
    }

    // Job 5
    @Test
    void singlePullAnswers() {
        // Ten planks but only 1 stick: the planks come over and the message reports missing
        // materials.
        assertEquals("Itens puxados! Faltaram materiais no baú.", transfer(GameHost.playerWithChestOpen(new ItemStack(OAK_PLANKS, 10), new ItemStack(STICK, 1)), PICKAXE, false));
        // A chest holding only an unrelated item gives the nothing-found answer.
        assertEquals("Nenhum item da receita foi encontrado no baú.", transfer(GameHost.playerWithChestOpen(new ItemStack(WOODEN_PICKAXE, 1)), PICKAXE, false));
        ServerPlayer rich = chestWith10PlanksAnd4Sticks();
        rich.getInventory().add(new ItemStack(OAK_PLANKS, 3));
        rich.getInventory().add(new ItemStack(STICK, 2));
        // With 3 planks and 2 sticks already owned, one craft is covered and the answer says so.
        assertEquals("Você já possui os materiais para 1 receita!", transfer(rich, PICKAXE, false));
        ServerPlayer alone = new ServerPlayer();
        // The handler reads the local player from the Minecraft instance, so it must point at this
        // player. A fresh player's open menu is its own inventory.
        Minecraft.getInstance().player = alone;
        assertEquals("Nenhum baú ou contêiner está aberto!", transfer(alone, PICKAXE, false));
    }

    @Test
    void fullInventoryKeepsWhatDoesNotFitInTheChest() {
        ServerPlayer player = chestWith10PlanksAnd4Sticks();
        // All 36 slots are filled with full stacks, so there is no room and the chest keeps its 10
        // planks.
        for (int i = 0; i < 36; i++) player.getInventory().setItem(i, new ItemStack(WOODEN_PICKAXE, 64));
        assertEquals("Seu inventário está cheio!", transfer(player, PICKAXE, false));
        assertEquals(10, count(chest(player), OAK_PLANKS));
        player.getInventory().setItem(0, ItemStack.EMPTY);
        // One free slot takes the 3 planks. The sticks have neither a matching stack nor an empty
        // slot, so the chest keeps all 4.
        assertEquals("Itens puxados! O inventário ficou cheio.", transfer(player, PICKAXE, false));
        assertEquals(4, count(chest(player), STICK));
    }

    @Test
    void itemsAlreadyInTheInventoryAreCountedAndNeverMoved() {
        ServerPlayer player = chestWith10PlanksAnd4Sticks();
        player.getInventory().add(new ItemStack(OAK_PLANKS, 3));
        assertEquals("Todos os itens foram puxados com sucesso!", transfer(player, PICKAXE, false));
        // The 3 planks already owned satisfy the recipe, so slot 0 is untouched and only 2 sticks
        // leave the chest.
        assertEquals(3, player.getInventory().getItem(0).getCount());
        assertEquals(10, count(chest(player), OAK_PLANKS));
        assertEquals(2, count(player.getInventory(), STICK));
    }

    @Test
    void craftingResultIsTakenAsThePlayerTakesItSoTheGridIsUsedUp() {
        ServerPlayer player = GameHost.playerWithChestOpen();
        SimpleContainer grid = new SimpleContainer(1), result = new SimpleContainer(1);
        grid.setItem(0, new ItemStack(new Item("minecraft:oak_log", "Oak Log"), 1));
        result.setItem(0, new ItemStack(OAK_PLANKS, 3));
        // The result slot is put first in the menu. Its onTake empties the grid, so an empty grid
        // shows the pull went through onTake rather than copying the stack.
        player.containerMenu.slots.addFirst(new Slot(result, 0) {
            @Override
            public void onTake(Player taker, ItemStack taken) {
                grid.removeItem(0, 1);
            }
        });
        transfer(player, GameHost.recipe(BUTTON_AREA, OAK_PLANKS, OAK_PLANKS, OAK_PLANKS), false);
        assertEquals(3, count(player.getInventory(), OAK_PLANKS));
        assertTrue(grid.getItem(0).isEmpty());
    }

    // Job 6
    @Test
    void shiftPullTakesAsManyRecipesAsPossibleAndNamesTheItemThatRanOut() {
        ServerPlayer player = chestWith10PlanksAnd4Sticks();
        host.showRecipe(PICKAXE, true);
        GuiGraphics.Text p = GameHost.pullButton(host.renderFrame(0, 0)).orElseThrow();
        // Shift is read from the shared window, so it is set only around the click and cleared
        // before asserting.
        Minecraft.getInstance().getWindow().shiftDown = true;
        host.click(p.x(), p.y(), 0);
        Minecraft.getInstance().getWindow().shiftDown = false;
        // Sticks run out first: 2 crafts take 6 planks and all 4 sticks.
        assertEquals("Puxados materiais para 2 receita(s)! Faltou Stick para o resto das receitas.", message());
        assertEquals(6, count(player.getInventory(), OAK_PLANKS));
        assertEquals(4, count(player.getInventory(), STICK));
    }

    @Test
    void maxPullWithoutOneRecipesWorthSaysSo() {
        ServerPlayer player = GameHost.playerWithChestOpen(new ItemStack(OAK_PLANKS, 2), new ItemStack(STICK, 4));
        // Two planks are short of one craft, so nothing moves, not even the sticks that would
        // suffice.
        assertEquals("Materiais insuficientes no baú para completar 1 receita.", transfer(player, PICKAXE, true));
        assertEquals(0, count(player.getInventory(), STICK));
    }

    // Job 7
    @Test
    void notificationShowsCentredAtTopFadesAndGoes() {
        transfer(chestWith10PlanksAnd4Sticks(), PICKAXE, false);
        GuiGraphics.Text shown = GameHost.topMessage(host.renderFrame(0, 0)).orElseThrow();
        // The box is text width plus 20. It is centred in the 427-wide GUI and the text starts 10
        // px inside.
        int width = Minecraft.getInstance().font.width(shown.text()) + 20;
        assertEquals((427 - width) / 2 + 10, shown.x());
        assertEquals(0xFF55FF55, shown.color());
        host.showRecipe(PICKAXE, true);
        // With the recipe screen open, the message is still drawn exactly once.
        assertEquals(1, host.renderFrame(0, 0).texts.stream().filter(text -> text.text().equals(shown.text())).count());
        // Hidden GUI suppresses the message; the flag is restored before ticking.
        Minecraft.getInstance().options.hideGui = true;
        assertNull(message());
        Minecraft.getInstance().options.hideGui = false;
        for (int i = 0; i < 55; i++) host.tick();
        // After 55 ticks the alpha byte has dropped to 0x7F. By tick 60 the message is gone.
        assertEquals(0x7F55FF55, GameHost.topMessage(host.renderFrame(0, 0)).orElseThrow().color());
        for (int i = 0; i < 5; i++) host.tick();
        assertNull(message());
    }
}
