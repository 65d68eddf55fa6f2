// Stand-in do JEI 19 (nenhum registro o serve aqui): o papel de um espaço na receita.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole {
    INPUT,
    OUTPUT
}
