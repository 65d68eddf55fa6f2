package com.example.examplemod.jei;

import com.example.examplemod.ExampleMod;
import com.example.examplemod.network.PullFromContainerPayload;
import com.example.examplemod.transfer.ContainerItemPuller;

import java.util.List;
import java.util.Optional;

import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IUniversalRecipeTransferHandler;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Handler universal de transferência de receitas do JEI.
 * 
 * Extrai os itens exigidos pela receita e envia ao servidor um pedido
 * de puxada, tratado pelo ContainerItemPuller.
 */
public class ContainerRecipeTransferHandler implements IUniversalRecipeTransferHandler<AbstractContainerMenu> {

    @NotNull
    @Override
    public Class<? extends AbstractContainerMenu> getContainerClass() {
        return AbstractContainerMenu.class;
    }

    @NotNull
    @Override
    public Optional<MenuType<AbstractContainerMenu>> getMenuType() {
        return Optional.empty();
    }

    @Nullable
    @Override
    public IRecipeTransferError transferRecipe(@NotNull AbstractContainerMenu container, 
                                               @NotNull Object recipe, 
                                               @NotNull IRecipeSlotsView recipeSlots, 
                                               @NotNull Player player, 
                                               boolean maxTransfer, 
                                               boolean doTransfer) {
        // Apenas dispara a interação de rede durante a confirmação do JEI.
        if (!doTransfer) {
            return null;
        }

        boolean shiftPressed = maxTransfer || Screen.hasShiftDown();

        // Extrai os itens exigidos pela receita
        List<ItemStack> requiredItems = ContainerItemPuller.extractRequiredItems(recipeSlots);
        if (requiredItems.isEmpty()) return null;

        // Envia o pacote de puxada para o servidor.
        try {
            PacketDistributor.sendToServer(new PullFromContainerPayload(requiredItems, shiftPressed));
        } catch (Throwable t) {
            ExampleMod.LOGGER.error("Failed to send PullFromContainerPayload to server", t);
        }

        return null; // nulo indica ao JEI que não houve erro na transferência
    }
}
