// Stand-in do JEI 19 (nenhum registro o serve aqui): os espaços de uma receita.
package mezz.jei.api.gui.ingredient;

import java.util.List;

import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IRecipeSlotsView {
    List<IRecipeSlotView> getSlotViews(RecipeIngredientRole role);
}
