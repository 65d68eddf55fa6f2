// Stand-in do JEI 19 (nenhum registro o serve aqui): um espaço de receita, com o seu papel e os itens que aceita; mostra o primeiro.
package mezz.jei.library.gui.ingredients;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.world.item.ItemStack;

public class RecipeSlot implements IRecipeSlotView {
    private final RecipeIngredientRole role;
    private final List<ItemStack> stacks;

    public RecipeSlot(RecipeIngredientRole role, List<ItemStack> stacks) {
        this.role = role;
        this.stacks = stacks;
    }

    public RecipeIngredientRole getRole() {
        return role;
    }

    @Override
    public Optional<ItemStack> getDisplayedItemStack() {
        return stacks.stream().findFirst();
    }

    @Override
    public Stream<ItemStack> getItemStacks() {
        return stacks.stream();
    }
}
