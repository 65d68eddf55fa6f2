// Stand-in do JEI 19 (nenhum registro o serve aqui): o erro que um tratador de transferência responde.
package mezz.jei.api.recipe.transfer;

public interface IRecipeTransferError {
}
