// Stand-in do JEI 19 (nenhum registro o serve aqui): onde o plugin entrega os seus tratadores de transferência.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.transfer.IUniversalRecipeTransferHandler;

public interface IRecipeTransferRegistration {
    void addUniversalRecipeTransferHandler(IUniversalRecipeTransferHandler<?> handler);
}
