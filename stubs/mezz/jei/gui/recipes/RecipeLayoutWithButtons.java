// Stand-in do JEI 19 (nenhum registro o serve aqui): uma receita mostrada, com o seu botão de transferência.
package mezz.jei.gui.recipes;

import mezz.jei.api.gui.IRecipeLayoutDrawable;

public record RecipeLayoutWithButtons<R>(IRecipeLayoutDrawable<R> recipeLayout, RecipeTransferButton transferButton) {
}
