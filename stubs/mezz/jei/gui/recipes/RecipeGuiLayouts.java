// Stand-in do JEI 19 (nenhum registro o serve aqui): as receitas mostradas na página atual da tela de receitas.
package mezz.jei.gui.recipes;

import java.util.List;

public class RecipeGuiLayouts {
    private final List<RecipeLayoutWithButtons<?>> recipeLayoutsWithButtons;

    public RecipeGuiLayouts(List<RecipeLayoutWithButtons<?>> recipeLayoutsWithButtons) {
        this.recipeLayoutsWithButtons = recipeLayoutsWithButtons;
    }
}
