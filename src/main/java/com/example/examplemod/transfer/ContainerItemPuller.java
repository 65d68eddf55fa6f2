/*
 * Moves recipe input items from an open container into a player's inventory on the server, then
 * tells the player the result with a colored message. extractRequiredItems turns JEI input slot
 * views into stacks, and combineItems merges equal stacks by adding their counts.
 * pullItemsOnServer then either fills the shortfall for one recipe or pulls enough for as many
 * recipes as the container and inventory together can cover. Both paths skip slots backed by the
 * player's own inventory, return leftovers that do not fit to the slot they came from, and call
 * broadcastChanges before sending feedback.
 */
package com.example.examplemod.transfer;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.network.ClientboundNotificationPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

public class ContainerItemPuller {

    /**
     * Uses one stack per input slot: the displayed stack if it is non-empty, otherwise the first
     * non-empty candidate. Returns an empty list for a null view. A failure in one slot skips only
     * that slot, while a failure in the outer iteration is logged and returns whatever was
     * collected so far.
     */
    public static List<ItemStack> extractRequiredItems(IRecipeSlotsView slotsView) {
        List<ItemStack> requiredItems = new ArrayList<>();
        if (slotsView == null) return requiredItems;

        try {
            for (IRecipeSlotView slotView : slotsView.getSlotViews(RecipeIngredientRole.INPUT)) {
                if (slotView == null) continue;
                try {
                    Optional<ItemStack> displayed = slotView.getDisplayedItemStack();
                    if (displayed.isPresent() && !displayed.get().isEmpty()) {
                        requiredItems.add(displayed.get().copy());
                        continue;
                    }

                    // The fallback applies when nothing is shown, for example when the displayed
                    // stack is empty, so the first candidate stands in for the slot.
                    List<ItemStack> possible = slotView.getItemStacks().toList();
                    if (!possible.isEmpty() && !possible.getFirst().isEmpty()) {
                        requiredItems.add(possible.getFirst().copy());
                    }
                } catch (Throwable ignored) {
                }
            }
        } catch (Throwable t) {
            ExampleMod.LOGGER.error("Error extracting required recipe items", t);
        }
        return requiredItems;
    }

    /**
     * Merges stacks by item and components in quadratic time, keeping first-seen order; for
     * example [2 planks, 3 planks, 1 stick] becomes [5 planks, 1 stick]. Each new entry is a copy,
     * so grow changes only the result and never the input. Null and empty entries are dropped.
     */
    public static List<ItemStack> combineItems(List<ItemStack> rawItems) {
        List<ItemStack> combined = new ArrayList<>();
        if (rawItems == null) return combined;

        for (ItemStack raw : rawItems) {
            if (raw == null || raw.isEmpty()) continue;
            boolean merged = false;
            for (ItemStack existing : combined) {
                if (ItemStack.isSameItemSameComponents(existing, raw)) {
                    existing.grow(raw.getCount());
                    merged = true;
                    break;
                }
            }
            if (!merged) {
                combined.add(raw.copy());
            }
        }
        return combined;
    }

    public static void pullItemsOnServer(ServerPlayer player, List<ItemStack> rawRequiredItems, boolean maxTransfer) {
        if (player == null || player.containerMenu == null) return;

        AbstractContainerMenu menu = player.containerMenu;
        // The player's own inventory menu has no external slots to pull from, so the player gets a
        // red message instead.
        if (menu == player.inventoryMenu) {
            sendFeedback(player, "Nenhum baú ou contêiner está aberto!", 0xFF5555);
            return;
        }

        Inventory playerInventory = player.getInventory();
        // Combining first turns a recipe that uses planks in four slots into a single entry of 4,
        // so shortfalls and recipe counts are computed once per distinct item.
        List<ItemStack> requiredItems = combineItems(rawRequiredItems);


        if (!maxTransfer) {
            pullSingleRecipeOnServer(player, menu, playerInventory, requiredItems);
        } else {
            pullMaxRecipesOnServer(player, menu, playerInventory, requiredItems);
        }
    }

    /**
     * Pulls only what the inventory lacks for one recipe, tracking whether anything was missing
     * and whether the inventory overflowed, which select the final message.
     */
    private static void pullSingleRecipeOnServer(ServerPlayer player, AbstractContainerMenu menu, Inventory playerInventory, List<ItemStack> requiredItems) {
        int totalRequestedNet = 0;
        int totalPulled = 0;
        boolean inventoryWasFull = false;
        boolean alreadyHadAll = true;

        for (ItemStack required : requiredItems) {
            if (required.isEmpty()) continue;

            int alreadyInInv = countInInventory(playerInventory, required);
            // With 4 required and 1 already held, 3 are needed; with 5 held the result clamps to 0
            // and no slots are scanned.
            int neededAmount = Math.max(0, required.getCount() - alreadyInInv);

            if (neededAmount > 0) {
                alreadyHadAll = false;
                totalRequestedNet += neededAmount;
                for (Slot slot : menu.slots) {
                    if (neededAmount <= 0) break;
                    // Skipping player-inventory slots keeps the loop from moving items the player
                    // already owns.
                    if (slot.container == playerInventory) continue;

                    ItemStack containerStack = slot.getItem();
                    if (!containerStack.isEmpty() && ItemStack.isSameItemSameComponents(containerStack, required)) {
                        int pullAmount = Math.min(neededAmount, containerStack.getCount());
                        // safeTake may return an empty stack, for example when the slot refuses
                        // pickup; that slot is then skipped.
                        ItemStack pulledStack = slot.safeTake(pullAmount, pullAmount, player);
                        if (pulledStack.isEmpty()) continue;

                        // A false return means not everything fit, and pulledStack keeps the
                        // remainder. That remainder goes back into the same slot, either refilling
                        // it or growing what remains there. The break stops scanning slots for
                        // this item only.
                        if (!playerInventory.add(pulledStack)) {
                            inventoryWasFull = true;
                            if (!pulledStack.isEmpty()) {
                                if (slot.getItem().isEmpty()) {
                                    slot.set(pulledStack);
                                } else {
                                    slot.getItem().grow(pulledStack.getCount());
                                    slot.setChanged();
                                }
                            }
                            break;
                        }

                        int actualPulled = pullAmount - pulledStack.getCount();
                        totalPulled += actualPulled;
                        neededAmount -= actualPulled;
                    }
                }
            }
        }

        // Synchronizes the changed slots back to the client.
        menu.broadcastChanges();

        // This stays true when every entry had zero shortfall, and also when the list is empty.
        if (alreadyHadAll) {
            sendFeedback(player, "Você já possui os materiais para 1 receita!", 0x55FF55);
        } else {
            sendFeedbackMessage(player, totalRequestedNet, totalPulled, inventoryWasFull);
        }
    }

    /**
     * Works in three passes: find the recipe count the scarcest item allows, check whether any
     * item would be left over, and pull each item up to that count.
     */
    private static void pullMaxRecipesOnServer(ServerPlayer player, AbstractContainerMenu menu, Inventory playerInventory, List<ItemStack> requiredItems) {
        if (requiredItems.isEmpty()) {
            return;
        }

        int maxRecipes = Integer.MAX_VALUE;
        String bottleneckItemName = "";
        boolean hasExcessOfSomeItem = false;


        for (ItemStack req : requiredItems) {
            if (req.isEmpty() || req.getCount() <= 0) continue;

            int inContainer = countInContainer(menu, playerInventory, req);
            int inInv = countInInventory(playerInventory, req);
            int totalAvail = inContainer + inInv;

            // With 3 planks per recipe and 7 in the container plus 2 held, 9 / 3 gives 3; with 2
            // sticks and 5 available, 5 / 2 gives 2. So maxRecipes is 2 and sticks are the
            // bottleneck. The strict comparison keeps the earliest item on ties.
            int possibleForThisItem = totalAvail / req.getCount();
            if (possibleForThisItem < maxRecipes) {
                maxRecipes = possibleForThisItem;
                bottleneckItemName = req.getHoverName().getString();
            }
        }

        // The value stays at MAX_VALUE only when every entry was skipped as empty.
        if (maxRecipes == Integer.MAX_VALUE) {
            maxRecipes = 0;
        }


        if (maxRecipes <= 0) {
            sendFeedback(player, "Materiais insuficientes no baú para completar 1 receita.", 0xFF5555);
            return;
        }


        // Using the earlier example, planks have 9 available against 2 × 3 = 6 used, so some item
        // has surplus and the message names the bottleneck.
        for (ItemStack req : requiredItems) {
            int inContainer = countInContainer(menu, playerInventory, req);
            int inInv = countInInventory(playerInventory, req);
            int totalAvail = inContainer + inInv;
            int usedTotal = maxRecipes * req.getCount();
            if (totalAvail > usedTotal) {
                hasExcessOfSomeItem = true;
            }
        }


        int totalRequestedNet = 0;
        int totalPulled = 0;
        for (ItemStack req : requiredItems) {
            if (req.isEmpty()) continue;

            // Held items count toward the target: 2 recipes × 3 planks is 6, and with 2 held only
            // 4 are pulled.
            int totalTarget = maxRecipes * req.getCount();
            int alreadyInInv = countInInventory(playerInventory, req);
            int neededFromContainer = Math.max(0, totalTarget - alreadyInInv);
            totalRequestedNet += neededFromContainer;

            for (Slot slot : menu.slots) {
                if (neededFromContainer <= 0) break;
                if (slot.container == playerInventory) continue;

                ItemStack containerStack = slot.getItem();
                if (!containerStack.isEmpty() && ItemStack.isSameItemSameComponents(containerStack, req)) {
                    int pullAmount = Math.min(neededFromContainer, containerStack.getCount());
                    ItemStack pulledStack = slot.safeTake(pullAmount, pullAmount, player);
                    if (pulledStack.isEmpty()) continue;

                    // Leftovers are handled as in the single-recipe path, but no overflow flag is
                    // kept, so the message does not mention a full inventory.
                    if (!playerInventory.add(pulledStack)) {
                        if (!pulledStack.isEmpty()) {
                            if (slot.getItem().isEmpty()) {
                                slot.set(pulledStack);
                            } else {
                                slot.getItem().grow(pulledStack.getCount());
                                slot.setChanged();
                            }
                        }
                        break;
                    }

                    int actualPulled = pullAmount - pulledStack.getCount();
                    totalPulled += actualPulled;
                    neededFromContainer -= actualPulled;
                }
            }
        }

        menu.broadcastChanges();


        // When some item has surplus, the player is told which item limited the count; otherwise a
        // plain success message is sent.
        if (hasExcessOfSomeItem && !bottleneckItemName.isEmpty()) {
            sendFeedback(player, "Puxados materiais para " + maxRecipes + " receita(s)! Faltou " + bottleneckItemName + " para o resto das receitas.", 0x55FF55);
        } else {
            sendFeedback(player, "Puxados materiais para " + maxRecipes + " receita(s) com sucesso!", 0x55FF55);
        }
    }

    /**
     * Sums matching stacks over every index the Inventory exposes, comparing item and components
     * exactly as combineItems does.
     */
    private static int countInInventory(Inventory inventory, ItemStack target) {
        int count = 0;
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
                count += stack.getCount();
            }
        }
        return count;
    }

    /**
     * Uses the same slot filter as the pulling loops, so the counted amount matches what those
     * loops can reach.
     */
    private static int countInContainer(AbstractContainerMenu menu, Inventory playerInventory, ItemStack target) {
        int count = 0;
        for (Slot slot : menu.slots) {
            if (slot.container == playerInventory) continue;
            ItemStack stack = slot.getItem();
            if (!stack.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
                count += stack.getCount();
            }
        }
        return count;
    }

    /**
     * An overflow outranks a shortfall when something was pulled. For example, 5 requested and 3
     * pulled without overflow gives the yellow message about materials missing from the chest.
     * When nothing was pulled, a full inventory is reported before "nothing found".
     */
    private static void sendFeedbackMessage(Player player, int totalRequested, int totalPulled, boolean inventoryWasFull) {
        if (totalPulled > 0) {
            if (inventoryWasFull) {
                sendFeedback(player, "Itens puxados! O inventário ficou cheio.", 0xFFA000);
            } else if (totalPulled < totalRequested) {
                sendFeedback(player, "Itens puxados! Faltaram materiais no baú.", 0xFFFF55);
            } else {
                sendFeedback(player, "Todos os itens foram puxados com sucesso!", 0x55FF55);
            }
        } else if (inventoryWasFull) {
            sendFeedback(player, "Seu inventário está cheio!", 0xFF5555);
        } else {
            sendFeedback(player, "Nenhum item da receita foi encontrado no baú.", 0xFF5555);
        }
    }

    /**
     * Only a ServerPlayer receives the payload; the color is passed through as an RGB integer.
     */
    private static void sendFeedback(Player player, String message, int color) {
        if (player instanceof ServerPlayer serverPlayer) {
            PacketDistributor.sendToPlayer(serverPlayer, new ClientboundNotificationPayload(message, color));
        }
    }
}
