// Stand-in do Minecraft 1.21.1 (nenhum registro serve o jogo): um id "namespace:caminho".
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    /**
     * Nothing is checked here. Minecraft throws on characters not allowed in a namespace or path.
     */
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
