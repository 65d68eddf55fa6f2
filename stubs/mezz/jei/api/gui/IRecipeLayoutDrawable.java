// Stand-in do JEI 19 (nenhum registro o serve aqui): uma receita desenhada na tela de receitas.
package mezz.jei.api.gui;

import mezz.jei.api.gui.ingredient.IRecipeSlotsView;

import net.minecraft.client.renderer.Rect2i;

public interface IRecipeLayoutDrawable<R> {
    Rect2i getRect();

    // Relativa ao canto da receita
    Rect2i getRecipeTransferButtonArea();

    IRecipeSlotsView getRecipeSlotsView();
}
