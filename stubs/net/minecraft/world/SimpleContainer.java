// Stand-in do Minecraft 1.21.1 (nenhum registro serve o jogo): espaços de itens guardados num vetor, como os de um baú.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override
    public int getContainerSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack stack) {
        items[index] = stack;
    }

    @Override
    public ItemStack removeItem(int index, int count) {
        ItemStack removed = items[index].split(count);
        if (items[index].isEmpty()) items[index] = ItemStack.EMPTY;
        return removed;
    }
}
