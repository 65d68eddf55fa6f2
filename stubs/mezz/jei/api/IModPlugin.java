// Stand-in do JEI 19 (nenhum registro o serve aqui): o plugin que o JEI cria e chama.
package mezz.jei.api;

import mezz.jei.api.registration.IRecipeTransferRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.resources.ResourceLocation;

public interface IModPlugin {
    ResourceLocation getPluginUid();

    default void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
    }

    default void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
    }
}
