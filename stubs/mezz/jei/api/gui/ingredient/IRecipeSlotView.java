// Stand-in do JEI 19 (nenhum registro o serve aqui): um espaço de receita como o JEI o mostra.
package mezz.jei.api.gui.ingredient;

import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.world.item.ItemStack;

public interface IRecipeSlotView {
    Optional<ItemStack> getDisplayedItemStack();

    Stream<ItemStack> getItemStacks();
}
