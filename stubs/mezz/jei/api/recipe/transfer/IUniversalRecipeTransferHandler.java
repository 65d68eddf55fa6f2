// Stand-in do JEI 19 (nenhum registro o serve aqui): o tratador do botão de transferência para qualquer receita.
package mezz.jei.api.recipe.transfer;

import java.util.Optional;

import mezz.jei.api.gui.ingredient.IRecipeSlotsView;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public interface IUniversalRecipeTransferHandler<C extends AbstractContainerMenu> {
    Class<? extends C> getContainerClass();

    Optional<MenuType<C>> getMenuType();

    // doTransfer false: o JEI só pergunta se a transferência é possível
    IRecipeTransferError transferRecipe(C container, Object recipe, IRecipeSlotsView recipeSlots, Player player, boolean maxTransfer, boolean doTransfer);
}
