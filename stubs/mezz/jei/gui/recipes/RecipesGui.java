// Stand-in do JEI 19 (nenhum registro o serve aqui): a tela de receitas, que o mod lê por reflexão.
package mezz.jei.gui.recipes;

import net.minecraft.client.gui.screens.Screen;

public class RecipesGui extends Screen {
    private final RecipeGuiLayouts layouts;

    public RecipesGui(RecipeGuiLayouts layouts) {
        this.layouts = layouts;
    }
}
