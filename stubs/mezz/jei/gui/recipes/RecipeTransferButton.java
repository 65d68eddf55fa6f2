// Stand-in do JEI 19 (nenhum registro o serve aqui): o botão "+" de transferência de uma receita.
package mezz.jei.gui.recipes;

public class RecipeTransferButton {
    private final boolean visible;

    public RecipeTransferButton(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
