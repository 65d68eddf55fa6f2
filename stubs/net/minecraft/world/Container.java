// Stand-in do Minecraft 1.21.1 (nenhum registro serve o jogo): um conjunto de espaços de itens.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack stack);

    ItemStack removeItem(int index, int count);

    /**
     * Does nothing here. In Minecraft, Container leaves this for each container to supply.
     */
    default void setChanged() {
    }
}
