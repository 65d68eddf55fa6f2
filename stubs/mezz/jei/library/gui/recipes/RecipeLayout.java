// Stand-in do JEI 19 (nenhum registro o serve aqui): a receita desenhada que o JEI entrega, com a sua área, a do botão de transferência e os seus espaços.
package mezz.jei.library.gui.recipes;

import java.util.List;

import mezz.jei.api.gui.IRecipeLayoutDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.library.gui.ingredients.RecipeSlot;

import net.minecraft.client.renderer.Rect2i;

public class RecipeLayout<R> implements IRecipeLayoutDrawable<R> {
    private final Rect2i rect;
    private final Rect2i transferButtonArea;
    private final List<RecipeSlot> slots;

    public RecipeLayout(Rect2i rect, Rect2i transferButtonArea, List<RecipeSlot> slots) {
        this.rect = rect;
        this.transferButtonArea = transferButtonArea;
        this.slots = slots;
    }

    @Override
    public Rect2i getRect() {
        return rect;
    }

    @Override
    public Rect2i getRecipeTransferButtonArea() {
        return transferButtonArea;
    }

    @Override
    public IRecipeSlotsView getRecipeSlotsView() {
        return role -> slots.stream().filter(slot -> slot.getRole() == role).map(IRecipeSlotView.class::cast).toList();
    }
}
