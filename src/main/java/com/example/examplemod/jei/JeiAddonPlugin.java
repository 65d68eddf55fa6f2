/*
 * Registers a JEI plugin under a fixed id, installs one universal recipe transfer handler, and
 * keeps the runtime JEI hands over once ready so other code can reach it statically.
 */
package com.example.examplemod.jei;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.resources.ResourceLocation;

@JeiPlugin
public class JeiAddonPlugin implements IModPlugin {
    public static final ResourceLocation PLUGIN_UID = ResourceLocation.fromNamespaceAndPath("pullsenoughitems", "jei_plugin");
    
    /**
     * Static so the stored runtime is shared regardless of which plugin instance JEI created.
     */
    private static IJeiRuntime jeiRuntime;

    @Override
    public ResourceLocation getPluginUid() {
        return PLUGIN_UID;
    }

    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        // Registramos o Universal Recipe Transfer Handler
        registration.addUniversalRecipeTransferHandler(new ContainerRecipeTransferHandler());
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
        JeiAddonPlugin.jeiRuntime = jeiRuntime;
    }

    /**
     * Returns null until onRuntimeAvailable has run.
     */
    public static IJeiRuntime getJeiRuntime() {
        return jeiRuntime;
    }
}
